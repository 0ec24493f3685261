/*
 * Forwards Activity lifecycle callbacks, the back press and focus changes to one shared job
 * object, logging each call first. The static mkSdkJob is the only state. While it is null, every
 * method just logs and returns, so callbacks that arrive before MkGameSDK.init assigns a MiKuJob
 * are dropped, not queued. The host Activity is expected to call these from its own matching
 * lifecycle methods, and the job gets them in whatever order the Activity delivers them.
 */
package com.taldalio.gamesdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.taldalio.gamesdk.inf.IMkActivitySDK;
import com.taldalio.gamesdk.job.MkBaseJob;
import com.taldalio.gamesdk.util.MkLog;

/**
 * 与Activity生命周期有关的一些接口方法调用
 ** <ul>
 * onCreate
 * onRestart
 * onStart
 * onStop
 * onPause
 * onResume
 * onDestroy
 * onSaveInstanceState
 * onActivityResult
 * onNewIntent
 * onConfigurationChanged
 * onBackPressed
 * onWindowFocusChanged
 * </ul>
 */
public class MkActivitySDK implements IMkActivitySDK {

    /**
     * Shared by every instance and by the MkGameSDK subclass, which replaces it with a new MiKuJob
     * on each init that gets past the config check; it is public, so other code can also set or
     * clear it.
     */
    public static MkBaseJob mkSdkJob;

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        printActivityInfo("onCreate");
        // The null check covers the window before init; nothing is stored for a later replay, so
        // an onCreate that arrives before the job exists is never delivered to it.
        if (mkSdkJob != null) {
            mkSdkJob.onCreate(activity, savedInstanceState);
        }
    }

    @Override
    public void onStart(Activity activity) {
        printActivityInfo("onStart");
        if (mkSdkJob != null) {
            mkSdkJob.onStart(activity);
        }
    }

    @Override
    public void onRestart(Activity activity) {
        printActivityInfo("onRestart");
        if (mkSdkJob != null) {
            mkSdkJob.onRestart(activity);
        }
    }

    @Override
    public void onResume(Activity activity) {
        printActivityInfo("onResume");
        if (mkSdkJob != null) {
            mkSdkJob.onResume(activity);
        }
    }

    @Override
    public void onPause(Activity activity) {
        printActivityInfo("onPause");
        if (mkSdkJob != null) {
            mkSdkJob.onPause(activity);
        }
    }

    @Override
    public void onStop(Activity activity) {
        printActivityInfo("onStop");
        if (mkSdkJob != null) {
            mkSdkJob.onStop(activity);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        printActivityInfo("onDestroy");
        if (mkSdkJob != null) {
            mkSdkJob.onDestroy(activity);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        printActivityInfo("onSaveInstanceState");
        if (mkSdkJob != null) {
            mkSdkJob.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode,
                                 int resultCode, Intent data) {
        printActivityInfo("onActivityResult");
        if (mkSdkJob != null) {
            mkSdkJob.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        printActivityInfo("onNewIntent");
        if (mkSdkJob != null) {
            mkSdkJob.onNewIntent(intent);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        printActivityInfo("onConfigurationChanged");
        if (mkSdkJob != null) {
            mkSdkJob.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onBackPressed() {
        printActivityInfo("onBackPressed");
        if (mkSdkJob != null) {
            mkSdkJob.onBackPressed();
        }
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        // Unlike the other callbacks, the logged text carries the argument, e.g.
        // "onWindowFocusChanged, hasFocus=true".
        printActivityInfo("onWindowFocusChanged, hasFocus=" + hasFocus);
        if (mkSdkJob != null) {
            mkSdkJob.onWindowFocusChanged(activity, hasFocus);
        }
    }

    private void printActivityInfo(String methodName) {
        // Each line gets a "MkGameSDK, " prefix and a trailing "()", so onStop logs as "MkGameSDK,
        // onStop()"; MkGameSDK.printInfo uses a different format, with no comma or parentheses.
        MkLog.i("MkGameSDK, " + methodName + "()");
    }
}
