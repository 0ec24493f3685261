/*
 * Wraps each SDK server endpoint in one method that builds a request callback and hands it to
 * MkNetWorker.requestData, which always POSTs to the base URL from MkUtil.getMkGameSdkRequestUrl
 * plus an endpoint path. Each callback is an anonymous ApiMkSdkRequestCallback that gets the
 * caller's IMkRequestCallback and, in most methods, a loading text looked up by resource name. Its
 * handleDataMap adds the endpoint's own fields to paramsMap. Its onNetworkErrOkCallback sends the
 * request again by calling the same method with the captured arguments. Values read inside
 * handleDataMap, such as the stored loginToken, are read when it runs, not when the public method
 * is called.
 */
package com.taldalio.gamesdk.net;

import android.app.Activity;

import com.taldalio.gamesdk.constant.MkConstant;
import com.taldalio.gamesdk.entity.MkGameRoleInfo;
import com.taldalio.gamesdk.entity.MkInitParams;
import com.taldalio.gamesdk.entity.MkPayParams;
import com.taldalio.gamesdk.helper.UsLocalSaveHelper;
import com.taldalio.gamesdk.inf.ApiMkSdkRequestCallback;
import com.taldalio.gamesdk.inf.IMkRequestCallback;
import com.taldalio.gamesdk.inf.MkRequestCallback;
import com.taldalio.gamesdk.util.MkUtil;
import com.taldalio.gamesdk.util.ReflectResource;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 网络请求接口类 用于网络请求
 */
public class GameSDKApiManager {

    /**
     * Single instance, created on the first getInstance call.
     */
    private static GameSDKApiManager instance;

    public static GameSDKApiManager getInstance() {
        if (instance == null) {
            instance = new GameSDKApiManager();
        }
        return instance;
    }

    /**
     * Treats msg as a string resource name in the host app, e.g. mk_api_login_tip, and returns its
     * text through ReflectResource for use as the callback's loading text.
     */
    private String getLoadingMsg(Activity activity, String msg) {
        return ReflectResource.getInstance(activity.getResources(), activity.getPackageName()).getResApkString(msg);
    }

    /**
     * SDK初始化接口
     *
     * @param activity
     * @param fusionRequestCallback
     */
    public void callMkSdkInit(final Activity activity, final IMkRequestCallback fusionRequestCallback) {
        // The init request adds no fields of its own to paramsMap.
        MkRequestCallback requestCallback = new ApiMkSdkRequestCallback(activity, getLoadingMsg(activity, "mk_api_init_tip"), fusionRequestCallback) {
            @Override
            public void handleDataMap(MkInitParams usInitParams, HashMap<String, Object> paramsMap) throws JSONException {
                //不需要额外的参数
            }

            @Override
            public void onNetworkErrOkCallback() {
                callMkSdkInit(activity, fusionRequestCallback);
            }
        };
        MkNetWorker.requestData(activity, MkUtil.getMkGameSdkRequestUrl()+"/initApp", requestCallback, MkConstant.REQUEST_FUSION_INIT);
    }


    /**
     * SDK登录接口
     *
     * @param activity
     * @param loginType
     * @param fusionRequestCallback
     */
    public void callMkSdkLogin(final Activity activity, final String userName, final String password, final int loginType, final Map<String, String> userExt, final IMkRequestCallback fusionRequestCallback) {
        // Serves both account-and-password login and third-party login. Google login, for example,
        // passes an empty userName and password and puts its account data in userExt.
        MkRequestCallback requestCallback = new ApiMkSdkRequestCallback(activity, getLoadingMsg(activity, "mk_api_login_tip"), fusionRequestCallback) {
            @Override
            public void handleDataMap(MkInitParams usInitParams, HashMap<String, Object> paramsMap) throws JSONException {
                paramsMap.put("username", userName);
                paramsMap.put("password", password);
                // loginType is sent as decimal text, so an int type becomes its digits as a
                // string. userExt is flattened into one JSON string by getJsonStr4Map.
                paramsMap.put("loginUserType", String.valueOf(loginType));
                paramsMap.put("userExt", MkUtil.getJsonStr4Map(userExt));
            }

            @Override
            public void onNetworkErrOkCallback() {
                callMkSdkLogin(activity, userName, password, loginType, userExt, fusionRequestCallback);
            }
        };
        MkNetWorker.requestData(activity, MkUtil.getMkGameSdkRequestUrl()+"/loginApplication", requestCallback, MkConstant.REQUEST_FUSION_LOGIN);
    }

    /**
     * SDK注册接口
     *
     * @param activity
     * @param userName
     * @param password
     * @param registerType
     * @param fusionRequestCallback
     */
    public void callMkSdkRegister(final Activity activity, final String userName, final String password, final String registerType, final IMkRequestCallback fusionRequestCallback) {
        // registerType is already a String and is sent unchanged, unlike loginType in the login
        // call.
        MkRequestCallback requestCallback = new ApiMkSdkRequestCallback(activity, getLoadingMsg(activity, "mk_api_register_tip"), fusionRequestCallback) {
            @Override
            public void handleDataMap(MkInitParams usInitParams, HashMap<String, Object> paramsMap) throws JSONException {
                paramsMap.put("username", userName);
                paramsMap.put("password", password);
                paramsMap.put("registerType", registerType);
            }

            @Override
            public void onNetworkErrOkCallback() {
                callMkSdkRegister(activity, userName, password, registerType, fusionRequestCallback);
            }
        };
        MkNetWorker.requestData(activity, MkUtil.getMkGameSdkRequestUrl()+"/registerAccount", requestCallback, MkConstant.REQUEST_FUSION_REGISTER);
    }

    /**
     * SDK找回密码接口
     *
     * @param activity
     * @param userEmail
     * @param fusionRequestCallback
     */
    public void callMkSdkFindPassword(final Activity activity, final String userEmail, final IMkRequestCallback fusionRequestCallback) {
        // Only the email is sent, and the generic mk_api_loading_tip text is used.
        MkRequestCallback requestCallback = new ApiMkSdkRequestCallback(activity, getLoadingMsg(activity, "mk_api_loading_tip"), fusionRequestCallback) {
            @Override
            public void handleDataMap(MkInitParams usInitParams, HashMap<String, Object> paramsMap) throws JSONException {
                paramsMap.put("userEmail", userEmail);
            }

            @Override
            public void onNetworkErrOkCallback() {
                callMkSdkFindPassword(activity, userEmail, fusionRequestCallback);
            }
        };
        MkNetWorker.requestData(activity, MkUtil.getMkGameSdkRequestUrl()+"/forgetPassword", requestCallback, MkConstant.REQUEST_FUSION_FIND_PSD);
    }

    /**
     * SDK修改密码接口
     *
     * @param activity
     * @param userName
     * @param oldPassword
     * @param newPassword
     * @param fusionRequestCallback
     */
    public void callMkSdkModifyPassword(final Activity activity, final String userName, final String oldPassword, final String newPassword, final IMkRequestCallback fusionRequestCallback) {
        // The new password goes under the key nPassword, not newPassword; keep these keys exactly
        // as they are when editing.
        MkRequestCallback requestCallback = new ApiMkSdkRequestCallback(activity, getLoadingMsg(activity, "mk_api_loading_tip"), fusionRequestCallback) {
            @Override
            public void handleDataMap(MkInitParams usInitParams, HashMap<String, Object> paramsMap) throws JSONException {
                paramsMap.put("username", userName);
                paramsMap.put("oldPassword", oldPassword);
                paramsMap.put("nPassword", newPassword);
            }

            @Override
            public void onNetworkErrOkCallback() {
                callMkSdkModifyPassword(activity, userName, oldPassword, newPassword, fusionRequestCallback);
            }
        };
        MkNetWorker.requestData(activity, MkUtil.getMkGameSdkRequestUrl()+"/changePassword", requestCallback, MkConstant.REQUEST_FUSION_MODIFY_PSD);
    }

    /**
     * 上报角色数据
     *
     * @param activity
     * @param gameRoleInfo
     * @param fusionRequestCallback
     */
    public void callMkSdkSubmitRoleInfo(final Activity activity, final MkGameRoleInfo gameRoleInfo, final IMkRequestCallback fusionRequestCallback) {
        // Uses the constructor without a loading text, unlike the other calls here.
        MkRequestCallback requestCallback = new ApiMkSdkRequestCallback(activity, fusionRequestCallback) {
            @Override
            public void handleDataMap(MkInitParams usInitParams, HashMap<String, Object> paramsMap) throws JSONException {
                paramsMap.put("actionType", gameRoleInfo.getDataType());
                paramsMap.put("serverId", gameRoleInfo.getServerID());
                paramsMap.put("serverName", gameRoleInfo.getServerName());
                paramsMap.put("roleId", gameRoleInfo.getRoleID());
                paramsMap.put("roleName", gameRoleInfo.getRoleName());
                paramsMap.put("roleLevel", gameRoleInfo.getRoleLevel());
                // getApiLoginAccount is dereferenced directly, so a login account must already be
                // stored when this map is built.
                paramsMap.put("loginToken", UsLocalSaveHelper.getInstance().getApiLoginAccount().getLoginToken());
            }

            @Override
            public void onNetworkErrOkCallback() {
                callMkSdkSubmitRoleInfo(activity, gameRoleInfo, fusionRequestCallback);
            }
        };
        MkNetWorker.requestData(activity, MkUtil.getMkGameSdkRequestUrl()+"/reportRole", requestCallback, MkConstant.REQUEST_FUSION_SUBMIT_ROLE);
    }

    /**
     * SDK创建订单接口
     *
     * @param activity
     * @param roleInfo
     * @param fusionRequestCallback
     */
    public void callMkSdkCreateOrder(final Activity activity, final MkPayParams payParams, final MkGameRoleInfo roleInfo, final IMkRequestCallback fusionRequestCallback) {
        // Merges pay parameters and role info into one order request, plus the stored login token
        // and pay extras.
        MkRequestCallback requestCallback = new ApiMkSdkRequestCallback(activity, getLoadingMsg(activity, "mk_api_pay_tip"), fusionRequestCallback) {
            @Override
            public void handleDataMap(MkInitParams usInitParams, HashMap<String, Object> paramsMap) throws JSONException {
                paramsMap.put("productId", payParams.getGoodsId());
                paramsMap.put("productDescription", payParams.getGoodsDesc());
                paramsMap.put("productName", payParams.getGoodsName());
                // Server keys differ from the getter names: totalCoin takes getPayMoney, goodsNum
                // takes getPayStone and ratio takes getExchangeGoldRate.
                paramsMap.put("totalCoin", payParams.getPayMoney());
                paramsMap.put("goodsNum", payParams.getPayStone());
                paramsMap.put("ratio", payParams.getExchangeGoldRate());
                paramsMap.put("cpOrderId", payParams.getCpOrderId());
                paramsMap.put("roleId", roleInfo.getRoleID());
                paramsMap.put("roleName", roleInfo.getRoleName());
                paramsMap.put("serverId", roleInfo.getServerID());
                paramsMap.put("serverName", roleInfo.getServerName());
                paramsMap.put("coinNum", roleInfo.getCoinNum());
                paramsMap.put("loginToken", UsLocalSaveHelper.getInstance().getApiLoginAccount().getLoginToken());

                // userInfo is the stored pay-extras map turned into a JSON string, while
                // extendInfo passes the game's own extra field through unchanged.
                paramsMap.put("userInfo", MkUtil.getJsonStr4Map(UsLocalSaveHelper.getInstance().getUsPayExts()));
                paramsMap.put("extendInfo", payParams.getCpExt());

            }

            @Override
            public void onNetworkErrOkCallback() {
                callMkSdkCreateOrder(activity, payParams, roleInfo, fusionRequestCallback);
            }
        };
        MkNetWorker.requestData(activity, MkUtil.getMkGameSdkRequestUrl()+"/createOrder", requestCallback, MkConstant.REQUEST_FUSION_CREATE_ORDER);
    }

    /**
     * SDK google订单校验接口
     *
     * @param activity
     * @param signedData
     * @param signature
     * @param fusionRequestCallback
     */
    public void callMkSdkGooglePayVerify(final Activity activity, final String signedData, final String signature, final IMkRequestCallback fusionRequestCallback) {
        // Sends a Google purchase's signed data and signature with the login token. The msgId is
        // the literal 10007 here, not an MkConstant value.
        MkRequestCallback requestCallback = new ApiMkSdkRequestCallback(activity, getLoadingMsg(activity, "mk_api_loading_tip"), fusionRequestCallback) {
            @Override
            public void handleDataMap(MkInitParams usInitParams, HashMap<String, Object> paramsMap) throws JSONException {
                paramsMap.put("loginToken", UsLocalSaveHelper.getInstance().getApiLoginAccount().getLoginToken());
                paramsMap.put("signedData", signedData);
                paramsMap.put("signature", signature);
            }

            @Override
            public void onNetworkErrOkCallback() {
                callMkSdkGooglePayVerify(activity, signedData, signature, fusionRequestCallback);
            }
        };
        MkNetWorker.requestData(activity, MkUtil.getMkGameSdkRequestUrl()+"/googleOrderVerify", requestCallback, 10007);
    }

    /**
     * SDK google支付回调API接口
     *
     * @param activity
     * @param fsBillNum
     * @param jsonData
     * @param fusionRequestCallback
     */
    public void callMkSdkGooglePayNotify(final Activity activity, final String fsBillNum, final String jsonData, final IMkRequestCallback fusionRequestCallback) {
        // Reports a Google payment: jsonData goes under payData and fsBillNum under orderID, along
        // with the login token. The msgId is the literal 10008.
        MkRequestCallback requestCallback = new ApiMkSdkRequestCallback(activity, getLoadingMsg(activity, "mk_api_loading_tip"), fusionRequestCallback) {
            @Override
            public void handleDataMap(MkInitParams usInitParams, HashMap<String, Object> paramsMap) throws JSONException {
                paramsMap.put("loginToken", UsLocalSaveHelper.getInstance().getApiLoginAccount().getLoginToken());
                paramsMap.put("payData", jsonData);
                paramsMap.put("orderID", fsBillNum);
            }

            @Override
            public void onNetworkErrOkCallback() {
                callMkSdkGooglePayNotify(activity, fsBillNum, jsonData, fusionRequestCallback);
            }
        };
        MkNetWorker.requestData(activity, MkUtil.getMkGameSdkRequestUrl()+"/googlePayNotify", requestCallback, 10008);
    }

    /**
     * SDK创建web订单获取支付URL接口
     *
     * @param activity
     * @param payParams
     * @param gameRoleInfo
     * @param fusionRequestCallback
     */
    public void callMkSdkCreateWapPayUrl(final Activity activity, final MkPayParams payParams, final MkGameRoleInfo gameRoleInfo, final IMkRequestCallback fusionRequestCallback) {
        // Only the login token, role and server identifiers and the game's extra field are sent;
        // no product or amount fields are taken from payParams.
        MkRequestCallback requestCallback = new ApiMkSdkRequestCallback(activity, getLoadingMsg(activity, "mk_api_loading_tip"), fusionRequestCallback) {
            @Override
            public void handleDataMap(MkInitParams usInitParams, HashMap<String, Object> paramsMap) throws JSONException {
                paramsMap.put("loginToken", UsLocalSaveHelper.getInstance().getApiLoginAccount().getLoginToken());
                paramsMap.put("roleId", gameRoleInfo.getRoleID());
                paramsMap.put("roleName", gameRoleInfo.getRoleName());
                paramsMap.put("serverId", gameRoleInfo.getServerID());
                paramsMap.put("serverName", gameRoleInfo.getServerName());
                paramsMap.put("extendInfo", payParams.getCpExt());
            }

            @Override
            public void onNetworkErrOkCallback() {
                callMkSdkCreateWapPayUrl(activity, payParams, gameRoleInfo, fusionRequestCallback);
            }
        };
        MkNetWorker.requestData(activity, MkUtil.getMkGameSdkRequestUrl()+"/createWebOrder", requestCallback, MkConstant.REQUEST_FUSION_WAP_PAY);
    }
}
