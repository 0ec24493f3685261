/*
 * Static holder; getApplicationInstance returns null until setApplicationInstance runs, and
 * Config.instance depends on it.
 */
package com.morningglory.shell;

import android.app.Application;

/**
 * 为壳保存应用实例。
 */
public class GameApplication {
	private static Application mApplication;

	public static void setApplicationInstance(Application application) {
		mApplication = application;
	}

	static Application getApplicationInstance() {
		return mApplication;
	}
}
