/*
 * Serializable payment parameters with the same fields as ApiOrderInfo, except that it holds
 * cpOrderId, the game side's order number, where ApiOrderInfo holds mkOrderId. It declares no
 * constructor, so it is built with the implicit no-arg constructor and filled by setters. Unset
 * fields keep their initial values: isSandbox 0, payType 1000, payStone 1, exchangeGoldRate 10,
 * payMoney 0, and null for every string.
 */
package com.taldalio.gamesdk.entity;

import com.taldalio.gamesdk.define.MkPayType;

import java.io.Serializable;

/**
 * 支付接口参数传递
 */
public class MkPayParams implements Serializable {

    /**
     * Set explicitly, so deserialization checks this id rather than one Java computes from the
     * class layout.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 游戏中，商品名称
     */
    private String goodsName;

    /**
     * 游戏中，商品描述
     */
    private String goodsDesc;

    /**
     * 游戏中，商品ID
     */
    private String goodsId;

    /**
     * 游戏方订单号
     */
    private String cpOrderId;

    /**
     * 游戏方支付回调url
     */
    private String cpNotifyUrl;

    /**
     * 游戏方透传参数
     */
    private String cpExt;

    /**
     * 是否沙箱模式运行（sdk测试用），非测试时，必需传0
     */
    private int isSandbox = 0;

    /**
     * 支付类型
     */
    private int payType = MkPayType.PAY_GOOGLE;

    /**
     * 充值金额，充xx等于获取xx游戏币
     */
    private int payStone = 1;

    /**
     * 充值金额，充值多少钱
     */
    private int payMoney;

    /**
     * 游戏币兑换率，1元 = ？
     */
    private int exchangeGoldRate = 10;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    /**
     * Stored without any format or null check, and reported as is by toString.
     */
    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public String getCpNotifyUrl() {
        return cpNotifyUrl;
    }

    public void setCpNotifyUrl(String cpNotifyUrl) {
        this.cpNotifyUrl = cpNotifyUrl;
    }

    public String getCpExt() {
        return cpExt;
    }

    public void setCpExt(String cpExt) {
        this.cpExt = cpExt;
    }

    public int getIsSandbox() {
        return isSandbox;
    }

    /**
     * Stores the value unchecked; 0 is the initial value.
     */
    public void setIsSandbox(int isSandbox) {
        this.isSandbox = isSandbox;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getPayStone() {
        return payStone;
    }

    public void setPayStone(int payStone) {
        this.payStone = payStone;
    }

    public int getPayMoney() {
        return payMoney;
    }

    /**
     * payMoney has no initializer, so it reads 0 until this is called.
     */
    public void setPayMoney(int payMoney) {
        this.payMoney = payMoney;
    }

    public int getExchangeGoldRate() {
        return exchangeGoldRate;
    }

    public void setExchangeGoldRate(int exchangeGoldRate) {
        this.exchangeGoldRate = exchangeGoldRate;
    }

    @Override
    public String toString() {
        // Strings that were never set print as the text null, because they start as null rather
        // than empty.
        return "MkPayParams{" +
                "goodsName='" + goodsName + '\'' +
                ", goodsDesc='" + goodsDesc + '\'' +
                ", goodsId='" + goodsId + '\'' +
                ", cpOrderId='" + cpOrderId + '\'' +
                ", cpNotifyUrl='" + cpNotifyUrl + '\'' +
                ", cpExt='" + cpExt + '\'' +
                ", isSandbox=" + isSandbox +
                ", payType=" + payType +
                ", payStone=" + payStone +
                ", payMoney=" + payMoney +
                ", exchangeGoldRate=" + exchangeGoldRate +
                '}';
    }

    /**
     * Returns the constant 1L without needing an instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
