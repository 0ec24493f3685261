/*
 * Per-channel job contract: the lifecycle hooks of IMkActivitySDK plus the SDK operations, with
 * initSDK taking only the activity. Unlike IMkGameSDK it has no trackEvent; MiKuJob provides these
 * operations.
 */
package com.taldalio.gamesdk.inf;

import android.app.Activity;

import com.taldalio.gamesdk.entity.MkGameRoleInfo;
import com.taldalio.gamesdk.entity.MkPayParams;

public interface IMkJob extends IMkActivitySDK {

    void initSDK(Activity act);

    void login(Activity act);

    void logout(Activity act);

    void pay(Activity act, MkPayParams payParams, MkGameRoleInfo roleInfo);

    void showFloatView(Activity act, boolean isShow);

    void exit(Activity act);

    void submitGameRoleInfo(Activity act, MkGameRoleInfo roleInfo);

    boolean isSupportMethod(String methodName);

    void callExtMethod(Activity act, String methodName, Object... params);
}
