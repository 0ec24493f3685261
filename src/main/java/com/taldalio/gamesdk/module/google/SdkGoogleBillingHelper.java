/*
 * Wraps the in-app billing helper in a lazily created singleton that sets up billing, launches
 * purchases, consumes them and reports each one to the game server. A purchase runs googlePay,
 * launchPurchaseFlow, the purchase listener, consumeAsync, the consume listener and then
 * payNotify, and its outcome reaches MiKuJobHelper through afterPaySDK. A consumed purchase is
 * saved to a local table with notifyState "false" when order info is at hand, and the row is
 * deleted only after the server answers status 0, so leftover rows are re-sent by getGPMkSddData
 * on the next init. init must run before googlePay, and the host activity must forward
 * onActivityResult.
 */
package com.taldalio.gamesdk.module.google;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;

import com.welbelix.gamesdk.paysss.MkPaySsStrategy;
import com.welbelix.gamesdk.paysss.constant.MkPaySssArgsType;
import com.taldalio.gamesdk.define.MkPayType;
import com.taldalio.gamesdk.define.MkStateCode;
import com.taldalio.gamesdk.entity.ApiOrderInfo;
import com.taldalio.gamesdk.inf.IMkRequestCallback;
import com.taldalio.gamesdk.job.MiKuJobHelper;
import com.taldalio.gamesdk.module.BaseHelper;
import com.taldalio.gamesdk.module.appflyer.SdkAppsFlyerHelper;
import com.taldalio.gamesdk.module.google.billing.IabBroadcastReceiver;
import com.taldalio.gamesdk.module.google.billing.IabHelper;
import com.taldalio.gamesdk.module.google.billing.IabResult;
import com.taldalio.gamesdk.module.google.billing.Inventory;
import com.taldalio.gamesdk.module.google.billing.Purchase;
import com.taldalio.gamesdk.net.GameSDKApiManager;
import com.taldalio.gamesdk.util.MkLog;
import com.taldalio.gamesdk.util.MkUtil;
import com.taldalio.gamesdk.view.LoadingProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @describe     google支付封装组件
 */
public class SdkGoogleBillingHelper extends BaseHelper {
    /*日志标签*/
    @Override
    public String setLogTag() {
        return "google billing";
    }

    /*单例*/
    private static SdkGoogleBillingHelper instance;
    /**
     * Creates the shared instance on the first call and returns it on every later one, so the
     * fields and listeners below are shared by all callers.
     */
    public static SdkGoogleBillingHelper getInstance() {
        if (instance == null) {
            instance = new SdkGoogleBillingHelper();
        }
        return instance;
    }

    /**
     * Set by init and replaced on each googlePay; billing callbacks use it for resource strings,
     * tips and afterPaySDK.
     */
    private Activity mActivity; //上下文

    /*gp声明*/
    private IabHelper mIabHelper;       //谷歌支付组件
    /**
     * Static and set true only by a successful setup callback; googlePay and launchPurchaseFlow
     * refuse to buy while it is false.
     */
    private static boolean isInitSuccess = false; //是否初始化成功
    /**
     * Stays empty until setup fails; googlePay shows it as the tip when billing is not ready.
     */
    private static String initErrorMsg = "";

    /**
     * Order of the purchase in progress, set by googlePay; the consume listener saves it to the
     * local table, and while it is null no row is written.
     */
    private ApiOrderInfo fsOrderInfo;   //订单信息
    /**
     * Read when a notify request succeeds, so it holds whichever value was set last, by googlePay
     * or by the last row replayed from the local table.
     */
    private int paymentEventValue;     //适配appsFlyer的订单金额字段

	/*支付所用到的常量值*/
    private final int RC_REQUEST = 10001; //requestCode
    /**
     * True while a query has found owned purchases that are not yet consumed; while true,
     * launchPurchaseFlow re-queries instead of buying.
     */
    private boolean isNeedQueryInventory = false;
    /**
     * Retry counter for a single consume; reset on success and when retries are given up.
     */
    private int consumeAsyncTimes = 0;

    /**
     * Registered in init and unregistered in closeIabGPPayHelper.
     */
    private IabBroadcastReceiver mBroadcastReceiver;//Broadcast receiver for Google Play Billing purchase state changes

    /*初始化**/
    public void init(final Activity activity, final IMkRequestCallback sdkInitCallback) {
        mActivity = activity;

        // The helper is built before setup; the setup listener runs later, so the database and
        // receiver steps after startSetup run before setup is known to have succeeded.
        mIabHelper = new IabHelper(activity, "");
        final boolean isDebug = MkUtil.getSdkIsDebug();
        printDebugLog("初始化谷歌支付组件");
        mIabHelper.enableDebugLogging(isDebug); //开启调试

        // Start setup. This is asynchronous and the specified listener will be called once setup completes.
        mIabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			/*
			* onIabSetupFinished回调中的result变量，returns success if setup successful
			*/
            public void onIabSetupFinished(IabResult result) {
                // On failure isInitSuccess stays false, so later googlePay calls show initErrorMsg
                // instead of buying.
                if (!result.isSuccess()) { // Oh noes, there was a problem.
                    printErrorLog("Problem setting up in-app billing: " + result + " Response" + result.getResponse());
                    initErrorMsg = MkUtil.getReflectResString(activity, "mk_game_pay_gp_un_support_tip");
                    onInitFailed(activity, initErrorMsg, sdkInitCallback);
                } else {
                    // Have we been disposed of in the meantime? If so, quit.
                    if (mIabHelper == null) {
                        // mIabHelper is null here when closeIabGPPayHelper ran before setup
                        // finished.
                        printErrorLog("Have we been disposed of in the meantime? If so, quit");
                        initErrorMsg = MkUtil.getReflectResString(activity, "mk_game_pay_gp_init_failed_tip");
                        onInitFailed(activity, initErrorMsg, sdkInitCallback);
                        return;
                    } else {
                        // The flag is set first, then owned purchases left from earlier sessions
                        // are queried for consumption.
                        isInitSuccess = true;
                        //进入检测本地是否存在未消耗商品逻辑判断
                        queryInventoryAsync();
                        // Success is reported right after the query starts, without waiting for
                        // its result.
                        onInitSuccess(activity, sdkInitCallback);
                    }
                }
            }
        });

        //本地存储补单信息机制
        initMkSssDb(activity);
        //初始化的时候 进行本地补单操作
        getGPMkSddData(activity);

        /* Important:Dynamically register for broadcast receiver here */
        mBroadcastReceiver = new IabBroadcastReceiver(new QueryIabBroadcastListener());
        // Listens for the billing purchases-updated action so any change in purchase state
        // triggers a new inventory query through QueryIabBroadcastListener.
        IntentFilter broadcastFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        // Registered on the activity passed to init; closeIabGPPayHelper needs that same activity
        // to unregister it.
        activity.registerReceiver(mBroadcastReceiver, broadcastFilter);
    }

    /**
     * 收到购买状态变化广播时重新查询库存
     */
    class QueryIabBroadcastListener implements IabBroadcastReceiver.IabBroadcastListener {
        @Override
        public void receivedBroadcast() {
            // Received a broadcast notification that the inventory of items has changed
            printDebugLog("Received broadcast notification. Querying inventory.");
            // If another async operation is running, the query throws and is reported as a failed
            // payment.
            queryInventoryAsync();
        }
    }

    /**
     * 初始化失败
     * @param activity
     * @param initErrorMsg
     * @param sdkInitCallback
     */
    private void onInitFailed(Activity activity, String initErrorMsg, IMkRequestCallback sdkInitCallback) {
        // With a null callback the failure is only logged; no tip is shown.
        if (sdkInitCallback != null) {
            MkUtil.showTip(activity, initErrorMsg);
            sdkInitCallback.onFusionSDKRequestCallback(1, "初始化失败", null);
        }
    }

    /**
     * 初始化成功
     * @param activity
     * @param sdkInitCallback
     */
    private void onInitSuccess(Activity activity, IMkRequestCallback sdkInitCallback) {
        if (sdkInitCallback != null) {
            // Status 0 means success to the init caller; onInitFailed reports 1.
            sdkInitCallback.onFusionSDKRequestCallback(0, "初始化成功", null);
        }
        printDebugLog("初始化成功");
    }

    /**********ITab 接口回调方法列表*************/

    /**
     * 初始化IabHelper成功后，检测库存更新/查询本地未消耗商品
     */
    private void queryInventoryAsync() {
        // The helper runs one async operation at a time; starting a query during another throws
        // IabAsyncInProgressException, handled below.
        try {
            if (mIabHelper != null)
                mIabHelper.queryInventoryAsync(qFinishedListener);
        } catch (IabHelper.IabAsyncInProgressException e) {
            String errorTip = MkUtil.getReflectResString(mActivity, "mk_game_pay_gp_as_query_tip");
            // Reported through afterPaySDK as a failed payment.
            afterPaySDK(mActivity, false, MkStateCode.MK_SDK_PAY_FAILED, errorTip);
            printErrorLog("Error querying inventory. Another async operation in progress.");
        }
    }

    //检测本地是否存在未消耗商品的回调
    private  IabHelper.QueryInventoryFinishedListener qFinishedListener = new IabHelper.QueryInventoryFinishedListener() {

        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inv) {

            // Have we been disposed of in the meantime? If so, quit.
            if (mIabHelper == null)
                return;

            // A failed query is only logged, and isNeedQueryInventory keeps its previous value.
            if (result.isFailure()) {
                printDebugLog("查询失败：" + result); //Handle failure here
                return;
            } else {
                printDebugLog("查询完成");
                List<Purchase> purchases = inv.getAllPurchasesList();
                // All owned purchases are consumed in one batch, and the flag stays true until a
                // batch result succeeds.
                if (purchases.size() > 0) {
                    printDebugLog("本地存在未消耗商品");
                    printDebugLog("Sku:" + inv.getAllOwnedSkusStr());
                    isNeedQueryInventory = true;
                    consumeAllPurchase(inv);
                } else {
                    isNeedQueryInventory = false;
                    // Closes the loading dialog that launchPurchaseFlow showed when it re-queried;
                    // the purchase is not relaunched, so the caller must call googlePay again.
                    LoadingProgressDialog.getInstance().disProgressDialog();
                    printDebugLog("本地不存在未消耗商品");
                }
            }
        }
    };

    /**
     * 执行异步消耗方法
     */
    private void consumeAsync(Purchase purchase) {
        // Unlike queryInventoryAsync, any exception is caught here and reported as a failed
        // payment.
        try {
            mIabHelper.consumeAsync(purchase, mConsumeFinishedListener);
        } catch (Exception e) {
            String errorTip = MkUtil.getReflectResString(mActivity, "mk_game_pay_gp_as_consume_tip");
            afterPaySDK(mActivity, false, MkStateCode.MK_SDK_PAY_FAILED, errorTip);
            printErrorLog("Error consuming gas. Another async operation in progress.");
        }
    }

    /**
     * 执行多个Sku商品消耗回调方法
     * @param inventory 构建的多个Sku商品库存信息
     */
    private void consumeAllPurchase(Inventory inventory) {
        try {
            // One batch call; multiFinishedListener gets the purchases with their results.
            mIabHelper.consumeAsync(inventory.getAllPurchasesList(), multiFinishedListener);
        } catch (Exception e) {
            String errorTip = MkUtil.getReflectResString(mActivity, "mk_game_pay_gp_as_all_consume_tip");
            printErrorLog("Error consuming gas. Another async operation in progress.");
            afterPaySDK(mActivity, false, MkStateCode.MK_SDK_PAY_FAILED, errorTip);
        }
    }

    /**
     * 回调方法执行，首先是检测当前的是否存在未消耗商品，有则先进行商品的调用消耗
     */
    private IabHelper.OnConsumeMultiFinishedListener multiFinishedListener = new IabHelper.OnConsumeMultiFinishedListener() {
        @Override
        public void onConsumeMultiFinished(List<Purchase> purchases, List<IabResult> results) {
            // Closed first, whatever the results.
            LoadingProgressDialog.getInstance().disProgressDialog();
            //策略：每个循环都当作是一个消耗，
            for (int i = 0; i < purchases.size(); i++) {
                // Result i is read for purchase i, so the two lists are taken as index-aligned.
                if (results.get(i).isSuccess()) {
                    // One success clears the flag even if other purchases in the batch failed.
                    isNeedQueryInventory = false;
                    Purchase purchase = purchases.get(i);
                    printDebugLog("调用消耗全部接口成功,Sru:" + purchase.getSku());

                    //补单操作，防止意外补单机制
                    //先以未通知状态存储订单数据，通知成功后删除
                    ApiOrderInfo apiOrderInfo = new ApiOrderInfo(purchase.getSku(), purchase.getSku(), purchase.getSku(),
                                                                 purchase.getDeveloperPayload(), "", "", 0, MkPayType.PAY_GOOGLE, 1, 1, 10);
                    // Saved as not notified before the request, so if the request fails the row
                    // stays for getGPMkSddData; payNotify4Local then uses the developer payload as
                    // the orderID of the row to delete.
                    insertOrUpdateSssData(mActivity, purchase.getOriginalJson(), String.valueOf(Boolean.FALSE), apiOrderInfo);
                    // 执行服务器通知逻辑
                    payNotify4Local(mActivity, purchase.getDeveloperPayload(), purchase.getSku(), purchase.getOriginalJson());
                } else {
                    // A failed item only shows a tip; it is left for a later query.
                    printDebugLog("调用消耗全部接口失败：" + String.valueOf(results.get(i)));
                    String errorTip = MkUtil.getReflectResString(mActivity, "mk_game_pay_gp_all_consume_tip");
                    showTip(mActivity, errorTip);
                }
            }
        }
    };

    /**
     * 异步加载回调，调用具体的某个Sku商品的消耗逻辑回用逻辑
     */
    private IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        /**
         * @see IabHelper.OnConsumeFinishedListener
         */
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            // Callbacks after closeIabGPPayHelper return here, since that method sets the field to
            // null.
            if (mIabHelper == null)
                return;

            if (result.isSuccess()) { // Handle successful purchase
                consumeAsyncTimes = 0;
                // Saves fsOrderInfo as not notified, then payNotify sends the request with
                // isCallback true so the game receives the result.
                printDebugLog("调用消耗接口成功, Sku:" + purchase.getSku()
                                + " , orderID:" + purchase.getOrderId());
                //补单机制 消耗操作成功后 以未通知状态存储订单数据
                insertOrUpdateSssData(mActivity, purchase.getOriginalJson(), String.valueOf(Boolean.FALSE), fsOrderInfo);
                // 开始支付通知服务器操作
                payNotify(mActivity, purchase.getDeveloperPayload(), purchase.getSku(), purchase.getOriginalJson());

            } else {
                // Example: the first consume fails, the counter goes 0 to 1 and it retries; after
                // the fourth failure the counter is 3, so it resets and reports failure, giving
                // four attempts in all.
                if (consumeAsyncTimes >= 3) {
                    consumeAsyncTimes = 0;
                    String errorTip = MkUtil.getReflectResString(mActivity, "mk_game_pay_gp_consume_tip");
                    afterPaySDK(mActivity, false, MkStateCode.MK_SDK_PAY_FAILED, errorTip);
                    return;
                }
                consumeAsyncTimes++;
                printDebugLog("调用消耗接口失败: " + result + " " + consumeAsyncTimes);
                consumeAsync(purchase);
            }
        }
    };

    //Callback for when a purchase is finished
    private IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            if (mIabHelper == null)
                return;
            // The billing response code becomes the failure code passed to afterPaySDK, with the
            // result text as its message.
            if (result.isFailure()) {
                String mkTryAgain = MkUtil.getReflectResString(mActivity, "mk_game_pay_gp_try_again_tip");
                showTip(mActivity, mkTryAgain);
                String body = "" + result;
                printDebugLog(body);
                afterPaySDK(mActivity, false, result.getResponse(), body);
                return;
            }

            if (!verifyDeveloperPayload(purchase)) {
                printDebugLog("Verify failed:Authenticity verification failed.");
                afterPaySDK(mActivity, false, 24002, "Verify failed:Authenticity verification failed.");
                return;
            }

            printDebugLog("支付成功,Sku:" + purchase.getSku() + " , orderId" + purchase.getOrderId());

            final String sku = purchase.getSku(); //获取的商品Id

            if (purchase.getSku().equals(sku)) {
                printDebugLog("支付成功,调用消耗接口,SKu:" + purchase.getSku()
                                + " , orderId" + purchase.getOrderId());
                // Consumed before the server is told; the local row and the notify happen only
                // after consumption succeeds.
                consumeAsync(purchase);
            }
        }
    };

    /**
     * 服务器回调返回是执行检测订单逻辑，进行补单操作
     */
    private void getGPMkSddData(Activity activity) {
        MkLog.d("检查本地是否存在通知失败订单");
        List<Map> orderList = new ArrayList<Map>();
        //服务器通知失败获取本地订单
        orderList.addAll(MkPaySsStrategy.getInsance().getLocalDbOrderInfo(activity));
        // Rows come from MkPaySsStrategy, which was set up by initMkSssDb just before this call in
        // init.
        if (orderList.size() > 0) {
            MkLog.d("本地存在通知失败订单 将开始进行补单");
        } else {
            MkLog.d("本地不存在通知失败订单！！！");
        }

        for (Map item : orderList) {
            // Boolean.valueOf gives false for null or any text other than "true", so such rows
            // count as not notified and are re-sent.
            boolean notifyState = Boolean.valueOf((String) item.get("notifyState"));
            if (notifyState == Boolean.FALSE) {
                String orderID = String.valueOf(item.get("orderID"));
                String goodsID = String.valueOf(item.get("goodsID"));
                String gpJsonData = String.valueOf(item.get("gpJsonData"));
                // Rows written by insertOrUpdateSssData hold String.valueOf of an int, so they
                // parse back; a non-numeric value would throw NumberFormatException.
                paymentEventValue = Integer.parseInt((String) item.get("payMoney"));
                MkLog.d("本地订单数据: " + orderID);
                // Replays without telling the game; mActivity was already set by init before this
                // call.
                payNotify4Local(mActivity, orderID, goodsID, gpJsonData);
            }
        }
    }

    /**
     * 服务器通知后删除本地数据，不需要进行补单操作
     */
    private void deleteSssData(Activity activity, String fsBillNum) {
        // Deletes the rows whose orderID column equals fsBillNum.
        MkPaySsStrategy.getInsance().deleteDbData(activity, "orderID", fsBillNum);
    }

    /***********provide method list**********/

    /**
     * 谷歌支付入口
     * @param activity
     */
    public void googlePay(final Activity activity, String googleSku, final ApiOrderInfo orderInfo) {
        mActivity = activity;
        fsOrderInfo = orderInfo;
        // The order and amount are stored before the init check, so even a refused call replaces
        // them.
        paymentEventValue = fsOrderInfo.getPayMoney();
        if (!isInitSuccess) { //未初始化的话，提示且不走支付流程
            MkUtil.showTip(activity, initErrorMsg);
            return;
        }
        // The order id goes out as the purchase request's extra data; the consume listener later
        // passes purchase.getDeveloperPayload() to payNotify as the key of the row to delete.
        launchPurchaseFlow(activity, googleSku, orderInfo.getMkOrderId());
    }

    /**
     * 执行调用支付接口
     * @param activity
     * @param sku
     * @param fsOrderId
     */
    private void launchPurchaseFlow(Activity activity, String sku, String fsOrderId) {
        try {
            if (!isInitSuccess) {
                //未初始化的话，提示且不走支付流程
                afterPaySDK(mActivity, false, MkStateCode.MK_SDK_PAY_FAILED, "IabHelper init fail.");
                return;
            }
            // While owned purchases remain, a loading dialog is shown and inventory is re-queried
            // instead of buying; the query listener closes the dialog.
            if (isNeedQueryInventory) {
                //Show Loading
                LoadingProgressDialog.getInstance().showProgressDialog(activity,
                        MkUtil.getReflectResString(activity, "mk_api_loading_tip"));
                queryInventoryAsync();
                return;
            }
            // RC_REQUEST is the request code that handleActivityResult matches when
            // onActivityResult is forwarded.
            mIabHelper.launchPurchaseFlow(activity, sku, RC_REQUEST, mPurchaseFinishedListener, fsOrderId);
        } catch (IabHelper.IabAsyncInProgressException e) {
            // Thrown when another async operation, such as a query or consume, is still running.
            String errorTip = MkUtil.getReflectResString(activity, "mk_game_pay_gp_as_pay_tip");
            printErrorLog("Error launching purchase flow. Another async operation in progress.Try again later!");
            afterPaySDK(mActivity, false, MkStateCode.MK_SDK_PAY_FAILED, errorTip);
        }
    }

    //验证订单的唯一性
    boolean verifyDeveloperPayload(Purchase p) {
        p.getDeveloperPayload();
        return true;
    }

    /**
     * 谷歌支付init 初始化本地处理补单机制，防止意外情况的发生
     */
    private void initMkSssDb(Activity activity) {
        // Seven text columns; setDbSqlArgs has to run before initSssDb, which uses these names and
        // columns.
        MkLog.d("初始化本地补单机制");
        HashMap<String, String> dbArgsMap = new HashMap<>();
        dbArgsMap.put("orderID", MkPaySssArgsType.TEXT);
        dbArgsMap.put("goodsDesc", MkPaySssArgsType.TEXT);
        dbArgsMap.put("goodsName", MkPaySssArgsType.TEXT);
        dbArgsMap.put("goodsID", MkPaySssArgsType.TEXT);
        dbArgsMap.put("payMoney", MkPaySssArgsType.TEXT);
        dbArgsMap.put("gpJsonData", MkPaySssArgsType.TEXT);
        dbArgsMap.put("notifyState", MkPaySssArgsType.TEXT);
        MkPaySsStrategy.getInsance().setDbSqlArgs(activity, "mk_gp_sss_db", "mk_gp_sss_tb", dbArgsMap);
        MkPaySsStrategy.getInsance().initSssDb(activity);
    }

    /**
     * 存储或者更新谷歌支付数据内容
     */
    private void insertOrUpdateSssData(Activity activity, String gpJsonStr, String notifyState, ApiOrderInfo orderInfo) {
        // With no order info no row is written, so a failed notify for that purchase cannot be
        // replayed later.
        if (orderInfo == null) {
            MkLog.e("fsOrderInfo is null, no support mk pay sss.");
            return;
        }
        MkLog.d("插入或更新mk sss数据库:" + orderInfo.getGoodsId() + ", "
                                     + orderInfo.getMkOrderId() + ", " + notifyState);
        HashMap<String, String> dbArgsMap = new HashMap<>();
        // Keyed on orderID, so saving the same order again updates its row instead of adding one.
        dbArgsMap.put("orderID", orderInfo.getMkOrderId());
        dbArgsMap.put("goodsDesc", orderInfo.getGoodsDesc());
        dbArgsMap.put("goodsName", orderInfo.getGoodsName());
        dbArgsMap.put("goodsID", orderInfo.getGoodsId());
        dbArgsMap.put("payMoney", String.valueOf(orderInfo.getPayMoney()));
        dbArgsMap.put("gpJsonData", gpJsonStr);
        dbArgsMap.put("notifyState", notifyState);
        MkPaySsStrategy.getInsance().insertOrUpdateSub(activity, "orderID",
                                                       orderInfo.getMkOrderId(), dbArgsMap);
    }

    /**
     * 在UI线程显示提示
     * @param activity
     * @param errorMsg
     */
    private void showTip(final Activity activity, final String errorMsg) {
        // The tip is posted through runOnUiThread so callers on any thread can show it; nothing is
        // shown once mActivity is finishing.
        if (mActivity != null && !mActivity.isFinishing()) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MkUtil.showTip(activity, errorMsg);
                }
            });
        }
    }

    /**
     * 处理谷歌支付返回事件
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Pass on the activity result to the helper for handling
        if (mIabHelper == null)
            return;

        // Returns true when the result belongs to the purchase request; other results are left for
        // the host to handle.
        if (mIabHelper.handleActivityResult(requestCode, resultCode, data)) {
            printDebugLog("onActivityResult handled by IABUtil.");
        }
    }

    /**
     * 注销初始化资源
     */
    public void closeIabGPPayHelper(Activity activity) {
        try {
            printDebugLog("销毁谷歌支付广播接收器");
            // unregisterReceiver throws for a receiver not registered on this activity; the catch
            // below logs it.
            if (mBroadcastReceiver != null)
                activity.unregisterReceiver(mBroadcastReceiver);
            printDebugLog("销毁谷歌支付组件");
            if (mIabHelper != null) {
                //注销ITab
                mIabHelper.disposeWhenFinished();
                mIabHelper = null;
            }
        } catch (Exception exception) {
            printErrorLog(exception.getMessage(), exception);
        }
    }

    /**
     * 本地补单时通知服务器逻辑
     * @param activity
     * @param gpOrderId 订单Id（developerPayload）
     */
    public void payNotify4Local(Activity activity, String gpOrderId, String googleSku, String googleUid) {
        // A replay uses isCallback false: on success it tracks the payment and deletes the row,
        // and on failure the row simply stays.
        printDebugLog("消耗未到账商品成功");
        payNotifyRequest(activity, gpOrderId, googleSku, googleUid, false);
    }

    /**
     * 回调服务器通知具体方法
     * @param activity
     * @param fsBillNum
     * @param googleSku
     * @param googleUid
     */
    public void payNotify(Activity activity, String fsBillNum, String googleSku, String googleUid) {
        // With isCallback true the game receives the success or failure through afterPaySDK.
        payNotifyRequest(activity, fsBillNum, googleSku, googleUid, true);
    }

    /**
     * Only productId and originalJson are sent to the server; fsBillNum is used only to delete the
     * local row.
     */
    private void payNotifyRequest(final Activity activity, final String fsBillNum, final String productId, final String originalJson, final boolean isCallback) {
        //调用服务器通知操作
        GameSDKApiManager.getInstance().callMkSdkGooglePayNotify(activity, productId, originalJson, new IMkRequestCallback() {
            @Override
            public void onFusionSDKRequestCallback(int status, String msg, Map<String, Object> dataMap) {
                // Status 0 is success; a failure keeps the row for the next init and reaches the
                // game only when isCallback is true.
                if (status == 0) {
                    if (isCallback) {
                        String successTip = MkUtil.getReflectResString(activity, "mk_game_pay_gp_pay_success_tip");
                        afterPaySDK(activity, true, 1, successTip);
                    }
                    //进行AppsFlyer数据打点
                    SdkAppsFlyerHelper.getInstance().trackPayment(activity, paymentEventValue, productId);
                    //通知成功后进行数据库删除操作
                    deleteSssData(activity, fsBillNum);
                } else if (isCallback) {
                    afterPaySDK(activity, false, MkStateCode.MK_API_PAY_FAILED, msg);
                }
            }
        });
    }

    /**
     * 支付成功后提交服务器进行验证
     * @param signedData
     * @param signature
     */
    public void payVerifyRequest(String signedData, String signature, final IMkRequestCallback sdkPayVerifyCallback) {
        // Uses mActivity, so init or googlePay must have run first; the server result is passed
        // straight to the caller's callback.
        printDebugLog("signedData" + signedData);
        printDebugLog("signature" + signature);
        //回调服务器验证操作
        GameSDKApiManager.getInstance().callMkSdkGooglePayVerify(mActivity, signedData, signature, new IMkRequestCallback() {
            @Override
            public void onFusionSDKRequestCallback(int status, String msg, Map<String, Object> dataMap) {
                if (sdkPayVerifyCallback != null) {
                    sdkPayVerifyCallback.onFusionSDKRequestCallback(status, msg, dataMap);
                }
            }
        });
    }

    /**
     * 支付完成后最终回调方法
     * @param activity
     * @param isSuccess
     * @param code
     * @param errorMsg
     */
    public void afterPaySDK(Activity activity, boolean isSuccess, int code, String errorMsg) {
        // Every purchase outcome in this class ends here, so MiKuJobHelper receives each result
        // the game sees.
        if (isSuccess) {
            //处理后续回调逻辑
            MiKuJobHelper.getInstance().onPaySuccess(activity);
        } else {
            //处理后续回调逻辑
            MiKuJobHelper.getInstance().onPayFailed(activity, code, errorMsg);
        }
    }
}
