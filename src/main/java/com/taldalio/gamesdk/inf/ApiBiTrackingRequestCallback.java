/*
 * Base callback for tracking requests whose reply is used as plain text. It moves handling onto
 * the UI thread, turns the transport outcome and body into a code, message and data map, and
 * forwards them to the supplied IMkRequestCallback. Subclasses only supply request fields, through
 * handleDataMap, which getDataMap calls on an empty map.
 */
package com.taldalio.gamesdk.inf;

import android.app.Activity;
import android.text.TextUtils;

import com.taldalio.gamesdk.define.MkStateCode;
import com.taldalio.gamesdk.entity.MkInitParams;
import com.taldalio.gamesdk.util.MkLog;
import com.taldalio.gamesdk.util.ReflectResource;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public abstract class ApiBiTrackingRequestCallback implements MkRequestCallback {
	private IMkRequestCallback fusionRequestCallback;
	private Activity context = null;
	public ReflectResource reflectResource;

	public ApiBiTrackingRequestCallback(Activity context, IMkRequestCallback fusionRequestCallback) {
		this.context = context;
		this.fusionRequestCallback = fusionRequestCallback;
		// Resolves localized strings by resource name within this activity's package.
		reflectResource = ReflectResource.getInstance(context.getResources(), context.getPackageName());
	}

	@Override
	public boolean onRequestCallback(final int requestType, final boolean isNetworkSucc, final String result) {
		// Every outcome, including exceptions, is delivered inside this UI-thread runnable; the
		// method itself returns false whatever the outcome.
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					if (isNetworkSucc) {
						// A successful connection with an empty body still counts as an API error.
						if (TextUtils.isEmpty(result)) {
							String message = reflectResource.getResApkString("mk_msg_request_api_failed");
							onApiRequestCallback(MkStateCode.MK_API_REQUEST_ERROR, message, null);
						} else {
							// Unlike ApiRequestCallback, the body is not decrypted or parsed; the
							// raw text is passed under the key "result" with code 40001.
							Map<String, Object> dataMap = new HashMap<String, Object>();
							dataMap.put("result", result);

							onApiRequestCallback(40001, "请求成功，返回数据", dataMap);
						}
					} else {
						String message = getApiErrorTip(requestType, result);
						MkLog.e("发送API请求数据失败, 网络连接出错!" + message);
						onApiRequestCallback(MkStateCode.MK_API_REQUEST_ERROR, message, null);
					}
				} catch (Exception e) {
					MkLog.e("onRequestCallback Exception:" + e.getMessage(), e);
					onApiRequestCallback(MkStateCode.MK_API_REQUEST_ERROR, e.getMessage(), null);
				}
			}
		});
		return false;
	}

	private String getApiErrorTip(final int requestType, final String result) {
		return "API请求错误 [  requestType=" + requestType + ", result=" + result + "]";
	}

	@Override
	public HashMap<String, Object> getDataMap(MkInitParams initParams) throws JSONException {
		HashMap<String, Object> result = new HashMap<String, Object>();
		handleDataMap(initParams, result);
		return result;
	}

	public void onApiRequestCallback(int code, String message, Map<String, Object> dataMap) {
		// With no callback supplied, the outcome is dropped.
		if (fusionRequestCallback != null) {
			fusionRequestCallback.onFusionSDKRequestCallback(code, message, dataMap);
		}
	}

	public abstract void handleDataMap(MkInitParams initParams, HashMap<String, Object> result) throws JSONException;

}
