/*
 * Holds one logged-in account as strings, each starting as an empty string rather than null, so a
 * fresh object returns "" from every getter until a setter changes it, and returns null only if a
 * setter was given null.
 */
package com.garronex.User;

/**
 * 登录用户信息：SophiaSdk登录成功时填写，游戏界面生成authData时读取。
 */
public class SophiaSdkUser {
	private String userId = "";
	private String openId = "";
	private String userName = "";
	private String token = "";
	private String channelId = "";
	private String account = "";
	private String channel = "";
	/**
	 * sign, sessionId, appId, timeStamp, userType and version have getters but no setters in this
	 * class, so on an object filled only through this class they stay "".
	 */
	private String sign = "";
	private String sessionId = "";
	private String appId = "";
	private String timeStamp = "";
	private String userType = "";
	private String version = "";

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	/**
	 * GetChannel and SetChannel start with a capital letter, unlike the other accessors, so
	 * callers must use these exact names.
	 */
	public String GetChannel() {
		return channel;
	}

	public void SetChannel(String channel) {
		this.channel = channel;
	}

	public String getSign() {
		return sign;
	}

	public String getSessionId() {
		return sessionId;
	}

	public String getAppId() {
		return appId;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public String getUserType() {
		return userType;
	}

	public String getVersion() {
		return version;
	}
}
