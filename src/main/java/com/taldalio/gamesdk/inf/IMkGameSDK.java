/*
 * Game-facing entry points of the SDK. init takes the activity, the init parameters and an
 * MkGameSDKListener, whose callbacks cover init, login, logout, pay, exit and extension-method
 * results; the other calls each act on the activity they are given.
 */
package com.taldalio.gamesdk.inf;

import android.app.Activity;

import com.taldalio.gamesdk.entity.MkGameRoleInfo;
import com.taldalio.gamesdk.entity.MkInitParams;
import com.taldalio.gamesdk.entity.MkPayParams;
import com.taldalio.gamesdk.listener.MkGameSDKListener;

import java.util.Map;

public abstract interface IMkGameSDK {
    public abstract void init(Activity activity, MkInitParams initParams, MkGameSDKListener listener);

    public abstract void login(Activity activity);

    public abstract void logout(Activity activity);

    public abstract void pay(Activity activity, MkPayParams params, MkGameRoleInfo roleInfo);

    public abstract void trackEvent(Activity activity, String eventName, Map<String, Object> data);

    public abstract void submitGameRoleInfo(Activity activity, MkGameRoleInfo info);

    public abstract void showFloatView(Activity activity, boolean isShow);

    public abstract void exit(Activity activity);

    /**
     * Lets the game check a method name before calling callExtMethod, whose variable params are
     * read according to that name.
     */
    public abstract boolean isSupportMethod(String methodName);

    public abstract void callExtMethod(Activity activity, String methodName,
                                       Object... params);
}
