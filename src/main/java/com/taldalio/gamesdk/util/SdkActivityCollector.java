/*
 * Keeps a static list of registered activities so that finishAll can finish every one that is not
 * already finishing, then empty the list.
 */
package com.taldalio.gamesdk.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * SDK界面收集，用于一次关闭所有SDK界面
 */
public class SdkActivityCollector {
	/**
	 * Entries stay until finishAll runs, and the list holds strong references to them until then.
	 */
	private static List<Activity> activities = new ArrayList<Activity>();

	public static void addActivity(Activity activity) {
		activities.add(activity);
	}

	/**
	 * 关闭已收集的所有SDK界面
	 */
	public static void finishAll() {
		for (Activity activity : activities) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activities.clear();
	}
}
