/*
 * Serializable order record with the same product, callback, sandbox, pay type and amount fields
 * as MkPayParams, holding mkOrderId where MkPayParams holds cpOrderId. Its only constructor takes
 * all eleven values, so the field initializers (isSandbox 0, payType 1000, payStone 1,
 * exchangeGoldRate 10) are always overwritten by the arguments. Setters then change single fields,
 * and toString renders every field.
 */
package com.taldalio.gamesdk.entity;

import com.taldalio.gamesdk.define.MkPayType;

import java.io.Serializable;

/**
 * 订单信息
 */
public class ApiOrderInfo implements Serializable {
    /**
     * Kept at 1 explicitly, so deserialization matches on this id rather than on one Java computes
     * from the class layout.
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
     * MiKu订单号
     */
    private String mkOrderId;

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

    /**
     * The five int parameters come in the order isSandbox, payType, payStone, payMoney,
     * exchangeGoldRate. Because they share a type, swapped arguments compile without error and
     * land in the wrong fields. No argument is range-checked, so a payType other than 1000 or a
     * non-zero isSandbox is stored as given.
     */
    public ApiOrderInfo(String goodsName, String goodsDesc, String goodsId,
                        String mkOrderId, String cpNotifyUrl, String cpExt,
                        int isSandbox, int payType, int payStone,
                        int payMoney, int exchangeGoldRate) {
        this.goodsName = goodsName;
        this.goodsDesc = goodsDesc;
        this.goodsId = goodsId;
        this.mkOrderId = mkOrderId;
        this.cpNotifyUrl = cpNotifyUrl;
        this.cpExt = cpExt;
        this.isSandbox = isSandbox;
        this.payType = payType;
        this.payStone = payStone;
        this.payMoney = payMoney;
        this.exchangeGoldRate = exchangeGoldRate;
    }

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

    public String getMkOrderId() {
        return mkOrderId;
    }

    public void setMkOrderId(String mkOrderId) {
        this.mkOrderId = mkOrderId;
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

    public void setIsSandbox(int isSandbox) {
        this.isSandbox = isSandbox;
    }

    public int getPayType() {
        return payType;
    }

    /**
     * Accepts any int, although MkPayType defines only PAY_GOOGLE, 1000.
     */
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
        // Null strings show as the text null, and the int fields print unquoted.
        return "ApiOrderInfo{" +
                "goodsName='" + goodsName + '\'' +
                ", goodsDesc='" + goodsDesc + '\'' +
                ", goodsId='" + goodsId + '\'' +
                ", mkOrderId='" + mkOrderId + '\'' +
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
     * Returns the constant 1L through a static method, independent of any instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
