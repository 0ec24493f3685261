/*
 * Base callback for encrypted SDK API responses. An optional loading dialog is driven through a
 * main-looper handler: message 0 shows it at construction and message 1 hides it when the response
 * arrives. On the UI thread, a successful body is decrypted, Base64-decoded and parsed into a map,
 * and its code and message go to the subclass's onApiRequestCallback. A transport failure either
 * reports an error directly or, depending on the init params, ends in a reconnect dialog routed
 * back through the ApiNetworkErrCallback methods.
 */
package com.taldalio.gamesdk.inf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.taldalio.gamesdk.constant.MkConstant;
import com.taldalio.gamesdk.define.MkStateCode;
import com.taldalio.gamesdk.entity.MkInitParams;
import com.taldalio.gamesdk.helper.UsLocalSaveHelper;
import com.taldalio.gamesdk.util.Base64Utils;
import com.taldalio.gamesdk.util.MkLog;
import com.taldalio.gamesdk.util.MkUtil;
import com.taldalio.gamesdk.util.ReflectResource;
import com.taldalio.gamesdk.util.SdkApiACryptUtils;
import com.taldalio.gamesdk.view.LoadingProgressDialog;

import java.util.Map;

public abstract class ApiRequestCallback implements MkRequestCallback, ApiNetworkErrCallback {
	private Activity context = null;
	private Handler dialogHandler = null;
	public ReflectResource reflectResource;

	public ApiRequestCallback(Activity context) {
		this.context = context;
		reflectResource = ReflectResource.getInstance(context.getResources(), context.getPackageName());
	}

	public ApiRequestCallback(Activity context, String loadingTip) {
		this.context = context;
		reflectResource = ReflectResource.getInstance(context.getResources(), context.getPackageName());
		initWaitingDialogHandler(context, loadingTip);
	}

	/**
	 * The handler is bound to the activity's main looper, so the dialog calls run on the UI thread
	 * whichever thread sends the message.
	 */
	private void initWaitingDialogHandler(final Activity context, final String loadingTip) {
		dialogHandler = new Handler(context.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == 0) {
					LoadingProgressDialog.getInstance().showProgressDialog(context, loadingTip);
				}
				// Hiding is skipped once the activity is finishing.
				if (msg.what == 1 && context != null && !context.isFinishing()) {
					LoadingProgressDialog.getInstance().disProgressDialog();
				}
			}
		};
		// 显示请求等待框
		if (UsLocalSaveHelper.getInstance().isShowLoadingDialog() && dialogHandler != null){
			dialogHandler.sendEmptyMessage(0);
		}
	}

	@Override
	public boolean onRequestCallback(final int requestType, final boolean isNetworkSucc, final String result) {
		if (dialogHandler != null) {
			// Sent before any other step, so the dialog is dismissed whether the request
			// succeeded, failed or throws below.
			dialogHandler.sendEmptyMessage(1);
		}
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					if (isNetworkSucc) {
						// The steps must stay in this order: the body goes through
						// SdkApiACryptUtils.decrypt first, and its output is Base64 text that
						// decodes to the JSON the parser expects.
						String deResult = SdkApiACryptUtils.decrypt(result);
						String notCryptStr = new String(Base64Utils.decode(deResult));
						Map<String,Object> requestResult = MkUtil.getMap4RequestResponseJsonStr(context, notCryptStr);
						if(requestResult != null){
							// A missing requestCode unboxes null and throws, and the catch below
							// turns that into MK_API_REQUEST_ERROR carrying the exception message.
							int requestCode = (Integer) requestResult.get("requestCode");
							String requestMessage = (String) requestResult.get("requestMessage");
							onApiRequestCallback(requestCode, requestMessage, requestResult);
						}else{
							String message = reflectResource.getResApkString("mk_msg_request_api_failed");
							onApiRequestCallback(MkStateCode.MK_API_REQUEST_ERROR, message, null);
						}
					} else {
						String message = getApiErrorTip(requestType, result);
						MkLog.e("发送API请求数据失败, 网络连接出错!" + message);
						// Role submission and request type 0 report the failure straight to the
						// subclass with no tip or dialog; every other type goes through the
						// reconnect flow.
						if(requestType == MkConstant.REQUEST_FUSION_SUBMIT_ROLE || requestType == 0){
							onApiRequestCallback(MkStateCode.MK_API_REQUEST_ERROR, message, null);
						}else{
							if(UsLocalSaveHelper.getInstance().isShowErrTip() && ApiRequestCallback.this.context != null){
								MkUtil.showTip(ApiRequestCallback.this.context, reflectResource.getResApkString("mk_msg_request_net_failed"));
							}
							// This object is passed as the ApiNetworkErrCallback, so the dialog
							// buttons land in this instance's onNetworkErrCancelCallback or
							// onNetworkErrOkCallback.
							doApiNetworkErrCallback(ApiRequestCallback.this.context, ApiRequestCallback.this);
						}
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

	private void doApiNetworkErrCallback(Activity context, final ApiNetworkErrCallback networkErrCallback) {
		MkInitParams initParams = UsLocalSaveHelper.getInstance().getUsInitParams();
		// The reconnect mode chooses the flow: "none" calls the cancel handler at once, OK/cancel
		// shows a dialog with both buttons, and OK-only shows a dialog that can only be confirmed;
		// any other value does nothing.
		if(initParams.networkErrorReconnectType == MkConstant.API_NERWORK_ERR_RECONN_NONE){
			networkErrCallback.onNetworkErrCancelCallback();
		}else if(initParams.networkErrorReconnectType == MkConstant.API_NERWORK_ERR_RECONN_OKCANCEL){
			String message = reflectResource.getResApkString("mk_msg_cancel");
			newNetworkConnDialog(context, networkErrCallback).setNegativeButton(message, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					networkErrCallback.onNetworkErrCancelCallback();
				}
			}).show();
		}else if(initParams.networkErrorReconnectType == MkConstant.API_NERWORK_ERR_RECONN_ONLYOK){
			newNetworkConnDialog(context, networkErrCallback).show();
		}
	}
	
	private AlertDialog.Builder newNetworkConnDialog(Activity context, final ApiNetworkErrCallback networkErrCallback){
		String title = reflectResource.getResApkString("mk_msg_net_connect_failed");
		String message = reflectResource.getResApkString("mk_msg_check_net");
		String okButton = reflectResource.getResApkString("mk_msg_agree");
		return new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(okButton, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				networkErrCallback.onNetworkErrOkCallback();
			}
		}).setCancelable(false);
	}

	public abstract void onApiRequestCallback(int code, String message, Map<String, Object> dataMap);
}
