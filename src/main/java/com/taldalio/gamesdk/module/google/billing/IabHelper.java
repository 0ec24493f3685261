/*
 * Talks to the Play billing service through an AIDL binder. startSetup binds and reports through
 * its listener once the service answers, and the other calls use the bound service reference, so
 * setup has to connect first. queryInventoryAsync and consumeAsync run the remote calls on a new
 * thread and post their results to the main looper; launchPurchaseFlow opens the buy screen, and
 * handleActivityResult finishes that purchase later. A single busy flag guarded by mAsyncLock lets
 * one operation run at a time: flagStartAsync sets it or throws, and flagEndAsync clears it and
 * carries out any deferred dispose.
 */
package com.taldalio.gamesdk.module.google.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 谷歌应用内结算（In-app Billing v3）封装：绑定 Play 结算服务，检查 inapp 支持，
 * 查询已拥有商品、消耗商品、拉起购买界面并解析其返回的购买数据。
 * 异步操作在后台线程执行，结果在主线程回调；同一时间只允许一个异步操作。
 * 购买签名不在客户端校验，购买数据交由 SDK 服务器（/googlePayNotify）核对。
 */
public class IabHelper {
    private static final String TAG = "IabHelper";

    /**
     * Every service call passes version 3 and the inapp item type, so subscriptions are never
     * queried or bought here.
     */
    private static final int API_VERSION = 3;
    private static final String ITEM_TYPE_INAPP = "inapp";

    // Play 结算服务响应码
    private static final int BILLING_RESPONSE_RESULT_OK = 0;
    private static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    // IabHelper 自身错误码
    private static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    /**
     * These codes are negative so they stand apart from the service response codes above when both
     * reach the same listener.
     */
    private static final int IABHELPER_BAD_RESPONSE = -1002;
    private static final int IABHELPER_SEND_INTENT_FAILED = -1004;
    private static final int IABHELPER_USER_CANCELLED = -1005;

    // Play 结算服务返回数据的键
    private static final String RESPONSE_CODE = "RESPONSE_CODE";
    private static final String RESPONSE_BUY_INTENT = "BUY_INTENT";
    private static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    private static final String RESPONSE_INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";

    /** 已有异步操作在进行时抛出 */
    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public interface OnConsumeMultiFinishedListener {
        void onConsumeMultiFinished(List<Purchase> purchases, List<IabResult> results);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    private boolean mDebugLog = false;
    private Context mContext;
    private ServiceConnection mServiceConn;
    private IInAppBillingService mService;
    /**
     * Background threads post their callbacks through this handler, so listeners run on the main
     * thread whichever thread started the operation.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * mAsyncInProgress, mAsyncOperation and mDisposeAfterAsync are read and written only inside
     * synchronized(mAsyncLock), since an operation can start on one thread and end on another.
     */
    private final Object mAsyncLock = new Object();
    private boolean mAsyncInProgress = false;
    private String mAsyncOperation = "";
    private boolean mDisposeAfterAsync = false;

    // 进行中的购买
    private int mRequestCode;
    /**
     * mRequestCode and mPurchaseListener together mark a purchase waiting for its activity result;
     * clearing the listener is what makes handleActivityResult ignore later results.
     */
    private OnIabPurchaseFinishedListener mPurchaseListener;

    /**
     * Keeps the application context so the service binding is not tied to one activity's lifetime.
     */
    public IabHelper(Context ctx, String base64PublicKey) {
        mContext = ctx.getApplicationContext();
    }

    public void enableDebugLogging(boolean enable) {
        mDebugLog = enable;
    }

    /**
     * 绑定 Play 结算服务并检查 inapp 支持，结果在主线程回调
     */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        logDebug("Starting in-app billing setup.");
        mServiceConn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // asInterface turns the raw binder into the AIDL proxy; a null result is reported
                // as billing unavailable and setup stops.
                mService = IInAppBillingService.Stub.asInterface(service);
                if (mService == null) {
                    listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                            "Billing service unavailable on device."));
                    return;
                }
                try {
                    // Any code other than 0 is passed to the listener unchanged, e.g. 3 for
                    // billing unavailable.
                    int response = mService.isBillingSupported(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP);
                    if (response != BILLING_RESPONSE_RESULT_OK) {
                        listener.onIabSetupFinished(new IabResult(response, "Error checking for billing v3 support."));
                        return;
                    }
                    logDebug("In-app billing version 3 supported.");
                    listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
                } catch (RemoteException e) {
                    listener.onIabSetupFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION,
                            "RemoteException while setting up in-app billing."));
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                logDebug("Billing service disconnected.");
                // After a disconnect mService is null, so later operations that read it have no
                // service to call until setup connects again.
                mService = null;
            }
        };

        // The explicit package points the bind intent at the Play Store app; Android 5.0 and later
        // reject implicit service intents.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        // bindService returns false when no matching service exists; the listener then hears
        // billing unavailable at once, and mServiceConn is cleared so dispose does not try to
        // unbind.
        if (!mContext.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE)) {
            mServiceConn = null;
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing service unavailable on device."));
        }
    }

    /**
     * 查询已拥有（未消耗）的 inapp 商品
     */
    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        // The flag is set before the thread starts, so a second call made before this result is
        // posted throws IabAsyncInProgressException instead of running alongside.
        flagStartAsync("refresh inventory");
        // The service and package name are captured on the calling thread, and the worker uses
        // these copies, so a dispose that nulls mService while the query runs does not change the
        // reference being called.
        final IInAppBillingService service = mService;
        final String packageName = mContext.getPackageName();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Inventory inv = new Inventory();
                IabResult result;
                try {
                    Bundle ownedItems = service.getPurchases(API_VERSION, packageName, ITEM_TYPE_INAPP);
                    int response = getResponseCode(ownedItems);
                    if (response != BILLING_RESPONSE_RESULT_OK) {
                        result = new IabResult(response, "Error refreshing inventory (querying owned items).");
                    } else {
                        // Each entry is one purchase JSON string; an entry that fails to parse
                        // ends the loop with a bad-response result, and purchases added before it
                        // stay in the inventory that is passed on.
                        ArrayList<String> purchaseDataList = ownedItems.getStringArrayList(RESPONSE_INAPP_PURCHASE_DATA_LIST);
                        for (String purchaseData : purchaseDataList) {
                            inv.addPurchase(new Purchase(purchaseData));
                        }
                        result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
                    }
                } catch (RemoteException e) {
                    result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.");
                } catch (JSONException e) {
                    result = new IabResult(IABHELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.");
                }
                final IabResult finalResult = result;
                // flagEndAsync runs on the main thread just before the listener, so the listener
                // may start a new operation, such as a consume, from inside its callback.
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        flagEndAsync();
                        listener.onQueryInventoryFinished(finalResult, inv);
                    }
                });
            }
        }).start();
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) throws IabAsyncInProgressException {
        // Wraps the one purchase in a singleton list so both overloads share consumeAsyncInternal,
        // passing the other listener as null.
        consumeAsyncInternal(Collections.singletonList(purchase), listener, null);
    }

    public void consumeAsync(List<Purchase> purchases, OnConsumeMultiFinishedListener listener) throws IabAsyncInProgressException {
        consumeAsyncInternal(purchases, null, listener);
    }

    private void consumeAsyncInternal(final List<Purchase> purchases, final OnConsumeFinishedListener singleListener,
                                      final OnConsumeMultiFinishedListener multiListener) throws IabAsyncInProgressException {
        flagStartAsync("consume");
        final IInAppBillingService service = mService;
        final String packageName = mContext.getPackageName();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each loop pass adds exactly one result, in purchase order, so results.get(i)
                // describes purchases.get(i).
                final List<IabResult> results = new ArrayList<IabResult>();
                for (Purchase purchase : purchases) {
                    try {
                        // The item is identified by its purchase token; a failure for one purchase
                        // is recorded and the loop moves on to the next.
                        int response = service.consumePurchase(API_VERSION, packageName, purchase.getToken());
                        if (response == BILLING_RESPONSE_RESULT_OK) {
                            results.add(new IabResult(response, "Successful consume of sku " + purchase.getSku()));
                        } else {
                            results.add(new IabResult(response, "Error consuming sku " + purchase.getSku()));
                        }
                    } catch (RemoteException e) {
                        results.add(new IabResult(IABHELPER_REMOTE_EXCEPTION,
                                "Remote exception while consuming. PurchaseInfo: " + purchase.getOriginalJson()));
                    }
                }
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        flagEndAsync();
                        if (singleListener != null) {
                            // The single-purchase form reads element 0, which is the purchase
                            // wrapped by consumeAsync(Purchase, ...).
                            singleListener.onConsumeFinished(purchases.get(0), results.get(0));
                        }
                        if (multiListener != null) {
                            multiListener.onConsumeMultiFinished(purchases, results);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 拉起 Play 购买界面，extraData 作为 developerPayload（即订单号）；
     * 结果经 Activity.onActivityResult 交给 handleActivityResult
     */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) throws IabAsyncInProgressException {
        // The busy flag stays set after the buy screen starts and is cleared only by
        // handleActivityResult or by the error paths below, so no other async operation can begin
        // while the purchase is open.
        flagStartAsync("launchPurchaseFlow");
        try {
            logDebug("Constructing buy intent for " + sku);
            // extraData is sent as the developer payload, which Play returns inside the purchase
            // JSON.
            Bundle buyIntentBundle = mService.getBuyIntent(API_VERSION, mContext.getPackageName(), sku, ITEM_TYPE_INAPP, extraData);
            int response = getResponseCode(buyIntentBundle);
            if (response != BILLING_RESPONSE_RESULT_OK) {
                flagEndAsync();
                listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item"), null);
                return;
            }
            PendingIntent pendingIntent = buyIntentBundle.getParcelable(RESPONSE_BUY_INTENT);
            // The request code and listener are saved before the screen starts so
            // handleActivityResult can match the returned result to this purchase.
            mRequestCode = requestCode;
            mPurchaseListener = listener;
            // The fill-in intent is empty and all three flag arguments are 0, so the pending
            // intent is sent as Play built it.
            act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            flagEndAsync();
            mPurchaseListener = null;
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent."), null);
        } catch (RemoteException e) {
            flagEndAsync();
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION,
                    "Remote exception while starting purchase flow"), null);
        }
    }

    /**
     * 处理购买界面的返回；是本次购买的结果时返回 true
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Another request code, or no purchase pending, returns false and leaves all state
        // untouched so the caller can hand the result elsewhere.
        if (requestCode != mRequestCode || mPurchaseListener == null) {
            return false;
        }
        OnIabPurchaseFinishedListener listener = mPurchaseListener;
        // The listener is cleared and the busy flag released before any callback, so a repeated
        // result for the same code returns false and the listener may start a new operation.
        mPurchaseListener = null;
        flagEndAsync();

        if (data == null) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Null data in IAB result"), null);
            return true;
        }
        // A missing RESPONSE_CODE extra counts as OK (0), so the outcome then rests on resultCode
        // and the purchase data.
        int responseCode = data.getIntExtra(RESPONSE_CODE, BILLING_RESPONSE_RESULT_OK);
        String purchaseData = data.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA);
        logDebug("Purchase result: resultCode " + resultCode + ", response " + responseCode);

        // Order of checks: both codes OK requires parseable purchase data; otherwise a non-OK
        // service code is passed on; otherwise the service said OK but resultCode was not
        // RESULT_OK (e.g. RESULT_CANCELED), which is reported as user cancelled with -1005.
        if (resultCode == Activity.RESULT_OK && responseCode == BILLING_RESPONSE_RESULT_OK) {
            if (purchaseData == null) {
                listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE,
                        "IAB returned null purchaseData"), null);
                return true;
            }
            try {
                listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), new Purchase(purchaseData));
            } catch (JSONException e) {
                listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data."), null);
            }
        } else if (responseCode != BILLING_RESPONSE_RESULT_OK) {
            listener.onIabPurchaseFinished(new IabResult(responseCode, "Problem purchasing item."), null);
        } else {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
        }
        return true;
    }

    /**
     * 释放结算服务；有异步操作进行时，待其结束后释放
     */
    public void disposeWhenFinished() {
        // While an operation runs, dispose is deferred by setting mDisposeAfterAsync, and
        // flagEndAsync performs it when that operation ends.
        synchronized (mAsyncLock) {
            if (mAsyncInProgress) {
                mDisposeAfterAsync = true;
                return;
            }
        }
        dispose();
    }

    private void dispose() {
        logDebug("Disposing.");
        // Unbinding is skipped when nothing was bound, e.g. before startSetup or after a failed
        // bindService left mServiceConn null.
        if (mServiceConn != null && mContext != null) {
            mContext.unbindService(mServiceConn);
        }
        mServiceConn = null;
        mService = null;
        mPurchaseListener = null;
    }

    private void flagStartAsync(String operation) throws IabAsyncInProgressException {
        synchronized (mAsyncLock) {
            if (mAsyncInProgress) {
                throw new IabAsyncInProgressException("Can't start async operation (" + operation
                        + ") because another async operation (" + mAsyncOperation + ") is in progress.");
            }
            mAsyncOperation = operation;
            mAsyncInProgress = true;
            logDebug("Starting async operation: " + operation);
        }
    }

    private void flagEndAsync() {
        // The dispose decision is made under the lock, but dispose itself runs after the lock is
        // released, so unbinding never holds mAsyncLock.
        boolean dispose;
        synchronized (mAsyncLock) {
            logDebug("Ending async operation: " + mAsyncOperation);
            mAsyncOperation = "";
            mAsyncInProgress = false;
            dispose = mDisposeAfterAsync;
            mDisposeAfterAsync = false;
        }
        if (dispose) {
            dispose();
        }
    }

    private int getResponseCode(Bundle b) {
        // A bundle without RESPONSE_CODE reads as OK (0).
        return b.getInt(RESPONSE_CODE, BILLING_RESPONSE_RESULT_OK);
    }

    private void logDebug(String msg) {
        if (mDebugLog) {
            Log.d(TAG, msg);
        }
    }
}
