/*
 * Adapter for IMkJob: each lifecycle callback listed here has an empty body, so a concrete job
 * overrides only the ones it needs and the rest do nothing. The class is abstract, so any IMkJob
 * method not written here must come from the subclass.
 */
package com.taldalio.gamesdk.job;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.taldalio.gamesdk.inf.IMkJob;

/**
 * SDK job 基类：Activity生命周期方法默认不做处理，由具体job按需重写；SDK接口方法由具体job实现。
 */
public abstract class MkBaseJob implements IMkJob {

    /**
     * savedInstanceState is null on a fresh start and holds the saved state when the activity is
     * recreated.
     */
    @Override
    public void onCreate(Activity act, Bundle savedInstanceState) {
    }

    @Override
    public void onRestart(Activity act) {
    }

    @Override
    public void onStart(Activity act) {
    }

    @Override
    public void onResume(Activity act) {
    }

    @Override
    public void onPause(Activity act) {
    }

    @Override
    public void onStop(Activity act) {
    }

    @Override
    public void onDestroy(Activity act) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    /**
     * This version receives the Activity as its first argument, so overrides must match the
     * four-argument signature.
     */
    @Override
    public void onActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onWindowFocusChanged(Activity act, boolean hasFocus) {
    }
}
