/*
 * Lazy singleton: the first instance() call builds the one Config from the application held by
 * GameApplication, so setApplicationInstance must run before that call. The constructor loads the
 * properties file from assets; if loading fails the error is logged and the object keeps whatever
 * was read, possibly nothing, so lookups fall back to their defaults.
 */
package com.morningglory.shell;

import android.content.Context;

import com.morningglory.shell.utils.Log;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 壳的配置：首次使用时从assets里的配置文件读取一次。
 */
public class Config {
	private static final String CONFIG_FILE = "ixbetro_config.properties";
	private static Config mInstance;

	private final Properties mProperties = new Properties();
	public String QD_Key;
	public String QD_Code1;

	private Config(Context context) {
		try {
			InputStream is = context.getAssets().open(CONFIG_FILE);
			mProperties.load(is);
			is.close();
		} catch (Exception e) {
			Log.e("Config", "load " + CONFIG_FILE + " failed: " + e);
		}
		// QD_Key and QD_Code1 are copied once here; later setString calls do not change them.
		QD_Key = mProperties.getProperty("QD_Key", "");
		QD_Code1 = mProperties.getProperty("QD_Code1", "");
	}

	public static synchronized Config instance() {
		if (mInstance == null) {
			mInstance = new Config(GameApplication.getApplicationInstance());
		}
		return mInstance;
	}

	/**
	 * Builds a new map on each call, so changing the returned map does not touch the properties.
	 */
	public Map<String, String> getAllConfig() {
		Map<String, String> config = new HashMap<String, String>();
		for (String key : mProperties.stringPropertyNames()) {
			config.put(key, mProperties.getProperty(key));
		}
		return config;
	}

	public String getString(String key, String defaultValue) {
		return mProperties.getProperty(key, defaultValue);
	}

	public void setString(String key, String value) {
		mProperties.setProperty(key, value);
	}
}
