/*
 * Receives a request's result code, error text and data map; the Facebook login flow treats code 0
 * as success.
 */
package com.taldalio.gamesdk.inf;

import java.util.Map;

public interface IMkRequestCallback {
    void onFusionSDKRequestCallback(int result,String errMsg,Map<String,Object> data);
}
