/*
 * Game-side hooks the shell calls; BaseActivity.createOrder uses createMD5 to make the signature
 * for an order.
 */
package com.mofang.api;

public interface ICommonHandler {
	String createMD5(EventArgs args);

	String getChannelId();

	String GetConfigValue(String key, String defaultValue);

	void showExitDlg();

	void showUserCenter();

	void onExit(EventArgs args);

	boolean isCustomAppUpdate();

	void customAppUpdate(String arg0, String arg1, boolean arg2);
}
