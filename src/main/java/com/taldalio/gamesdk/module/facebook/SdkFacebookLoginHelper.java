/*
 * Runs Facebook login and share results through one shared CallbackManager. init starts the
 * Facebook SDK, creates that manager and registers the login and share callbacks; the host must
 * then pass activity results to onActivityResult, as MiKuJob does, or no callback fires. A
 * successful login sends the token, user id and app id to GameSDKApiManager.callMkSdkLogin, and
 * the reply either completes the login through MiKuJobHelper or opens LoginFBConfirmActivity.
 * State lives in static fields, so the latest login4Fb call decides the activity used for failure
 * tips and whether the login binds the guest account.
 */
package com.taldalio.gamesdk.module.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;
import com.taldalio.gamesdk.define.MkLoginType;
import com.taldalio.gamesdk.define.MkStateCode;
import com.taldalio.gamesdk.inf.IMkRequestCallback;
import com.taldalio.gamesdk.job.MiKuJobHelper;
import com.taldalio.gamesdk.module.BaseHelper;
import com.taldalio.gamesdk.net.GameSDKApiManager;
import com.taldalio.gamesdk.ui.base.activity.LoginFBConfirmActivity;
import com.taldalio.gamesdk.util.MkLog;
import com.taldalio.gamesdk.util.MkUtil;
import com.taldalio.gamesdk.view.LoadingProgressDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class SdkFacebookLoginHelper extends BaseHelper {
    private static final String PERMISSION = "public_profile";
    private static AppEventsLogger logger;
    private static SdkFacebookLoginHelper instance;
    /**
     * Shared by the login and share callbacks; null until init, in which case onActivityResult
     * does nothing.
     */
    private static CallbackManager callbackManager;
    /**
     * Set by each login4Fb call; onFBLoginResultFail uses it for the tip and the tag reset, since
     * that method takes no activity.
     */
    private static Activity loginPageActivity;
    /**
     * Set only inside the asynchronous initialize callback, not at the end of init.
     */
    private static boolean isInitSuccess = false;
    /**
     * Chosen per login4Fb call and read later in the login success path, so it must be set before
     * the Facebook login starts.
     */
    private static boolean isBindLogin = false;

    public static SdkFacebookLoginHelper getInstance() {
        if (instance == null) {
            instance = new SdkFacebookLoginHelper();
        }
        return instance;
    }

    @Override
    public String setLogTag() {
        return "FacebookLogin";
    }

    public void init(Activity activity) {
        // A repeat call is skipped only once the initialize callback has set isInitSuccess; until
        // then login4Fb reports an init failure.
        if (isInitSuccess) {
            return;
        }
        printInfoLog("init");

        FacebookSdk.sdkInitialize(activity, new FacebookSdk.InitializeCallback() {
            @Override
            public void onInitialized() {
                isInitSuccess = true;
            }
        });
        AppEventsLogger.activateApp(activity);
        // The manager must exist before the two register calls below, which attach to it.
        callbackManager = CallbackManager.Factory.create();
        setLoginCallback(activity);
        setShareCallback(activity);

        FacebookSdk.setIsDebugEnabled(false);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);

        initAppEventsLogger(activity);
    }

    private void setLoginCallback(final Activity activity) {
        // LoginManager is a library singleton, so this one registration serves every later
        // logInWithReadPermissions call; the captured activity is the one passed to init, not the
        // login page.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onCancel() {
                onFBLoginResultFail(MkStateCode.MK_SDK_LOGIN_CANCEL, MkUtil.getReflectResString(activity, "mk_msg_login_cancel"));
            }

            @Override
            public void onError(FacebookException error) {
                // An authorization failure logs out of Facebook first, so the next attempt starts
                // without the rejected session.
                if (error instanceof FacebookAuthorizationException) {
                    LoginManager.getInstance().logOut();
                }
                onFBLoginResultFail(MkStateCode.MK_SDK_LOGIN_FAILED, error.getMessage());
            }

            @Override
            public void onSuccess(LoginResult loginResult) {
                onLoginSuccess(activity, loginResult);
            }
        });
    }

    private void setShareCallback(final Activity activity) {
        ShareDialog shareDialog = new ShareDialog(activity);
        // Each outcome looks up a tip text by key, wraps it as JSON {"msg": text} and reports
        // cancel and error as failures, success as success, to MiKuJobHelper.
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {

            @Override
            public void onCancel() {
                MkLog.d("分享取消");
                String msg = MkUtil.getReflectResString(activity, "mk_game_share_cancel_tip");
                String resMsg = getShareCallbackJsonStr(msg);
                MiKuJobHelper.getInstance().onShareCallbackFailed(activity, resMsg);
            }

            @Override
            public void onError(FacebookException error) {
                MkLog.d("分享失败");
                String msg = MkUtil.getReflectResString(activity, "mk_game_share_fail_tip");
                String resMsg = getShareCallbackJsonStr(msg);
                MiKuJobHelper.getInstance().onShareCallbackFailed(activity, resMsg);
            }

            @Override
            public void onSuccess(Sharer.Result result) {
                MkLog.d("分享成功");
                String msg = MkUtil.getReflectResString(activity, "mk_game_share_success_tip");
                String resMsg = getShareCallbackJsonStr(msg);
                MiKuJobHelper.getInstance().onShareCallbackSuccess(activity, resMsg);
            }
        });
    }

    private String getShareCallbackJsonStr(String msg) {
        Map<String, String> resMap = new HashMap<>();
        resMap.put("msg", msg);
        return MkUtil.getJsonStr4Map(resMap);
    }

    private void initAppEventsLogger(Activity activity) {
        logger = AppEventsLogger.newLogger(activity);
    }

    private void onLoginSuccess(final Activity activity, LoginResult loginResult) {
        MkLog.i("login success ");
        AccessToken accessToken = loginResult.getAccessToken();
        Map<String, String> fbInfoMap = new HashMap<>();
        fbInfoMap.put("token", accessToken.getToken());
        fbInfoMap.put("accountID", accessToken.getUserId());
        fbInfoMap.put("applicationId", accessToken.getApplicationId());

        // when binding, the guest account is upgraded to the Facebook account
        String bindAccount = "";
        if (isBindLogin) {
            bindAccount = MkUtil.getGuestAccountName(activity);
        }

        GameSDKApiManager.getInstance().callMkSdkLogin(activity,
                bindAccount,
                "",
                MkLoginType.LOGIN_FACEBOOK,
                fbInfoMap,
                new IMkRequestCallback() {
                    @Override
                    public void onFusionSDKRequestCallback(int code, String errMsg, Map<String, Object> data) {
                        // Code 0 is success; any other code only shows errMsg as a tip, with no
                        // failure callback to MiKuJobHelper.
                        if (code == 0) {
                            // A successful bind wipes the stored guest account and the guest login
                            // tip tag, then reports success.
                            if (isBindLogin) {
                                MkUtil.setGuestAccount(activity, "", "");
                                MkUtil.setGuestLoginTipTag(activity, "");
                                MiKuJobHelper.getInstance().onLoginSuccess(activity, data);
                            } else {
                                int lastLoginType = MkUtil.getLastLoginTypeTag(activity);
                                // A plain login whose stored last type is already Facebook is not
                                // finished here: the response map goes as JSON under
                                // login_response to LoginFBConfirmActivity. Any other last type
                                // reports success directly.
                                if (lastLoginType == MkLoginType.LOGIN_FACEBOOK) {
                                    Intent intent = new Intent();
                                    intent.putExtra("login_response", MkUtil.getJsonObject4Map(data).toString());
                                    intent.setClass(activity, LoginFBConfirmActivity.class);
                                    activity.startActivity(intent);
                                } else {
                                    MiKuJobHelper.getInstance().onLoginSuccess(activity, data);
                                }
                            }
                        } else {
                            MkUtil.showTip(activity, errMsg);
                        }
                    }
                });
    }

    public void dismissLoadingDialog() {
        LoadingProgressDialog.getInstance().disProgressDialog();
    }

    public void onFBLoginResultFail(int code, String msg) {
        // Closes any loading dialog, shows the code and message joined by a space as one tip, for
        // example a code followed by the cancel text, and clears the last login type tag via
        // MiKuJobHelper, all on loginPageActivity.
        dismissLoadingDialog();
        MkLog.e("login fail or cancel about FacebookSdk, code: " + code + " msg: " + msg);
        MkUtil.showTip(loginPageActivity, code + " " + msg);
        MiKuJobHelper.getInstance().clearLastLoginTypeTag(loginPageActivity);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After init, Facebook routes the result to whichever registered login or share callback
        // matches the request.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void bindLogin4Fb(Activity activity) {
        MkLog.i("bindLogin4Fb");
        login4Fb(activity, true);
    }

    public void login4Fb(Activity activity, boolean isBindLogin) {
        MkLog.i("login4Fb");
        // Both static fields are written before the login request, since the callbacks read them
        // when the result comes back.
        loginPageActivity = activity;
        SdkFacebookLoginHelper.isBindLogin = isBindLogin;
        if (isInitSuccess) {
            // Only the public_profile read permission is requested.
            LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList(PERMISSION));
        } else {
            // Without a finished init no request is made; the failure path shows the init-failed
            // tip and clears the login tag.
            MkLog.e("The FacebookSdk has not been initialized");
            onFBLoginResultFail(MkStateCode.MK_SDK_LOGIN_FAILED, MkUtil.getReflectResString(activity, "mk_msg_login_init_failed"));
        }
    }
}
