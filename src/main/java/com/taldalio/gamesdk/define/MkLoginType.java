/*
 * Integer codes for how the user logged in, where -1 means not logged in.
 */
package com.taldalio.gamesdk.define;

/**
 * 用户登录方式类型
 */
public class MkLoginType {
    public static int LOGIN_UNKNOWN         = -1;  //未知登录方式：未登录
    public static int LOGIN_GUEST           = 1;  //游客登录方式
    public static int LOGIN_SDK             = 2;  //融合登录方式
    public static int LOGIN_FACEBOOK        = 3;
    public static int LOGIN_GOOGLE          = 4;
}
