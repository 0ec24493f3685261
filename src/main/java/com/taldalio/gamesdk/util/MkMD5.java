/*
 * Computes the MD5 digest of a string's UTF-8 bytes as 32 lowercase hex characters, or an empty
 * string on any exception.
 */
package com.taldalio.gamesdk.util;

import java.security.MessageDigest;

public class MkMD5 {

	/**
	 * 字符串(UTF-8)的MD5，小写十六进制
	 */
	public static String stringToMD5(String plainText) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(plainText.getBytes("UTF-8"));
			StringBuilder hexString = new StringBuilder(digest.length * 2);
			for (byte b : digest) {
				// Masking with 0xFF maps negative bytes to 0..255, so -1 prints as ff, and %02x
				// pads 10 to 0a.
				hexString.append(String.format("%02x", b & 0xFF));
			}
			return hexString.toString();
		} catch (Exception e) {
			MkLog.e(e.getMessage(), e);
		}
		return "";
	}
}
