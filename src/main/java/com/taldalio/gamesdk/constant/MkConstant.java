/*
 * Shared constants for the SDK: the BI tracking and SDK server addresses, the SDK version, a
 * charset name, local storage names, three network-error retry modes and the request identifiers.
 * Request identifiers come in pairs: an int request type used to tell results apart, and a string
 * interface name. For example, REQUEST_FUSION_LOGIN 10001 pairs with "loginApplication". The
 * fusion int types run from 10000 to 10009 with no gaps.
 */
package com.taldalio.gamesdk.constant;

/**
 * 一些常量
 */
public class MkConstant {

    /**
     * The address already ends in a question mark, so query parameters can be appended to it
     * directly.
     */
    public static final String BI_TRACKING_FOREIGN_URL = "http://203.0.113.10/tracking/?";  //BI打点
    public static final String GAME_SDK_URL = "https://api.sdk.example";        //sdk server
    public static final String GAME_SDK_VERSION = "1.0.7";                               //sdk version
    /**
     * Java charset names ignore case, so this value names the UTF-8 charset.
     */
    public static final String STRING_FORMAT = "utf-8";

    public static final String SHARED_PREFS = "mk_game_sdk_settings";                 //SDK配置信息保存文件名
    public static final String URL_KEY = "url_key";
    public static final String REQUEST_PARAMES = "parames";
    public static final String SAVE_PATH = "MKOverseaGameSdk";                           //SDK保存目录
    /**
     * Built from SAVE_PATH, so it evaluates to MKOverseaGameSdk/db and follows any change to
     * SAVE_PATH.
     */
    public static final String DB_DIR = SAVE_PATH + "/db";                               //数据库文件目录


    /**
     * 参数配置：客户端网络错误重试类型
     */
    public static final int API_NERWORK_ERR_RECONN_NONE = 0;   //参数配置：网络错误重试类型，不进行任何提示
    public static final int API_NERWORK_ERR_RECONN_OKCANCEL = 1;   //参数配置：网络错误重试类型，弹出提示框让用户决定是否进行重试，提示框存在确定和取消
    public static final int API_NERWORK_ERR_RECONN_ONLYOK = 2;   //参数配置：网络错误重试类型，弹出提示框让用户决定是否进行重试，提示框只存在确定


    //请求接口名
    public static final String REQUEST_FUSION_STR_INIT = "initApp";            //初始化
    public static final String REQUEST_FUSION_STR_LOGIN = "loginApplication";   //登录
    public static final String REQUEST_FUSION_STR_REGISTER = "registerAccount"; //注册
    public static final String REQUEST_FUSION_STR_FIND_PSD = "forgetPassword";  //找回密码
    public static final String REQUEST_FUSION_STR_MODIFY_PSD = "changePassword"; //修改密码



    //请求类型，用于区分请求结果
    public static final int REQUEST_BI_TRACKING_HEAT = 0;    //请求类型：BI打点
    /**
     * Has the same value 0 as REQUEST_BI_TRACKING_HEAT, so code that branches on the int type sees
     * these two requests as one case.
     */
    public static final int REQUEST_FUSION_BI_DATA = 0;    //请求类型：融合BI
    public static final int REQUEST_FUSION_INIT = 10000;    //请求类型：融合初始化
    public static final int REQUEST_FUSION_LOGIN = 10001;   //请求类型：融合登录
    public static final int REQUEST_FUSION_REGISTER = 10002;   //请求类型：融合注册
    public static final int REQUEST_FUSION_FIND_PSD = 10003;   //请求类型：融合找回密码
    public static final int REQUEST_FUSION_MODIFY_PSD = 10004; //请求类型：融合修改密码
    public static final int REQUEST_FUSION_SUBMIT_ROLE = 10005; //请求类型：融合提交角色信息
    public static final int REQUEST_FUSION_CREATE_ORDER = 10006;
    public static final String REQUEST_FUSION_STR_CREATE_ORDER = "createOrder";           //创建订单

    public static final int REQUEST_FUSION_GP_VERIFY = 10007;
    public static final String REQUEST_FUSION_STR_GP_VERIFY = "googleOrderVerify";       //谷歌订单校验
    public static final int REQUEST_FUSION_GP_NOTIFY = 10008;
    public static final String REQUEST_FUSION_STR_GP_NOTIFY = "googlePayNotify";     //谷歌支付通知
    public static final int REQUEST_FUSION_WAP_PAY = 10009;
    public static final String REQUEST_FUSION_STR_WAP_PAY = "createWebOrder";    //网页支付创建订单

    /**
     * String name paired with REQUEST_FUSION_SUBMIT_ROLE, 10005, even though it is declared apart
     * from it.
     */
    public static final String REQUEST_FUSION_STR_SUBMIT_ROLE = "reportRole";        //角色上传
}
