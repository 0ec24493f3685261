/*
 * Callback for typed requests: onRequestCallback gets the request type, whether the network call
 * succeeded and the raw result; getDataMap builds request data from init parameters.
 */
package com.taldalio.gamesdk.inf;

import com.taldalio.gamesdk.entity.MkInitParams;

import java.util.HashMap;

import org.json.JSONException;

public abstract interface MkRequestCallback {
    public abstract boolean onRequestCallback(int requestType, boolean isNetworkSucc,
                                              String result);

    public abstract HashMap<String, Object> getDataMap(
            MkInitParams initParams) throws JSONException;
}
