package com.taldalio.gamesdk.listener;

import com.taldalio.gamesdk.entity.LoginUserInfo;

/**
 * Result callbacks for the SDK calls. Login and pay failures carry two int codes.
 * onCallExtMethodResult carries a string, a success flag and any extra values.
 */
public abstract interface MkGameSDKListener {
    public abstract void onInitSuccess(String paramString);

    public abstract void onInitFailed(int paramInt, String paramString);

    public abstract void onLoginSuccess(int paramInt, LoginUserInfo userInfo);

    public abstract void onLoginFailed(int paramInt1, int paramInt2, String paramString);

    public abstract void onLogoutSuccess();

    public abstract void onLogoutFailed(int paramInt, String paramString);

    public abstract void onExitSuccess();

    public abstract void onPaySuccess(int paramInt);

    public abstract void onPayFailed(int paramInt1, int paramInt2, String paramString);

    public abstract void onCallExtMethodResult(String paramString, boolean paramBoolean, Object... paramVarArgs);
}
