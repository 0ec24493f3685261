/*
 * Maps the country code saved by UsLocalSaveHelper to one of three language tags (tw, cn or en).
 * The same tag serves assets text files and the API language header.
 */
package com.taldalio.gamesdk.util;

import com.taldalio.gamesdk.helper.UsLocalSaveHelper;

/**
 * 语言：由设备国家码(UsLocalSaveHelper.getCurrentLanguage)得出
 */
public class MkLanguageUtil {
	private static final String DEFAULT_LANGUAGE = "en";

	/**
	 * 国家码转语言：TW/HK/MO -> tw，CN -> cn，其他 -> en
	 */
	private static String getRegionLanguage() {
		String country = UsLocalSaveHelper.getInstance().getCurrentLanguage();
		// Calling equals on the literal side lets a null country fall through to en. Matching is
		// case-sensitive, so a lowercase "tw" also gives en.
		if ("TW".equals(country) || "HK".equals(country) || "MO".equals(country)) {
			return "tw";
		} else if ("CN".equals(country)) {
			return "cn";
		}
		return DEFAULT_LANGUAGE;
	}

	/**
	 * 默认语言
	 */
	public static String getDefaultSettingLanguage() {
		return DEFAULT_LANGUAGE;
	}

	/**
	 * assets中文本文件使用的语言
	 */
	public static String getAssetsTxtRegionLanguage() {
		return getRegionLanguage();
	}

	/**
	 * API请求头 language
	 */
	public static String getMkApiRequestLanguage() {
		return getRegionLanguage();
	}
}
