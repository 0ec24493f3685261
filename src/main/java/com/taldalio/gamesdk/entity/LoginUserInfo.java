/*
 * Serializable holder for four login strings, each starting as "", with plain getters and setters
 * and a toString that prints every field.
 */
package com.taldalio.gamesdk.entity;

import java.io.Serializable;

/**
 * 登录成功后返回给游戏的用户信息
 */
public class LoginUserInfo implements Serializable {

    /**
     * A fixed serialVersionUID lets serialized copies still be read after the class changes, as
     * long as the field changes stay compatible.
     */
    private static final long serialVersionUID = 1L;
    private String accountID = "";      //用户id
    private String accountName = "";    //用户名
    private String accessToken = "";    //登录access token
    private String loginType = "";      //登录类型

    public String getAccountID() {
        return accountID;
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    @Override
    public String toString() {
        // Gives e.g. LoginUserInfo{accountID='42', accountName='a', accessToken='t',
        // loginType='x'}; values are inserted as they are, with no escaping of quotes.
        return "LoginUserInfo{" +
                "accountID='" + accountID + '\'' +
                ", accountName='" + accountName + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", loginType='" + loginType + '\'' +
                '}';
    }
}
