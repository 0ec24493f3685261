/*
 * Reads device and app facts: model, carrier name, SDK level, and the app's version name and code.
 * Lookups that can fail log the exception and fall back to an empty string or 0.
 */
package com.taldalio.gamesdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

public class DeviceUtils {

	/**
	 * 手机型号
	 */
	public static String getModel() {
		return Build.MODEL;
	}

	/**
	 * 运营商名称
	 */
	public static String getCarriers(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			return tm.getNetworkOperatorName();
		} catch (SecurityException e) {
			MkLog.e(e.getMessage(), e);
		}
		return "";
	}

	/**
	 * 系统SDK版本
	 */
	public static String getSDKVersion() {
		// Returned as text, so API level 33 gives "33".
		return String.valueOf(Build.VERSION.SDK_INT);
	}

	/**
	 * 应用版本名称
	 */
	public static String getAppVersionName(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			MkLog.e(e.getMessage(), e);
		}
		return "";
	}

	/**
	 * 应用版本号
	 */
	public static int getAppVersion(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			// versionCode is the integer build number; 0 is returned if the package lookup fails.
			return info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			MkLog.e(e.getMessage(), e);
		}
		return 0;
	}
}
