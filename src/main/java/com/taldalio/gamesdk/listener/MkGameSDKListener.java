/*
 * Events the SDK reports back to the game: init, login, logout, exit, payment and extension-method
 * outcomes. Failures carry a state code and message; login and pay events also carry the login or
 * pay type.
 */
package com.taldalio.gamesdk.listener;

import com.taldalio.gamesdk.entity.LoginUserInfo;

public abstract interface MkGameSDKListener {
    public abstract void onInitSuccess(String msg);

    public abstract void onInitFailed(int stateCode, String msg);

    public abstract void onLoginSuccess(int loginType, LoginUserInfo userInfo);

    public abstract void onLoginFailed(int loginType, int stateCode, String msg);

    public abstract void onLogoutSuccess();

    public abstract void onLogoutFailed(int paramInt, String paramString);

    public abstract void onExitSuccess();

    public abstract void onPaySuccess(int payType);

    public abstract void onPayFailed(int payType, int stateCode, String msg);

    public abstract void onCallExtMethodResult(String methodName, boolean success, Object... data);
}
