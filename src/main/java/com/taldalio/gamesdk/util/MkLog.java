/*
 * Logs through android.util.Log under one fixed tag, dropping messages whose level is below the
 * threshold from UsLocalSaveHelper. The threshold is read again on every call, so changes take
 * effect at once.
 */
package com.taldalio.gamesdk.util;

import android.util.Log;

import com.taldalio.gamesdk.helper.UsLocalSaveHelper;

/**
 * SDK日志输出，统一使用一个tag
 */
public class MkLog {
	private static final String TAG = "MkGameSDK";

	// 日志等级：d=1, i=2, w=3, e=4；低于 UsLocalSaveHelper.getLogLevel() 的不输出
	private static final int LEVEL_D = 1;
	private static final int LEVEL_I = 2;
	private static final int LEVEL_W = 3;
	private static final int LEVEL_E = 4;

	/**
	 * With a threshold of 3, only w and e print; 5 or more silences everything; 1 or less prints
	 * all levels.
	 */
	private static boolean isPrint(int level) {
		return level >= UsLocalSaveHelper.getInstance().getLogLevel();
	}

	public static void d(String msg) {
		if (isPrint(LEVEL_D))
			Log.d(TAG, msg);
	}

	public static void i(String msg) {
		if (isPrint(LEVEL_I))
			Log.i(TAG, msg);
	}

	public static void w(String msg) {
		if (isPrint(LEVEL_W))
			Log.w(TAG, msg);
	}

	public static void e(String msg) {
		if (isPrint(LEVEL_E))
			Log.e(TAG, msg);
	}

	public static void e(String msg, Throwable tr) {
		if (isPrint(LEVEL_E))
			Log.e(TAG, msg, tr);
	}
}
