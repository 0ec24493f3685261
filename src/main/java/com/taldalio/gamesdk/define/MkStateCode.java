/*
 * Status codes handed to callback interfaces. The 1xxxx range describes the SDK's own API calls
 * and 2xxxx describes the platform SDK. In both ranges the thousands digit picks the operation: 1
 * init, 2 login, 3 logout, 4 pay, 5 extension, 6 role submit. 40001 falls outside both ranges.
 */
package com.taldalio.gamesdk.define;

/**
 * 回调类接口状态码
 */
public class MkStateCode {
    //api状态码
    public static final int MK_API_REQUEST_ERROR           = 10000;       //接口状态：接口请求时出错
    public static final int MK_API_REQUEST_CANCEL          = 10001;       //接口状态：接口请求，取消了接口

    public static final int MK_API_INIT_FAILED             = 11002;       //接口状态：接口初始化，失败
    public static final int MK_API_LOGIN_FAILED            = 12002;       //接口状态：接口登录，失败
    public static final int MK_API_LOGOUT_FAILED            = 13002;       //接口状态：接口退出登录，失败
    public static final int MK_API_PAY_FAILED              = 14002;       //接口状态：接口支付，失败
    public static final int MK_API_EXT_FAILED             = 15002;        //接口状态：接口扩展，失败

    public static final int MK_API_SUBMIT_FAILED             = 16002;        //接口状态：角色提交，失败
    //sdk 回调状态码：平台SDK初始化结果；例如，Facebook、Google
    public static final int MK_SDK_INIT_FAILED             = 21001;       //平台SDK初始化状态码：平台接口初始化，失败

    /**
     * For login, logout, pay and extension, 001 marks cancel and 002 marks failure.
     * MK_SDK_INIT_FAILED and MK_SDK_SUBMIT_FALIED end in 001 yet mean failure, so the last digits
     * alone do not give the meaning.
     */
    public static final int MK_SDK_LOGIN_CANCEL            = 22001;       //平台SDK登录状态码：取消平台登录接口
    public static final int MK_SDK_LOGIN_FAILED            = 22002;       //平台SDK登录状态码：平台登录接口，失败

    public static final int MK_SDK_LOGOUT_CANCEL           = 23001;       //平台SDK退出登录状态码：取消平台退出登录接口
    public static final int MK_SDK_LOGOUT_FAILED           = 23002;       //平台SDK退出登录状态码：平台退出登录接口，失败

    public static final int MK_SDK_PAY_CANCEL              = 24001;       //平台SDK支付状态码：取消平台支付接口
    public static final int MK_SDK_PAY_FAILED              = 24002;       //平台SDK支付状态码：平台支付接口，失败

    public static final int MK_SDK_EXT_CANCEL             = 25001;        //平台SDK扩展状态码：取消平台扩展接口
    public static final int MK_SDK_EXT_FAILED             = 25002;        //平台SDK扩展状态码：平台扩展接口，失败

    public static final int MK_SDK_SUBMIT_FALIED             = 26001;       //平台SDK提交状态码：平台提交接口，失败

    public static final int MK_UNKNOW                      = 40001;         //服务状态：未知错误类型

}
