/*
 * Decryption of SDK API responses is delegated entirely to MkUtil.sdkApiResponseDecrypt.
 */
package com.taldalio.gamesdk.util;

public class SdkApiACryptUtils {

	/**
	 * SDK API 返回数据解密
	 */
	public static String decrypt(String response) {
		return MkUtil.sdkApiResponseDecrypt(response);
	}
}
