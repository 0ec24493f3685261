/*
 * Base callback for SDK API requests. getDataMap fills a map with device, app and game identifiers
 * shared by every request, then lets the subclass add or overwrite fields through handleDataMap,
 * which runs last. Response decoding and error handling come from ApiRequestCallback, and this
 * class forwards the resulting code, message and data to the supplied IMkRequestCallback. Concrete
 * subclasses still have to implement onNetworkErrOkCallback from ApiNetworkErrCallback.
 */
package com.taldalio.gamesdk.inf;

import android.app.Activity;

import com.taldalio.gamesdk.constant.MkConstant;
import com.taldalio.gamesdk.define.MkStateCode;
import com.taldalio.gamesdk.entity.MkInitParams;
import com.taldalio.gamesdk.helper.UsLocalSaveHelper;
import com.taldalio.gamesdk.util.DeviceUtils;
import com.taldalio.gamesdk.util.MkLog;
import com.taldalio.gamesdk.util.MkMD5;
import com.taldalio.gamesdk.util.MkUtil;
import com.taldalio.gamesdk.util.UsStatUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public abstract class ApiMkSdkRequestCallback extends ApiRequestCallback {
	private IMkRequestCallback fusionRequestCallback;
	private Activity context = null;

	/**
	 * Passing a loading tip makes the parent show a loading dialog until the response arrives; the
	 * other constructor shows none.
	 */
	public ApiMkSdkRequestCallback(Activity context, String loadingTip, IMkRequestCallback fusionRequestCallback) {
		super(context, loadingTip);
		this.context = context;
		this.fusionRequestCallback = fusionRequestCallback;
	}

	public ApiMkSdkRequestCallback(Activity context, IMkRequestCallback fusionRequestCallback) {
		super(context);
		this.context = context;
		this.fusionRequestCallback = fusionRequestCallback;
	}

	@Override
	public void onNetworkErrCancelCallback() {
		MkLog.e("玩家取消了网络操作");
		if (fusionRequestCallback != null) {
			String message = reflectResource.getResApkString("mk_msg_request_net_failed");
			fusionRequestCallback.onFusionSDKRequestCallback(MkStateCode.MK_API_REQUEST_CANCEL, message, null);
		}
	}

	@Override
	public HashMap<String, Object> getDataMap(MkInitParams initParams) throws JSONException {
		HashMap<String, Object> result = new HashMap<String, Object>();
		// A fresh 11-character random string on each call.
		result.put("methodRandom", MkUtil.randomString(11));
		result.put("mobileDevice", DeviceUtils.getModel());
		result.put("accessNetwork", DeviceUtils.getCarriers(context));
		result.put("systemOs", DeviceUtils.getSDKVersion());
		result.put("resolution", MkUtil.getApiResolutionStr(context));
		result.put("versionSDK", MkConstant.GAME_SDK_VERSION);
		result.put("loginToken", "");
		result.put("mobileGameId", MkUtil.getMkSDKGameID());
		result.put("mobileSubGameId", MkUtil.getMkSDKSubGameID());
		// deviceImei holds the stored strategy number as it is, and devId below holds its MD5
		// digest.
		result.put("deviceImei", UsLocalSaveHelper.getInstance().getStrategyNo());
		result.put("mobileChannel", "2");
		result.put("buildVersion", DeviceUtils.getAppVersionName(context));
		result.put("buildVersionNum", DeviceUtils.getAppVersion(context));
		result.put("devId", MkMD5.stringToMD5(UsLocalSaveHelper.getInstance().getStrategyNo()));
		result.put("loginUserType", "");
		result.put("sim", UsStatUtil.isVirtualMachine(context));
		result.put("googleAdId", UsLocalSaveHelper.getInstance().getGoogleADID());
		result.put("androidId", UsStatUtil.getAndroidId(context));

		// Runs after the common fields, so a subclass that puts the same key replaces the common
		// value.
		handleDataMap(initParams, result);
		return result;
	}

	@Override
	public void onApiRequestCallback(int code, String message, Map<String, Object> dataMap) {
		if (fusionRequestCallback != null) {
			fusionRequestCallback.onFusionSDKRequestCallback(code, message, dataMap);
		}
	}

	public abstract void handleDataMap(MkInitParams initParams, HashMap<String, Object> result) throws JSONException;

}
