/*
 * Stand-in for Google Play's in-app billing service (the Play Store's
 * "com.android.vending.billing.InAppBillingService.BIND" service, package com.android.vending)
 * and its buy screen. The real service is not here; this one supports "inapp" items and keeps
 * the owned purchases in memory.
 *
 * It answers UNPAID: a purchase ends not bought and nothing becomes owned. Only test code may set
 * `paid`; then a confirmed purchase comes back owned (purchase JSON built from the buy request)
 * until it is consumed.
 *
 * install(app) makes the service reachable through bindService under Robolectric. The buy
 * screen is the PendingIntent getBuyIntent hands out; the host answers it with answerBuy and
 * feeds the Answer to the requesting activity's onActivityResult.
 */
package standin;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class PlayBillingService extends IInAppBillingService.Stub {
    public static final String ACTION_BIND = "com.android.vending.billing.InAppBillingService.BIND";
    public static final String VENDING_PACKAGE = "com.android.vending";
    /** Action of the buy screen's Intent; extras EXTRA_PACKAGE, EXTRA_SKU, EXTRA_PAYLOAD. */
    public static final String ACTION_BUY = "standin.PlayBillingService.BUY";
    public static final String EXTRA_PACKAGE = "packageName";
    public static final String EXTRA_SKU = "sku";
    public static final String EXTRA_PAYLOAD = "developerPayload";

    static final int RESULT_OK = 0;
    static final int RESULT_USER_CANCELED = 1;
    static final int RESULT_BILLING_UNAVAILABLE = 3;
    static final int RESULT_ITEM_UNAVAILABLE = 4;
    static final int RESULT_ITEM_ALREADY_OWNED = 7;
    static final int RESULT_ITEM_NOT_OWNED = 8;

    /** Set only by tests: when true, a confirmed purchase is paid and becomes owned. */
    public static boolean paid = false;

    /** What the buy screen gives back: the activity result code and its data. */
    public static final class Answer {
        public final int resultCode;
        public final Intent data;

        Answer(int resultCode, Intent data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    private static PlayBillingService installed;

    private final Context context;
    /** sku -> purchase JSON of the owned, not yet consumed purchases */
    private final Map<String, JSONObject> owned = new LinkedHashMap<>();
    private Intent lastBuyIntent;
    private int buyRequests = 0;
    private int orders = 0;

    private PlayBillingService(Context context) {
        this.context = context;
    }

    /** Registers a fresh service (nothing owned) as the one bindService reaches for the Play billing intent. */
    public static void install(Application app) {
        installed = new PlayBillingService(app);
        Intent bind = new Intent(ACTION_BIND).setPackage(VENDING_PACKAGE);
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(VENDING_PACKAGE, PlayBillingService.class.getName()), installed);
    }

    /**
     * The buy screen's answer. buyIntent is the buy screen's Intent (with EXTRA_SKU); when it is null
     * or carries no sku (e.g. the empty fill-in Intent), the last buy request is answered.
     * confirm = the player pressed buy. Unless a test set paid, nothing is bought.
     */
    public static Answer answerBuy(Intent buyIntent, boolean confirm) {
        return installed.answer(buyIntent != null && buyIntent.hasExtra(EXTRA_SKU) ? buyIntent : installed.lastBuyIntent, confirm);
    }

    private synchronized Answer answer(Intent buy, boolean confirm) {
        if (!confirm) {
            return new Answer(Activity.RESULT_CANCELED, new Intent().putExtra("RESPONSE_CODE", RESULT_USER_CANCELED));
        }
        if (!paid) {
            // not paid: the item cannot be had here
            return new Answer(Activity.RESULT_CANCELED, new Intent().putExtra("RESPONSE_CODE", RESULT_ITEM_UNAVAILABLE));
        }
        String sku = buy.getStringExtra(EXTRA_SKU);
        if (owned.containsKey(sku)) {
            return new Answer(Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", RESULT_ITEM_ALREADY_OWNED));
        }
        orders++;
        String packageName = buy.getStringExtra(EXTRA_PACKAGE);
        JSONObject purchase = new JSONObject();
        try {
            purchase.put("orderId", "GPA.standin." + orders);
            purchase.put("packageName", packageName);
            purchase.put("productId", sku);
            purchase.put("purchaseState", 0);
            purchase.put("developerPayload", buy.getStringExtra(EXTRA_PAYLOAD));
            purchase.put("purchaseToken", "token." + packageName + "." + sku + "." + orders);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        owned.put(sku, purchase);
        return new Answer(Activity.RESULT_OK, new Intent()
                .putExtra("RESPONSE_CODE", RESULT_OK)
                .putExtra("INAPP_PURCHASE_DATA", purchase.toString()));
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return apiVersion >= 3 && "inapp".equals(type) ? RESULT_OK : RESULT_BILLING_UNAVAILABLE;
    }

    @Override
    public synchronized Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle b = new Bundle();
        if (isBillingSupported(apiVersion, packageName, type) != RESULT_OK) {
            b.putInt("RESPONSE_CODE", RESULT_BILLING_UNAVAILABLE);
            return b;
        }
        if (owned.containsKey(sku)) {
            b.putInt("RESPONSE_CODE", RESULT_ITEM_ALREADY_OWNED);
            return b;
        }
        lastBuyIntent = new Intent(ACTION_BUY)
                .putExtra(EXTRA_PACKAGE, packageName)
                .putExtra(EXTRA_SKU, sku)
                .putExtra(EXTRA_PAYLOAD, developerPayload);
        buyRequests++;
        b.putInt("RESPONSE_CODE", RESULT_OK);
        b.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, buyRequests, lastBuyIntent, PendingIntent.FLAG_IMMUTABLE));
        return b;
    }

    @Override
    public synchronized Bundle getPurchases(int apiVersion, String packageName, String type) {
        Bundle b = new Bundle();
        if (isBillingSupported(apiVersion, packageName, type) != RESULT_OK) {
            b.putInt("RESPONSE_CODE", RESULT_BILLING_UNAVAILABLE);
            return b;
        }
        b.putInt("RESPONSE_CODE", RESULT_OK);
        ArrayList<String> purchaseDataList = new ArrayList<>();
        for (JSONObject purchase : owned.values()) {
            purchaseDataList.add(purchase.toString());
        }
        b.putStringArrayList("INAPP_PURCHASE_DATA_LIST", purchaseDataList);
        return b;
    }

    @Override
    public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        for (Map.Entry<String, JSONObject> e : owned.entrySet()) {
            if (e.getValue().optString("purchaseToken").equals(purchaseToken)) {
                owned.remove(e.getKey());
                return RESULT_OK;
            }
        }
        return RESULT_ITEM_NOT_OWNED;
    }
}
