/*
 * Static facade over a single SophiaSdk: each method passes its arguments unchanged to the
 * SophiaSdk method of the same name, with setInitLisenter going to setInitListener, and returns
 * that method's result. It adds no checks, threading or state of its own, so any required call
 * order and any handling of null arguments are whatever SophiaSdk does. Lifecycle calls pass the
 * Activity only where the SophiaSdk method takes one; otherwise they pass the Bundle,
 * Configuration, Intent or result codes alone.
 */
package com.garronex;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

import com.garronex.IAP.IAPInfo;
import com.garronex.IAP.SophiaSdkPayListener;
import com.garronex.User.SophiaSdkInitListener;
import com.garronex.User.SophiaSdkLoginListener;

import java.util.Map;

/**
 * 游戏界面调用SDK的静态入口：持有唯一的SophiaSdk，并把每个调用转给它。
 */
public class SophiaSdkHelper {
	/**
	 * Created once when the class loads and never reassigned, so every caller of every static
	 * method reaches the same instance and whatever state it keeps between calls.
	 */
	private static final SophiaSdk mSdk = new SophiaSdk();

	public static void onCreate(Activity activity) {
		mSdk.onCreate(activity);
	}

	public static void init(Activity act, Map<String, String> config) {
		mSdk.init(act, config);
	}

	public static void SaveActivityAndConfig(Activity act, Map<String, String> config) {
		mSdk.SaveActivityAndConfig(act, config);
	}

	public static void setInitLisenter(SophiaSdkInitListener listener) {
		mSdk.setInitListener(listener);
	}

	public static void setLoginListener(SophiaSdkLoginListener listener) {
		mSdk.setLoginListener(listener);
	}

	public static void setPayListener(SophiaSdkPayListener listener) {
		mSdk.setPayListener(listener);
	}

	public static void login(Map<String, String> config) {
		mSdk.login(config);
	}

	public static void logout(Activity activity) {
		mSdk.logout(activity);
	}

	public static void pay(Activity activity, IAPInfo info, Map<String, String> config) {
		mSdk.pay(activity, info, config);
	}

	public static void submitGameData(Activity activity, String event, Map<String, String> config) {
		mSdk.submitGameData(activity, event, config);
	}

	public static void showExitDlg() {
		mSdk.showExitDlg();
	}

	public static void showUserCenter() {
		mSdk.showUserCenter();
	}

	/**
	 * needShowUserCenter and hasChannelCenter return SophiaSdk's answer directly; the helper
	 * caches nothing, so each call asks again.
	 */
	public static boolean needShowUserCenter() {
		return mSdk.needShowUserCenter();
	}

	public static boolean hasChannelCenter() {
		return mSdk.hasChannelCenter();
	}

	public static void FacebookShare() {
		mSdk.FacebookShare();
	}

	public static void FullpackUpdateBySDK(Activity act) {
		mSdk.FullpackUpdateBySDK(act);
	}

	public static void SubmitCheckPoint(String point) {
		mSdk.SubmitCheckPoint(point);
	}

	public static String getUserId() {
		return mSdk.getUserId();
	}

	public static String getChannelId() {
		return mSdk.getChannelId();
	}

	public static String getChannel() {
		return mSdk.getChannel();
	}

	public static String getQDKey() {
		return mSdk.getQDKey();
	}

	public static String getQDCode() {
		return mSdk.getQDCode();
	}

	public static String getLawInfo() {
		return mSdk.getLawInfo();
	}

	/*
	 * 生命周期
	 * */
	public static void onStart(Activity activity) {
		mSdk.onStart(activity);
	}

	public static void onRestart(Activity activity) {
		mSdk.onRestart(activity);
	}

	public static void onResume(Activity activity) {
		mSdk.onResume(activity);
	}

	public static void onPause(Activity activity) {
		mSdk.onPause(activity);
	}

	public static void onStop(Activity activity) {
		mSdk.onStop(activity);
	}

	public static void onDestroy(Activity activity) {
		mSdk.onDestroy(activity);
	}

	/**
	 * No Activity is passed here, unlike onStart through onDestroy; SophiaSdk receives only the
	 * bundle.
	 */
	public static void onSaveInstanceState(Bundle outState) {
		mSdk.onSaveInstanceState(outState);
	}

	public static void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
		mSdk.onRestoreInstanceState(activity, savedInstanceState);
	}

	public static void onConfigurationChanged(Configuration newConfig) {
		mSdk.onConfigurationChanged(newConfig);
	}

	public static void onNewIntent(Intent intent) {
		mSdk.onNewIntent(intent);
	}

	/**
	 * The three result values are forwarded in the same order, without an Activity.
	 */
	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		mSdk.onActivityResult(requestCode, resultCode, data);
	}

	public static void onWindowFocusChanged(Activity activity, boolean hasFocus) {
		mSdk.onWindowFocusChanged(activity, hasFocus);
	}

	public static void onWindowAttributesChanged(Activity activity, WindowManager.LayoutParams params) {
		mSdk.onWindowAttributesChanged(activity, params);
	}

	public static void onBackPressed() {
		mSdk.onBackPressed();
	}
}
