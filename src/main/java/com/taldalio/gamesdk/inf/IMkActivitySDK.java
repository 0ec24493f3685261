package com.taldalio.gamesdk.inf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Mirrors the Activity lifecycle callbacks one to one. Hooks that take an Activity receive the
 * calling Activity as their first argument.
 */
public interface IMkActivitySDK {

    void onCreate(Activity act, Bundle savedInstanceState);

    void onRestart(Activity act);

    void onStart(Activity act);

    void onResume(Activity act);

    void onPause(Activity act);

    void onStop(Activity act);

    void onDestroy(Activity act);

    void onSaveInstanceState(Bundle paramBundle);

    void onConfigurationChanged(Configuration paramConfiguration);

    void onActivityResult(Activity act, int paramInt1, int paramInt2, Intent paramIntent);

    void onBackPressed();

    void onNewIntent(Intent paramIntent);

    void onWindowFocusChanged(Activity act, boolean paramBoolean);
}
