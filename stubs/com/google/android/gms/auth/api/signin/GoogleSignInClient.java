// Stand-in for Google Play services' GoogleSignInClient. getSignInIntent() is the stand-in
// sign-in screen (action "standin.google.SIGN_IN", extras "client_id", "request_email").
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    private static final String TAG = "standin.GoogleSignIn";
    public static final String ACTION_SIGN_IN = "standin.google.SIGN_IN";

    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        GoogleSignIn.pendingOptions = options;
        Intent intent = new Intent(ACTION_SIGN_IN);
        intent.putExtra("client_id", options.idTokenClientId);
        intent.putExtra("request_email", options.requestEmail);
        return intent;
    }

    /**
     * Only logs and returns a finished task; the Play services call also clears the signed-in
     * account.
     */
    public Task<Void> signOut() {
        Log.i(TAG, "signOut");
        return Task.forResult(null);
    }

    public Task<Void> revokeAccess() {
        Log.i(TAG, "revokeAccess");
        return Task.forResult(null);
    }
}
