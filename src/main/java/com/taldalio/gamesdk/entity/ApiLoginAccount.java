/*
 * Serializable record of a logged-in account: access token, token, user id, username and login
 * type, all held as strings. The no-arg constructor keeps the defaults, which are empty strings
 * and a type of "-1", the value of MkLoginType.LOGIN_UNKNOWN written as text. The five-argument
 * constructor replaces all five fields, and the setters change them one at a time.
 */
package com.taldalio.gamesdk.entity;

import java.io.Serializable;

public class ApiLoginAccount implements Serializable {

    /**
     * Set explicitly, so Java serialization checks this id instead of deriving one from the class
     * layout.
     */
    private static final long serialVersionUID = 1L;
    //登录状态存储相关
    private String loginAccessToken  = "";  //登录access token
    private String loginToken  = "";        //登录token
    private String userId      = "";        //登录用户的userId
    private String username    = "";        //登录用户的username
    private String loginUserType    = "-1";        //登录用户类型
    /**
     * Leaves every field at its initializer, so a fresh account reads as empty with type "-1".
     */
    public ApiLoginAccount(){

    }

    /**
     * The loginType parameter is stored in loginUserType. No argument is checked, so passing null
     * replaces an empty-string default with null.
     */
    public ApiLoginAccount(String  loginAccessToken,
                           String loginToken,
                           String userId,
                           String username,
                           String loginType) {
        this.loginAccessToken = loginAccessToken;
        this.loginToken = loginToken;
        this.userId = userId;
        this.username = username;
        this.loginUserType = loginType;
    }

    public String getLoginAccessToken() {
        return loginAccessToken;
    }

    public void setLoginAccessToken(String loginAccessToken) {
        this.loginAccessToken = loginAccessToken;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getLoginUserType() {
        return loginUserType;
    }

    public void setLoginUserType(String loginUserType) {
        this.loginUserType = loginUserType;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    @Override
    public String toString() {
        // Both tokens appear in full in the returned text.
        return "ApiLoginAccount{" +
                "loginAccessToken='" + loginAccessToken + '\'' +
                ", loginToken='" + loginToken + '\'' +
                ", userId='" + userId + '\'' +
                ", username='" + username + '\'' +
                ", loginUserType='" + loginUserType + '\'' +
                '}';
    }

    /**
     * Returns the constant 1L without needing an instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
