/*
 * Thin wrappers over Android Base64: encoding produces a single line without breaks, and decoding
 * uses the default flags.
 */
package com.taldalio.gamesdk.util;

import android.util.Base64;

public class Base64Utils {

	/**
	 * Base64编码（不换行）
	 */
	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	/**
	 * Base64解码
	 */
	public static byte[] decode(String str) {
		return Base64.decode(str, Base64.DEFAULT);
	}
}
