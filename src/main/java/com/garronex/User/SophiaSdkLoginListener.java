/*
 * Account callbacks: login and account switch both deliver a SophiaSdkUser, failures deliver a
 * status and a message, and logout delivers a boolean.
 */
package com.garronex.User;

/*login等相关事件回调*/
public interface SophiaSdkLoginListener {
	void onLoginSuccess(SophiaSdkUser user, String msg);

	void onLoginFail(int status, String msg);

	void onLogout(boolean status);

	void onSwitchSuccess(SophiaSdkUser user, String msg);

	void OnFacebookShareSuccess();

	void onLogoutClearAuthData();
}
