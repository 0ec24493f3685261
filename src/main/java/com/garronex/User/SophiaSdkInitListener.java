/*
 * Init result callbacks: success delivers a JSONObject, failure a status code and a message.
 */
package com.garronex.User;

import org.json.JSONObject;

/*初始化回调*/
public interface SophiaSdkInitListener {
	void onInitSuccess(JSONObject msg);

	void onInitFail(int status, String msg);
}
