/*
 * Connects a Unity game to a channel SDK driven through SophiaSdkHelper and to the MofangAPI
 * shell. Unity calls the public request methods, which build maps or EventArgs and pass them to
 * the SDK helper or to inherited methods such as createOrder and submitExtData. SDK results come
 * back through three listener fields that wrap them in JSON and send them to the Unity object
 * named by GAMEOBJECTNAME. onCreate registers those listeners, and it registers this activity as
 * the MofangAPI login, common, events and pay handler. sdkRecharge reads the same EventArgs keys
 * that requestPay writes, and each lifecycle callback is forwarded to the helper after the base
 * class runs.
 */
package com.garronex.marpg;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.view.WindowManager;

import com.ixbetro.util.BaseNameValuePair;
import com.ixbetro.util.DeviceUUID;
import com.ixbetro.util.MD5;
import com.mofang.api.ICommonHandler;
import com.mofang.api.IEventsHandler;
import com.mofang.api.ILoginHandler;
import com.mofang.api.IPayHandler;
import com.mofang.api.MofangAPI;
import com.morningglory.shell.BaseActivity;
import com.morningglory.shell.Config;
import com.morningglory.shell.GameApplication;
import com.morningglory.shell.IxbetroHelper;
import com.morningglory.shell.utils.Log;
import com.garronex.IAP.IAPInfo;
import com.garronex.IAP.SophiaSdkPayListener;
import com.garronex.SophiaApplication;
import com.garronex.SophiaSdkHelper;
import com.garronex.User.ParamKey;
import com.garronex.User.SophiaSdkInitListener;
import com.garronex.User.SophiaSdkLoginListener;
import com.garronex.User.SophiaSdkUser;
import com.unity3d.player.UnityPlayer;

import cz.msebera.android.httpclient.NameValuePair;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Ixbetro_Game_Activity extends BaseActivity implements
		ILoginHandler, ICommonHandler, IEventsHandler, IPayHandler {

	/**
	 * Taken from the SDK user on login or account switch; sdkRecharge copies it into IAPInfo, so
	 * paying before any login passes null.
	 */
	private String userId = null;
	/**
	 * Receiver name for every UnitySendMessage call; it stays null until setUnityGameObjectName is
	 * called.
	 */
	private String GAMEOBJECTNAME = null;
	/**
	 * Latest sticky battery-changed intent, first filled in onCreate and replaced on each
	 * GetBatteryLevel call.
	 */
	private Intent intent = null;
	/**
	 * Channel code pushed from the game; when non-empty it outranks the SDK's code in
	 * GetConfigValue.
	 */
	private String myQDCode = "";

	/**
	 * The signature is the MD5 of identityId, amount and the game key joined with no separators;
	 * identityId "A1" and amount "6" hash the text "A16" followed by the key. requestPay stores
	 * the order id as identityId.
	 */
	@Override
	public String createMD5(com.mofang.api.EventArgs args) {
		String amount = args.getEventData("amount");
		String gameKey = "SIGN_KEY_PLACEHOLDER";
		String eventData = String.format("%s%s%s",
				args.getEventData("identityId"), amount, gameKey);
		return MD5.digest(eventData);
	}

	public String GetUUID() {
		DeviceUUID uuid = DeviceUUID.obtain(this);
		return uuid.getDeviceUUID();
	}

	public void setUnityGameObjectName(String GameObjectName) {
		this.GAMEOBJECTNAME = GameObjectName;
	}

	public void requestInit() {
		Log.i("SDK", "----requestInit");
		onPlatformInit();
	}

	/**
	 * SDK init is posted to the UI thread whichever thread calls requestInit; its result returns
	 * through initListener.
	 */
	@Override
	public void onPlatformInit() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SophiaSdkHelper.init(Ixbetro_Game_Activity.this,
						Config.instance().getAllConfig());
			}
		});
	}

	public void requestExit() {
		showExitDlg();
	}

	public void requestLogin() {
		login();
	}

	/**
	 * Both QD values go through GetConfigValue, so SDK or SetQDCode values win over config
	 * defaults; onLoginFail also calls this method to retry.
	 */
	private void login() {
		Map<String, String> params = new HashMap<String, String>();
		params.put(ParamKey.SERVER_ID, serverId);
		String qdKey = GetQDKey();
		String qdCode = GetQDCode();
		params.put("qdKey", qdKey);
		params.put("qdCode", qdCode);
		SophiaSdkHelper.login(params);
	}

	public void requestLogout() {
		logout();
	}

	@Override
	public void logout() {
		SophiaSdkHelper.logout(this);
	}

	/**
	 * Packs order and role data into EventArgs under the keys that createMD5 and sdkRecharge read
	 * back, then passes them to the inherited createOrder.
	 */
	public void requestPay(String refId, String productName, String chacheUrl,
			String extra, String loginChanelKey, String NotifyExchargeUrl,
			String orderId, String SignMethod, String amount, String yuanbao,
			String chargeId, String serverName, String serverId,
			String rolename, String roleId, String roleMoney, String vipLevel,
			String roleLevel, String unionName, String roleBirthday) {

		Log.i("SDK", "----requestPay");

		com.mofang.api.EventArgs args = new com.mofang.api.EventArgs();
		args.addEventData("playerName", rolename);
		args.addEventData("productName", productName);
		args.addEventData("amount", amount);
		args.addEventData("yuanbao", yuanbao);
		args.addEventData("refId", refId);
		// The order id is stored as identityId, which is the key createMD5 signs.
		args.addEventData("identityId", orderId);
		args.addEventData("callbackUrl", NotifyExchargeUrl);
		args.addEventData("chargeId", chargeId);

		args.addEventData(ParamKey.ROLE_NAME, rolename);
		args.addEventData(ParamKey.ROLE_LEVEL, roleLevel);
		args.addEventData(ParamKey.ROLE_ID, roleId);
		args.addEventData(ParamKey.ROLE_MONEY, roleMoney);
		args.addEventData(ParamKey.SERVER_ID, serverId);
		args.addEventData(ParamKey.SERVER_NAME, serverName);
		args.addEventData(ParamKey.VIP_LEVEL, vipLevel);
		args.addEventData(ParamKey.UNION_NAME, unionName);
		args.addEventData(ParamKey.ROLE_BIRTHDAY, roleBirthday);

		this.createOrder(args);
	}

	/**
	 * Only the nine ParamKey role fields go into the map; otherProperty travels separately as the
	 * raw param string of submitExtData.
	 */
	public void requestUpdateRole(String serverId, String serverName,
			String rolename, String roleId, String roleMoney, String vipLevel,
			String roleLevel, String unionName, String roleBirthday,
			String balance, String partyId, String roleGender, String profess,
			String profession, String reserved, String professionId,
			String gender, String status, String otherProperty) {
		Map<String, String> userinfos = new HashMap<String, String>();
		userinfos.put(ParamKey.ROLE_ID, roleId);
		userinfos.put(ParamKey.ROLE_NAME, rolename);
		userinfos.put(ParamKey.ROLE_LEVEL, roleLevel);
		userinfos.put(ParamKey.ROLE_MONEY, roleMoney);
		userinfos.put(ParamKey.SERVER_ID, serverId);
		userinfos.put(ParamKey.SERVER_NAME, serverName);
		userinfos.put(ParamKey.VIP_LEVEL, vipLevel);
		userinfos.put(ParamKey.UNION_NAME, unionName);
		userinfos.put(ParamKey.ROLE_BIRTHDAY, roleBirthday);

		this.submitExtData(otherProperty, userinfos);

	}

	@Override
	public String getChannelId() {
		return SophiaSdkHelper.getChannelId();
	}

	public String GetQDKey() {

		return this.GetConfigValue("QD_Key", Config.instance().QD_Key);
	}

	/**
	 * The config default is a field turned into text with String.valueOf, so a numeric field
	 * yields its decimal form.
	 */
	public String GetQDCode() {
		return this.GetConfigValue("QD_Code1", String
				.valueOf(Config.instance().QD_Code1));
	}

	/**
	 * Starts from the config value or defaultValue, then lets a non-empty SDK value replace it for
	 * QD_Key, QD_Code1, channel and lawInfo. For QD_Code1 the SetQDCode value is checked first, so
	 * with myQDCode "" and SDK code "7" the result is "7". An empty string counts as absent, and
	 * other keys return the config value unchanged.
	 */
	@Override
	public String GetConfigValue(String key, String defaultValue) {
		String value = Config.instance().getString(key, defaultValue);
		if(key.equals("QD_Key")&&!SophiaSdkHelper.getQDKey().equals("")){
			value = SophiaSdkHelper.getQDKey();
		}else if(key.equals("QD_Code1")&&!myQDCode.equals("")){
			value = myQDCode;
		}else if(key.equals("QD_Code1")&&!SophiaSdkHelper.getQDCode().equals("")){
			value = SophiaSdkHelper.getQDCode();
		}else if(key.equals("channel")&&!SophiaSdkHelper.getChannel().equals("")){
			value = SophiaSdkHelper.getChannel();
		}else if(key.equals("lawInfo")&&!SophiaSdkHelper.getLawInfo().equals("")){
			value = SophiaSdkHelper.getLawInfo();
		}
		
		Log.e("SDK", "----GetConfigValue" + "  key :" + key + "    return:"
				+ value);
		return value;

	}

	public String getUserId_2() {
		return SophiaSdkHelper.getUserId();
	}

	@Override
	public void showExitDlg() {
		SophiaSdkHelper.showExitDlg();
	}

	@Override
	public void showUserCenter() {

		Log.e("SDK", "----showUserCenter   ");
		SophiaSdkHelper.showUserCenter();
	}

	public void FacebookShare() {
		Log.e("SDK", "----FacebookShare");
		SophiaSdkHelper.FacebookShare();
	}
	
	public boolean hasChannelCenter() { // android 用户中心
		Log.e("SDK", "----hasChannelCenter   return = ");
		return SophiaSdkHelper.hasChannelCenter();
	}

	/**
	 * Only type 102 can report true, and then only if the SDK has a user center; every other type
	 * reports false, so the initial true is always overwritten.
	 */
	public boolean isFuncSupport(int androidFuncType) {
		Log.e("SDK", "----isFuncSupport   androidFuncType = " + androidFuncType);
		boolean ret = true;
		switch (androidFuncType) {
		case 102:
			ret = hasChannelCenter();
			break;
		default:
			ret = false;
			break;
		}
		return ret;
	}

	/**
	 * Type 102 opens the user center and 109 starts a share, while other types do nothing; the
	 * result is 0 in every case.
	 */
	public int callFunc(int androidFuncType) {
		Log.e("SDK", "----callFunc  androidFuncType = " + androidFuncType);
		int ret = 0;
		switch (androidFuncType) {
		case 102:
			showUserCenter();
			break;
		case 109:
			FacebookShare();
			break;
		}
		return ret;
	}
	
	
	/**
	 * Registering a null receiver just returns the sticky battery intent without listening; a
	 * missing level extra reads as 0.
	 */
	public int GetBatteryLevel(){
		this.intent = getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		return this.intent.getIntExtra("level", 0);
	}


	

	/**
	 * A failed lookup keeps "0.0.0", while a null or empty versionName returns "", so callers can
	 * tell the two cases apart.
	 */
	public String GetAppVersion() {
		String versionName = "0.0.0";
		try {
			versionName = getPackageManager().getPackageInfo(getPackageName(),
					0).versionName;
			if ((versionName != null) && (versionName.length() > 0)) {
				return versionName;
			} else { // 当版本信息获取不到时设为空
				versionName = "";
			}
		} catch (Exception e) {
		}
		return versionName;
	}

	/**
	 * On success the JSON goes to Unity on the UI thread, and a null msg sends nothing. On failure
	 * only the numeric status is sent, under "msg", on the callback's own thread.
	 */
	private SophiaSdkInitListener initListener = new SophiaSdkInitListener() {

		@Override
		public void onInitSuccess(final JSONObject msg) {
			Ixbetro_Game_Activity.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (null != msg) {
						String initMsg = msg.toString();
						UnityPlayer.UnitySendMessage(GAMEOBJECTNAME,
								"onInitSuccess", initMsg);
					}
				}
			});
		}

		@Override
		public void onInitFail(int status, String msg) {
			JSONObject ret = new JSONObject();
			try {
				ret.put("msg", status);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String result = ret.toString();
			UnityPlayer.UnitySendMessage(GAMEOBJECTNAME, "onInitFailed", result);
		}

	};

	private SophiaSdkLoginListener loginListener = new SophiaSdkLoginListener() {

		@Override
		public void onLoginSuccess(SophiaSdkUser user, String msg) {
			Ixbetro_Game_Activity.this.userId = user.getUserId();
			String token = user.getToken();
			String userName = user.getUserName();
			// The auth string is built here so Unity receives the whole credential set in one
			// field.
			String authData = createAuthData(user);
			JSONObject ret = new JSONObject();
			try {
				ret.put("userId", Ixbetro_Game_Activity.this.userId);
				ret.put("userToken", token);
				ret.put("userName", userName);
				ret.put("authData", authData);
				ret.put("msg", msg);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String result = ret.toString();
			UnityPlayer.UnitySendMessage(GAMEOBJECTNAME, "onLoginSuccess",
					result);
		}

		// Reports the status code as text, shows the wait view with argument 3, then calls login()
		// again at once, so each failure starts a new login attempt.
		@Override
		public void onLoginFail(int status, String msg) {
			String result = String.valueOf(status);
			JSONObject ret = new JSONObject();
			try {
				ret.put(
						"msg",
						result);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			result = ret.toString();
			UnityPlayer.UnitySendMessage(GAMEOBJECTNAME, "onLoginFailed", result);
			MofangAPI.getCommonDelegate().showWaitView(3);
			login();
		}

		@Override
		public void onLogout(boolean status) {
			// The inherited role id and name are reset, so role data submitted after logout starts
			// from "0" and "".
			Ixbetro_Game_Activity.this.mRoleId = "0";
			Ixbetro_Game_Activity.this.mRoleName = "";
			JSONObject ret = new JSONObject();
			try {
				ret.put(
						"showSDKLogin",
						Boolean.valueOf(status));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String result = ret.toString();
			UnityPlayer.UnitySendMessage(GAMEOBJECTNAME, "onLogoutSuccess",
					result);
		}

		// Updates the userId field like onLoginSuccess but sends no authData.
		@Override
		public void onSwitchSuccess(SophiaSdkUser user, String msg) {
			String userId = Ixbetro_Game_Activity.this.userId = user.getUserId();
			String token = user.getToken();
			String userName = user.getUserName();
			JSONObject ret = new JSONObject();
			try {
				ret.put("userId", userId);
				ret.put("userToken", token);
				ret.put("userName", userName);
				ret.put("msg", msg);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String result = ret.toString();
			UnityPlayer.UnitySendMessage(GAMEOBJECTNAME,
					"onSwitchAccountSuccess", result);
		}

		@Override
		public void OnFacebookShareSuccess() {
			UnityPlayer.UnitySendMessage(GAMEOBJECTNAME,
					"OnFacebookShareSuccess", "");
		}

		@Override
		public void onLogoutClearAuthData() {

		}
	};

	/**
	 * Failures put the numeric status under the same "extraParam" key that successes use for the
	 * SDK's string.
	 */
	private SophiaSdkPayListener payListener = new SophiaSdkPayListener() {

		@Override
		public void onSuccess(String extraParam) {
			JSONObject ret = new JSONObject();
			try {
				ret.put(
						"extraParam",
						extraParam);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String result = ret.toString();
			UnityPlayer.UnitySendMessage(GAMEOBJECTNAME, "onPaySuccess", result);
		}

		@Override
		public void onFailed(int status, String msg) {
			JSONObject ret = new JSONObject();
			try {
				ret.put(
						"extraParam",
						status);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String result = ret.toString();
			UnityPlayer.UnitySendMessage(GAMEOBJECTNAME, "onPayFailed", result);
		}

	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The application instance is set before super.onCreate runs. The SDK is then created, its
		// listeners are attached and the activity and config are saved, all before the MofangAPI
		// handlers are registered and onCreating is called.
		GameApplication.setApplicationInstance((Application) SophiaApplication.getContext());
		super.onCreate(savedInstanceState);
		SophiaSdkHelper.onCreate(this);
		SophiaSdkHelper.setInitLisenter(this.initListener);
		SophiaSdkHelper.setLoginListener(this.loginListener);
		SophiaSdkHelper.setPayListener(this.payListener);
		SophiaSdkHelper.SaveActivityAndConfig(this, Config.instance().getAllConfig());
		// Is_ShowUserCenter is only ever set to "true" here and is never cleared.
		if (SophiaSdkHelper.needShowUserCenter()) {
			Config.instance().setString("Is_ShowUserCenter", "true");
		}
		MofangAPI.setLoginHandler(this);
		MofangAPI.setCommonHandler(this);
		MofangAPI.setEventsHandler(this);
		MofangAPI.setPayHandler(this);
		onCreating(savedInstanceState);

		IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		intent = getApplicationContext().registerReceiver(null, ifilter);

	}

	/**
	 * amount is parsed as a float and the server id and yuanbao as Integer, so non-numeric text
	 * throws NumberFormatException; "6.00" gives price 6.0. The notify URL comes from config, not
	 * from the EventArgs.
	 */
	@Override
	public void sdkRecharge(com.mofang.api.EventArgs args, String orderId, String extra) {

		Log.i("SophiaSDK", "Pay  OrderId :" + orderId);
		float price = Float.parseFloat(args.getEventData("amount"));
		
		IAPInfo info = new IAPInfo();

		info.setServerId(Integer.valueOf(args
				.getEventData(ParamKey.SERVER_ID)));
		info.setPrice(price);
		info.setOrderId(orderId);
		info.setUserId(this.userId);
		info.setMultiple(10);
		info.setGameMoneyName("钻石");
		info.setYuanbao(Integer
				.valueOf(args.getEventData("yuanbao")));
		info.setProductId(args.getEventData("refId"));
		info.setProductName(args.getEventData("productName"));
		info.setNotifyExchargeUrl(Config.instance().getString("NotifyExchargeUrl", ""));
		info.setChargeId(args.getEventData("chargeId"));

		Map<String, String> payparam = new HashMap<String, String>();
		payparam.put(ParamKey.ROLE_ID, args.getEventData(ParamKey.ROLE_ID));
		payparam.put(ParamKey.ROLE_NAME,
				args.getEventData(ParamKey.ROLE_NAME));
		payparam.put(ParamKey.ROLE_LEVEL,
				args.getEventData(ParamKey.ROLE_LEVEL));
		payparam.put(ParamKey.ROLE_MONEY,
				args.getEventData(ParamKey.ROLE_MONEY));
		payparam.put(ParamKey.SERVER_ID,
				args.getEventData(ParamKey.SERVER_ID));
		payparam.put(ParamKey.SERVER_NAME,
				args.getEventData(ParamKey.SERVER_NAME));
		payparam.put(ParamKey.VIP_LEVEL,
				args.getEventData(ParamKey.VIP_LEVEL));
		payparam.put(ParamKey.UNION_NAME,
				args.getEventData(ParamKey.UNION_NAME));
		payparam.put(ParamKey.ROLE_BIRTHDAY,
				args.getEventData(ParamKey.ROLE_BIRTHDAY));
		payparam.put(ParamKey.PAY_ORDER_ID, orderId);
		payparam.put(ParamKey.EXTEND, extra);
		payparam.put(ParamKey.LOGIN_CHANELKEY, GetConfigValue("QD_Key", Config.instance().QD_Key));
		// Boolean.valueOf gives true only for "true" in any letter case; in test mode the price
		// set above is replaced by 1 just before paying.
		boolean rechargeTestMode = Boolean.valueOf(Config.instance().getString("rechargeTestMode", "false"));
		if (rechargeTestMode) {
			info.setPrice(1);
		}
		SophiaSdkHelper.pay(this, info, payparam);
	}

	public void submitExtData(String param, Map<String, String> userinfos) {
		SophiaSdkHelper.submitGameData(this, param, userinfos);
	}

	/**
	 * Joins the pairs as name=value separated by "&" in the fixed order below, with values
	 * appended as returned. userId "42" and token "t" start the string
	 * "userId=42&token=t&sessid=".
	 */
	public String createAuthData(SophiaSdkUser user) {
		StringBuilder bridgeAuthStr = new StringBuilder();
		List<NameValuePair> authParams = new ArrayList<NameValuePair>();
		String gameKey = "lieyanzhetian";
		String shellGameKey = "SIGN_KEY_PLACEHOLDER";
		// fall back to a locally computed sign when the SDK supplies none
		String sign = MD5.digest(user.getUserId() + shellGameKey);
		// An SDK sign overrides the local one only when it is non-null and non-empty.
		if ((user.getSign() != null) && (!user.getSign().equals(""))) {
			sign = user.getSign();
		}
		authParams.add(new BaseNameValuePair("userId", user.getUserId()));
		authParams.add(new BaseNameValuePair("token", user.getToken()));
		authParams.add(new BaseNameValuePair("sessid", user.getSessionId()));
		authParams.add(new BaseNameValuePair("appId", user.getAppId()));
		authParams.add(new BaseNameValuePair("channelId", user.getChannelId()));
		authParams.add(new BaseNameValuePair("gameKey", gameKey));
		authParams.add(new BaseNameValuePair("sign", sign));
		authParams.add(new BaseNameValuePair("game_uin", user.getUserName()));
		authParams.add(new BaseNameValuePair("openid", user.getOpenId()));
		authParams.add(new BaseNameValuePair("tstamp", user.getTimeStamp()));
		authParams.add(new BaseNameValuePair("userType", user.getUserType()));
		authParams.add(new BaseNameValuePair("packageId", getPackageName()));
		authParams.add(new BaseNameValuePair("account", user.getAccount()));
		authParams.add(new BaseNameValuePair("version", user.getVersion()));
		
		// The user id appears a second time here under the name uid.
		authParams.add(new BaseNameValuePair("uid", user.getUserId()));
		authParams.add(new BaseNameValuePair("channel", user.GetChannel()));
		for (int i = 0; i < authParams.size(); i++) {
			// The separator is added only before pairs after the first, so the string has no
			// leading "&".
			if (bridgeAuthStr.length() != 0) {
				bridgeAuthStr = bridgeAuthStr.append("&");
			}
			bridgeAuthStr.append(authParams.get(i).getName());
			bridgeAuthStr.append("=");
			bridgeAuthStr.append(authParams.get(i).getValue());
		}
		String ChannelBridgeToken_Str = bridgeAuthStr.toString();
		Log.d("SDK", "----createAuthData in SDK");
		return ChannelBridgeToken_Str;
	}

	/**
	 * A config flag chooses between a full-package update through the SDK and
	 * IxbetroHelper.updateClient on a new thread; apkSize is not read.
	 */
	public void ShowAppUpdateWindow(final String version_name,	final String downloadUrl, String apkSize) {
		boolean FullpackUpdateBySDK = Boolean.parseBoolean(Config.instance().getString("fullpackUpdateBySDK", "false"));
		if (FullpackUpdateBySDK) {
			Log.i("SophiaSDK", "----ShowAppUpdateWindowBySDK");
			SophiaSdkHelper.FullpackUpdateBySDK(this);
		} else {
			Log.i("SophiaSDK", "----ShowAppUpdateWindow");
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Looper.prepare gives the worker thread a message queue so Handlers can be
					// created on it, and Looper.loop keeps the thread running its messages.
					Looper.prepare();
					IxbetroHelper.updateClient(downloadUrl, version_name,
							true);
					Looper.loop();
				}
			}).start();
		}
	}

	/**
	 * Takes precedence for QD_Code1 in GetConfigValue; setting "" restores the SDK and config
	 * fallback.
	 */
	public void SetQDCode(String QDCode) {
		Log.i("Ixbetro_Game_Activity", "----SetQDCode    " + QDCode);
		myQDCode = QDCode;
	}

	/**
	 * These MofangAPI callbacks do nothing here; login, pay and init results arrive through the
	 * listener fields instead.
	 */
	@Override
	public void onLogin(com.mofang.api.EventArgs args) {
	}

	@Override
	public void onLoginCompleted(com.mofang.api.EventArgs args) {
	}

	@Override
	public void onLoginError(com.mofang.api.EventArgs args) {
	}

	@Override
	public void onExit(com.mofang.api.EventArgs args) {
	}

	@Override
	public void onEvent(IEventsHandler.EventArgs args) {
	}

	@Override
	public void onPay(com.mofang.api.EventArgs args) {
	}

	/**
	 * Both flags are reported to MofangAPI as false.
	 */
	@Override
	public boolean isNeedPlatformInit() {
		return false;
	}

	@Override
	public boolean isCustomAppUpdate() {
		return false;
	}

	@Override
	public void customAppUpdate(String arg0, String arg1, boolean arg2) {
	}

	@Override
	public void onEnterGame(String arg0) {
	}

	/**
	 * Each lifecycle override below lets the base class run first, then forwards the same event to
	 * SophiaSdkHelper.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		SophiaSdkHelper.onRestart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SophiaSdkHelper.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		SophiaSdkHelper.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		SophiaSdkHelper.onStop(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		SophiaSdkHelper.onStart(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SophiaSdkHelper.onDestroy(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		SophiaSdkHelper.onSaveInstanceState(outState);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		SophiaSdkHelper.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		SophiaSdkHelper.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		SophiaSdkHelper.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		SophiaSdkHelper.onWindowFocusChanged(this, hasFocus);
	}

	@Override
	public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
		super.onWindowAttributesChanged(params);
		SophiaSdkHelper.onWindowAttributesChanged(this, params);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		SophiaSdkHelper.onRestoreInstanceState(this, savedInstanceState);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		SophiaSdkHelper.onBackPressed();
	}
	
	/**
	 * Returns true only if the asset opens and reports more than zero bytes available; a missing
	 * asset throws and returns false, and an empty one also returns false.
	 */
	public boolean CheckFileExistInAsset(String fileName){
		Log.d("SDK", "----CheckFileExistInAsset     fileName: "+fileName);
		boolean ret = false;
		try {
			InputStream is =  getResources().getAssets().open(fileName);
	        if (is != null) {
	        	if(is.available() > 0){
	        		ret = true;
	        	}
                is.close();
            }
            return ret;
        } catch (Exception e) {
        	return ret;
        }
	}
	
	public void SubmitCheckPoint(String key){
		Log.d("SDK", "----SubmitCheckPoint     key: "+key);
		SophiaSdkHelper.SubmitCheckPoint(key);
	}
	
	/**
	 * Stores the text as a plain-text clip labelled "data", replacing the current primary clip.
	 */
	public void CopyTextToClipboard(String text){
		ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clipData = ClipData.newPlainText("data", text);
        clip.setPrimaryClip(clipData);
	}

}
