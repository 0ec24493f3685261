/*
 * Signs a player in with Google and forwards the resulting account to the SDK's own login API.
 * init must run first: it builds the shared GoogleSignInClient, asks for email and an ID token
 * whose server client ID comes from the config param mk_google_idtoken, and sets mInitSuccess.
 * login4Google opens Google's sign-in screen. The host activity must pass the result back to
 * onActivityResult, which unwraps the account and either posts it to the server or reports the
 * failure.
 */
package com.taldalio.gamesdk.module.google;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.taldalio.gamesdk.define.MkLoginType;
import com.taldalio.gamesdk.define.MkStateCode;
import com.taldalio.gamesdk.helper.MkConfigParamHelper;
import com.taldalio.gamesdk.inf.IMkRequestCallback;
import com.taldalio.gamesdk.job.MiKuJobHelper;
import com.taldalio.gamesdk.module.BaseHelper;
import com.taldalio.gamesdk.net.GameSDKApiManager;
import com.taldalio.gamesdk.util.MkLog;
import com.taldalio.gamesdk.util.MkUtil;
import com.taldalio.gamesdk.view.LoadingProgressDialog;

import java.util.HashMap;
import java.util.Map;

public class SdkGoogleLoginHelper extends BaseHelper {

    /**
     * Request code passed to startActivityForResult; the host activity should match it before
     * handing the result to onActivityResult, which does not check it itself.
     */
    public static final int RC_SIGN_IN = 9001;
    private static SdkGoogleLoginHelper instance;
    /**
     * Shared client built by init and used for sign-in, sign-out and revocation.
     */
    private static GoogleSignInClient mGoogleSignInClient;
    /**
     * Set only by init; while it is false, login4Google and onActivityResult do nothing, with no
     * callback or message.
     */
    private static boolean mInitSuccess = false;

    /**
     * Lazily creates the single instance on the first call.
     */
    public static SdkGoogleLoginHelper getInstance() {
        if (instance == null) {
            instance = new SdkGoogleLoginHelper();
        }
        return instance;
    }

    public void init(Activity activity) {
        // DEFAULT_SIGN_IN with requestIdToken makes the returned account carry an ID token, which
        // onLoginSuccess sends under the key token.
        GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestIdToken(MkConfigParamHelper.getInstance().getConfigParam("mk_google_idtoken")).build();
        mGoogleSignInClient = GoogleSignIn.getClient(activity, googleSignInOptions);
        mInitSuccess = true;
        MkLog.d("Google ---- init");
    }

    public void login4Google(Activity activity) {
        if (mInitSuccess) {
            Intent signInIntent = mGoogleSignInClient.getSignInIntent();
            activity.startActivityForResult(signInIntent, RC_SIGN_IN);
        }
    }

    /**
     * Second stage of login: sends the Google id, display name and ID token as the userExt map,
     * with an empty username and password and the LOGIN_GOOGLE type. Only server code 0 counts as
     * success; the account is then saved locally and responseData is handed to MiKuJobHelper,
     * otherwise the server message is shown as a tip.
     */
    private void onLoginSuccess(Activity activity, GoogleSignInAccount account) {
        HashMap<String, String> extMap = new HashMap<String, String>();
        extMap.put("accountID", account.getId());
        extMap.put("accountName", account.getDisplayName());
        extMap.put("token", account.getIdToken());
        GameSDKApiManager.getInstance().callMkSdkLogin(activity, "", "", MkLoginType.LOGIN_GOOGLE, extMap, new IMkRequestCallback() {
            @Override
            public void onFusionSDKRequestCallback(int code, String msg, Map<String, Object> responseData) {
                if (code == 0) {//验证成功
                    MkUtil.setGoogleAccount(activity, account.getId(), account.getDisplayName(), account.getIdToken());
                    MiKuJobHelper.getInstance().onLoginSuccess(activity, responseData);
                } else {
                    MkUtil.showTip(activity, msg);
                }
            }
        });
    }

    /**
     * Closes the shared loading dialog, logs the failure and shows the code before the message,
     * e.g. MK_SDK_LOGIN_FAILED followed by "signInResult:failed code= " and the Google status
     * code.
     */
    private void onLoginFailed(Activity activity, int failCode, String failMessage) {
        dismissLoadingDialog();
        MkLog.e("login fail or cancel about Google Play, code: " + failCode + " msg: " + failMessage);
        MkUtil.showTip(activity, failCode + " " + failMessage);
    }

    /**
     * data is the Intent delivered to the host activity's onActivityResult; it is ignored before
     * init.
     */
    public void onActivityResult(Activity activity, Intent data) {
        if (mInitSuccess) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(activity, task);
        }
    }

    private void handleSignInResult(Activity activity, Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult rethrows a failed or cancelled sign-in as ApiException, and its status
            // code is carried into the failure message.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            onLoginSuccess(activity, account);
        } catch (ApiException e) {
            MkLog.w("signInResult:failed code=" + e.getStatusCode());
            onLoginFailed(activity, MkStateCode.MK_SDK_LOGIN_FAILED, "signInResult:failed code= " + e.getStatusCode());
        }
    }

    /**
     * Needs init to have built the client. The listener is bound to activity, and onLogoutSuccess
     * runs once the task completes, whether it succeeded or failed.
     */
    public void signOut(Activity activity) {
        mGoogleSignInClient.signOut().addOnCompleteListener(activity, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                onLogoutSuccess();
            }

        });
    }

    /**
     * Same flow as signOut, but revokeAccess also withdraws the access the user granted to the
     * app.
     */
    public void revokeAccess(Activity activity) {
        mGoogleSignInClient.revokeAccess().addOnCompleteListener(activity,new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                onLogoutSuccess();
            }
        });
    }

    private void onLogoutSuccess() {

    }

    /**
     * Static, so the login flow can close the shared LoadingProgressDialog without an instance.
     */
    public static void dismissLoadingDialog() {
        LoadingProgressDialog.getInstance().disProgressDialog();
    }

    @Override
    public String setLogTag() {
        return "GoogleLogin";
    }
}
