// Stand-in for the Facebook SDK's LoginManager. logInWithReadPermissions opens the stand-in
// sign-in screen (action "standin.facebook.LOGIN") for result with REQUEST_CODE; the host answers
// with RESULT_OK and extra "account" (the name the player signed in as) or RESULT_CANCELED.
// The result comes back through the activity's onActivityResult and the CallbackManager.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    private static final String TAG = "standin.LoginManager";
    public static final String ACTION_LOGIN = "standin.facebook.LOGIN";
    public static final int REQUEST_CODE = 64100;

    private static LoginManager instance;
    private AccessToken accessToken;
    private int tokenCount = 0;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(REQUEST_CODE, new CallbackManager.Callback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                onLoginResult(resultCode, data, callback);
            }
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Log.i(TAG, "logInWithReadPermissions " + permissions);
        Intent intent = new Intent(ACTION_LOGIN);
        intent.putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public synchronized void logOut() {
        Log.i(TAG, "logOut " + (accessToken == null ? null : accessToken.getUserId()));
        accessToken = null;
    }

    private void onLoginResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        if (resultCode != Activity.RESULT_OK) {
            Log.i(TAG, "login canceled");
            callback.onCancel();
            return;
        }
        String account = data == null ? null : data.getStringExtra("account");
        if (TextUtils.isEmpty(account)) {
            callback.onError(new FacebookException("login result carries no account"));
            return;
        }
        AccessToken token;
        synchronized (this) {
            tokenCount++;
            // The token and user id are built from the account name and a counter, whereas
            // Facebook issues them from its servers.
            token = new AccessToken("fbtoken_" + account + "_" + tokenCount, "fb_" + account,
                    FacebookSdk.getApplicationId());
            accessToken = token;
        }
        Log.i(TAG, "login success " + token.getUserId());
        callback.onSuccess(new LoginResult(token));
    }
}
