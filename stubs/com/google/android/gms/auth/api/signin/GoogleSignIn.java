// Stand-in for Google Play services' GoogleSignIn. The host answers the sign-in screen with
// RESULT_OK and extra "account" (the name the player signed in as), or RESULT_CANCELED with no
// data; a result without an account fails with ApiException status 12501 (canceled).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignIn {
    private static final String TAG = "standin.GoogleSignIn";
    private static final int SIGN_IN_CANCELLED = 12501;
    private static int tokenCount = 0;

    /** The options of the sign-in screen last opened. */
    static GoogleSignInOptions pendingOptions;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static synchronized Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String account = data == null ? null : data.getStringExtra("account");
        if (TextUtils.isEmpty(account)) {
            Log.i(TAG, "sign-in canceled");
            return Task.forException(new ApiException(SIGN_IN_CANCELLED, "sign in canceled"));
        }
        String clientId = pendingOptions == null ? null : pendingOptions.idTokenClientId;
        // An id token is given only when one was requested.
        String idToken = null;
        if (clientId != null) {
            tokenCount++;
            idToken = "gidtoken_" + clientId + "_" + account + "_" + tokenCount;
        }
        Log.i(TAG, "signed in g_" + account);
        return Task.forResult(new GoogleSignInAccount("g_" + account, account, idToken));
    }
}
