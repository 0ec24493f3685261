/*
 * Settings for initialization, set directly through public fields rather than setters. The
 * defaults are retry mode API_NERWORK_ERR_RECONN_ONLYOK (2), log level 1, splash off and error
 * tips on.
 */
package com.taldalio.gamesdk.entity;

import com.taldalio.gamesdk.constant.MkConstant;

import java.io.Serializable;

/**
 * 初始化接口参数
 */
public class MkInitParams implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 网络错误 → 重连
     * 0 : 文案直接展示，不带任何按钮
     * 1 : 文案显示选择对话框，带两个按钮："确定","取消"
     * 2 : 文案显示选择对话框，只带一个按钮:"确定"
     */
    public int networkErrorReconnectType = MkConstant.API_NERWORK_ERR_RECONN_ONLYOK;//网络错误时是否弹框显示，默认显示

    /**
     * 日志输出等级
     */
    public int logLevel = 1;

    /**
     * 是否展示sdk的SplashActivity，默认不展示
     */
    public boolean showSplash = false;

    /**
     * 是否展示弹出tip文字
     */
    public boolean showErrTip = true;
}
