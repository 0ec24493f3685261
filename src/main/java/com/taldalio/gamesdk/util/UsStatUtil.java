/*
 * Supplies device identity data: a persisted random client UUID, an emulator guess from build
 * properties, and a device number that prefers ANDROID_ID and falls back to the UUID.
 */
package com.taldalio.gamesdk.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.Locale;
import java.util.UUID;

/**
 * 设备统计相关信息
 */
public class UsStatUtil {

	/**
	 * 客户端uuid：首次生成后保存，之后一直使用保存的值
	 */
	public static void setMkClientUUID(Activity activity) {
		// A UUID is generated only when none is stored, so later calls keep the first value.
		if (TextUtils.isEmpty(MkUtil.getClientUUID4SP(activity))) {
			MkUtil.setClientUUID4SP(activity, UUID.randomUUID().toString());
		}
	}

	/**
	 * 是否模拟器
	 */
	public static boolean isVirtualMachine(Context context) {
		String fingerprint = Build.FINGERPRINT.toLowerCase(Locale.US);
		String model = Build.MODEL.toLowerCase(Locale.US);
		String product = Build.PRODUCT.toLowerCase(Locale.US);
		// Any single match counts as an emulator; for example, a product name containing sdk
		// returns true.
		return fingerprint.contains("generic") || fingerprint.contains("robolectric")
				|| model.contains("emulator") || model.contains("android sdk built for")
				|| product.contains("sdk");
	}

	public static String getAndroidId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * 设备号：ANDROID_ID，取不到时使用客户端uuid
	 */
	public static String getFacNo(Activity activity) {
		String androidId = getAndroidId(activity);
		if (!TextUtils.isEmpty(androidId)) {
			return androidId;
		}
		// Falls back to the uuid stored by setMkClientUUID, so that method must have run for the
		// fallback to hold a generated value.
		return MkUtil.getClientUUID4SP(activity);
	}
}
