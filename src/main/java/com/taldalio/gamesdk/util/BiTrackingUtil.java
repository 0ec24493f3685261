/*
 * Sends BI analytics events (app open, login page, login and heartbeat) as GET requests through
 * MkNetWorker, each carrying the event name, game id, snid, client uuid and user id. A lazily
 * created singleton owns a main-looper Handler that reposts a heartbeat runnable every 60 seconds
 * between startBeatTracking and closeBiBeatTracking. Heartbeats use the activity stored by the
 * most recent start call.
 */
package com.taldalio.gamesdk.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.taldalio.gamesdk.constant.MkConstant;
import com.taldalio.gamesdk.entity.MkInitParams;
import com.taldalio.gamesdk.helper.UsLocalSaveHelper;
import com.taldalio.gamesdk.inf.ApiBiTrackingRequestCallback;
import com.taldalio.gamesdk.inf.IMkRequestCallback;
import com.taldalio.gamesdk.net.MkNetWorker;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * BI数据打点
 */
public class BiTrackingUtil {
	private static BiTrackingUtil instance = null;

	private static final String EVENT_OPEN_APP = "open_app";
	private static final String EVENT_LOGIN_PAGE = "login_page";
	private static final String EVENT_LOGIN = "login";
	private static final String EVENT_HEARTBEAT = "heartbeat";
	private static final long BEAT_INTERVAL_MILLIS = 60 * 1000;   //心跳间隔 60s

	/**
	 * Bound to the main looper, so heartbeat sends run on the main thread whichever thread called
	 * startBeatTracking.
	 */
	private Handler beatHandler = new Handler(Looper.getMainLooper());
	private Activity beatActivity;
	private Runnable beatRunnable = new Runnable() {
		@Override
		public void run() {
			sendBiData(beatActivity, EVENT_HEARTBEAT);
			// Rescheduling itself after each send keeps the beat going until removeCallbacks
			// cancels it.
			beatHandler.postDelayed(this, BEAT_INTERVAL_MILLIS);
		}
	};

	public static BiTrackingUtil getInstance() {
		if (instance == null) {
			instance = new BiTrackingUtil();
		}
		return instance;
	}

	/**
	 * 首次打开应用
	 */
	public void sendOpenApp4Fs(Activity activity) {
		sendBiData(activity, EVENT_OPEN_APP);
	}

	/**
	 * 打开登录页
	 */
	public void sendLoginPage4Fs(Activity activity) {
		sendBiData(activity, EVENT_LOGIN_PAGE);
	}

	/**
	 * 登录成功
	 */
	public void sendLogin4Fs(Activity activity) {
		sendBiData(activity, EVENT_LOGIN);
	}

	/**
	 * 开启心跳上报（立即上报一次，之后每60s一次）
	 */
	public void startBeatTracking(Activity activity) {
		beatActivity = activity;
		// Removing any pending runnable first means repeated start calls never leave two copies
		// queued, which would double the beat rate.
		beatHandler.removeCallbacks(beatRunnable);
		beatHandler.post(beatRunnable);
	}

	/**
	 * 停止心跳上报
	 */
	public void closeBiBeatTracking() {
		// Only cancels pending beats; beatActivity is not cleared here.
		beatHandler.removeCallbacks(beatRunnable);
	}

	private void sendBiData(final Activity activity, final String eventName) {
		IMkRequestCallback callback = new IMkRequestCallback() {
			@Override
			public void onFusionSDKRequestCallback(int result, String errMsg, Map<String, Object> data) {
				// The result is only logged; nothing else is done with it.
				MkLog.d("BI tracking " + eventName + ", result=" + result + ", msg=" + errMsg);
			}
		};
		MkNetWorker.requestData4Get(activity, MkUtil.getBiTrackingRequestUrl(), new ApiBiTrackingRequestCallback(activity, callback) {
			@Override
			public void handleDataMap(MkInitParams initParams, HashMap<String, Object> result) throws JSONException {
				// Fills the params map passed in by the callback. userid is read from the saved
				// login account when handleDataMap runs, so it reflects whoever is logged in at
				// that moment.
				result.put("event", eventName);
				result.put("gameid", MkUtil.getBiGameID());
				result.put("snid", MkUtil.getBiSNID());
				result.put("uuid", MkUtil.getClientUUID4SP(activity));
				result.put("userid", UsLocalSaveHelper.getInstance().getApiLoginAccount().getUserId());
			}
		}, MkConstant.REQUEST_BI_TRACKING_HEAT);
	}
}
