/*
 * Login hooks stored through MofangAPI.setLoginHandler; each event passes its data in an
 * EventArgs.
 */
package com.mofang.api;

public interface ILoginHandler {
	void onLogin(EventArgs args);

	void onLoginCompleted(EventArgs args);

	void onLoginError(EventArgs args);

	void logout();

	void onPlatformInit();

	boolean isNeedPlatformInit();

	void onEnterGame(String arg0);
}
