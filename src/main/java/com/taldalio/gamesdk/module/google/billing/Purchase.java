/*
 * Parses one purchase JSON string into order id, SKU (read from productId), developer payload and
 * token. It also keeps the raw text so it can be returned unchanged later.
 */
package com.taldalio.gamesdk.module.google.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一笔谷歌支付购买记录，由 Play 结算服务返回的购买 JSON 解析而来。
 */
public class Purchase {
    String mOrderId;
    String mSku;
    String mDeveloperPayload;
    String mToken;
    String mOriginalJson;

    public Purchase(String jsonPurchaseInfo) throws JSONException {
        mOriginalJson = jsonPurchaseInfo;
        // Malformed JSON throws JSONException to the caller, while a missing key becomes an empty
        // string through optString instead of failing.
        JSONObject o = new JSONObject(mOriginalJson);
        mOrderId = o.optString("orderId");
        mSku = o.optString("productId");
        mDeveloperPayload = o.optString("developerPayload");
        mToken = o.optString("purchaseToken");
    }

    public String getOrderId() { return mOrderId; }
    public String getSku() { return mSku; }
    public String getDeveloperPayload() { return mDeveloperPayload; }
    public String getToken() { return mToken; }
    public String getOriginalJson() { return mOriginalJson; }
}
