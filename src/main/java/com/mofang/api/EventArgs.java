/*
 * Backed by a HashMap, so adding an existing key replaces its value and reading an absent key
 * returns null.
 */
package com.mofang.api;

import java.util.HashMap;
import java.util.Map;

/**
 * 事件数据：以字符串键值保存游戏传入的数据。
 */
public class EventArgs {
	private Map<String, String> mEventData = new HashMap<String, String>();

	public void addEventData(String key, String value) {
		mEventData.put(key, value);
	}

	public String getEventData(String key) {
		return mEventData.get(key);
	}
}
