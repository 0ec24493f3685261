/*
 * Holds owned purchases keyed by SKU, in insertion order. addPurchase fills the map from inside
 * the package; the getters expose a fresh list copy or a comma-joined SKU string.
 */
package com.taldalio.gamesdk.module.google.billing;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 库存：查询到的已拥有（未消耗）商品，按 Sku 存放。
 */
public class Inventory {
    Map<String, Purchase> mPurchaseMap = new LinkedHashMap<String, Purchase>();

    Inventory() { }

    /** 全部已拥有商品 */
    public List<Purchase> getAllPurchasesList() {
        return new ArrayList<Purchase>(mPurchaseMap.values());
    }

    /** 全部已拥有商品的 Sku，以逗号分隔 */
    public String getAllOwnedSkusStr() {
        return TextUtils.join(",", mPurchaseMap.keySet());
    }

    /**
     * A second purchase with the same SKU replaces the first but keeps the first one's position in
     * the LinkedHashMap.
     */
    void addPurchase(Purchase p) {
        mPurchaseMap.put(p.getSku(), p);
    }
}
