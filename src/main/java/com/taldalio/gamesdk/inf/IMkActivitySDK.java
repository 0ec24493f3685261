/*
 * Activity lifecycle and event hooks that a host activity forwards to the SDK, mirroring the
 * Android callbacks of the same names; most of them also receive the activity itself. IMkJob
 * extends this set, so every job receives these events too.
 */
package com.taldalio.gamesdk.inf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public interface IMkActivitySDK {

    void onCreate(Activity act, Bundle savedInstanceState);

    void onRestart(Activity act);

    void onStart(Activity act);

    void onResume(Activity act);

    void onPause(Activity act);

    void onStop(Activity act);

    void onDestroy(Activity act);

    void onSaveInstanceState(Bundle outState);

    void onConfigurationChanged(Configuration newConfig);

    void onActivityResult(Activity act, int requestCode, int resultCode, Intent data);

    void onBackPressed();

    void onNewIntent(Intent intent);

    void onWindowFocusChanged(Activity act, boolean hasFocus);
}
