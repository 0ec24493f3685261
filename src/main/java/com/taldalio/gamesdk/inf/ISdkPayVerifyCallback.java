/*
 * Delivers a payment verification result: order id, SDK pay order id and extra parameters.
 */
package com.taldalio.gamesdk.inf;

import java.util.Map;

public interface ISdkPayVerifyCallback {
    void onSdkPayVerifyCallback(int orderID,String sdkPayOrderID,Map<String,Object> extraParams);
}
