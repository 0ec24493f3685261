/*
 * Integer code for the payment channel; Google payment is the only one defined.
 */
package com.taldalio.gamesdk.define;

/**
 * 支付类型
 */
public class MkPayType {
    public static int PAY_GOOGLE = 1000;   //谷歌支付
}
