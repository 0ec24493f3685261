package com.taldalio.gamesdk.entity;

/**
 * 扩展接口常量定义
 */
public class MiKuExtendMethodInfo {

    /**
     * 扩展方法：分享图片到facebook
     */
    public static String SHARE_IMAGE_2_FACEBOOK = "SHARE_IMAGE_2_FACEBOOK";

    /**
     * 扩展方法：分享链接到facebook
     */
    public static String SHARE_LINK_2_FACEBOOK = "SHARE_LINK_2_FACEBOOK";
}
