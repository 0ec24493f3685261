/*
 * Implements the base bridge on top of the game SDK singleton. onCreate stores the Activity and
 * starts SDK initialisation. A login asked for before init succeeds is remembered in bInitLogin
 * and replayed from onInitSuccess; one asked for afterwards goes straight to the SDK. The single
 * listener given to the SDK turns its login, logout, pay, init and share results into the base
 * notify calls and keeps the flags and the current user in step. Pay and role-data calls map the
 * game's string config into SDK parameter objects, and lifecycle methods forward to the SDK.
 */
package com.garronex;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.taldalio.gamesdk.MkGameSDK;
import com.taldalio.gamesdk.entity.LoginUserInfo;
import com.taldalio.gamesdk.entity.MiKuExtendMethodInfo;
import com.taldalio.gamesdk.entity.MkGameRoleInfo;
import com.taldalio.gamesdk.entity.MkInitParams;
import com.taldalio.gamesdk.entity.MkPayParams;
import com.taldalio.gamesdk.listener.MkGameSDKListener;
import com.morningglory.shell.Config;
import com.garronex.IAP.IAPInfo;
import com.garronex.User.EventKey;
import com.garronex.User.ParamKey;
import com.garronex.User.SophiaSdkUser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SophiaSdk  extends BaseSophiaSdk{
	
	/**
	 * Set on SDK login success and cleared on logout; isLogin and getUserId read it.
	 */
	private SophiaSdkUser mUser = null;
	/**
	 * Turns true only in onInitSuccess; gates login, repeat initialisation and the choice of exit
	 * path.
	 */
	private boolean initFinish = false;
	/**
	 * While true, sdklogin refuses to start another login; only onLogoutSuccess clears it.
	 */
	private boolean blogin = false;
	private boolean bInitLogin = false;
	/**
	 * Marks an SDK login call in flight; the login result callbacks clear it.
	 */
	private boolean askingLogin = false;
	
	public SophiaSdk()
	{}
	
	/**
	 * Reached from the base init. Before SDK init has finished, it only sets bInitLogin, which
	 * onInitSuccess checks. For example, init called before onInitSuccess sets the flag, and the
	 * login then starts when init succeeds.
	 */
	public void initSdk()
	{
		if (!initFinish){
			this.bInitLogin = true;
		}
		else{
			login(new HashMap<String, String>());
		}
	}
	
	@Override
	public void FullpackUpdateBySDK(Activity act) {
		
	}

	@Override
	public boolean hasChannelCenter() {
		return false;
	}

	private void doInitSdk()
	{
		Log.i("SDK","----initSdk");
		if (!initFinish){
			MkInitParams params = new MkInitParams();
			params.showErrTip = true;
			// The anonymous listener holds every SDK result path; its callbacks touch the fields
			// above and the base notify methods.
			MkGameSDK.getInstance().init(mMainActivity, params, new MkGameSDKListener() {
				
				@Override
				public void onPaySuccess(int resultCode) {
					// 支付成功
					notifyIAPSucess(String.valueOf(resultCode));
				}
				
				@Override
				public void onPayFailed(int resultCode, int httpCode, String msg) {
					// 支付失败
					notifyIAPFail(httpCode, msg);
				}
				
				@Override
				public void onLogoutSuccess() {
					// 登出成功
					blogin = false;
	    			// Clearing bInitLogin stops a later init success from logging in again, and
	    			// clearing blogin lets the next login call reach the SDK; clearing mUser ends isLogin.
	    			bInitLogin = false;
	    			mUser = null;
	    			notifyLogoutSuccess(true);

				}
				
				@Override
				public void onLogoutFailed(int resultCode, String msg) {
					// 登出失败
				}
				
				@Override
				public void onLoginSuccess(int resultCode, LoginUserInfo loginUserInfo) {
						// The account id is used as both the open id and the user id. The QD key
						// fills both the channel id and the channel, and the QD code fills the
						// account field.
						String accountId = loginUserInfo.getAccountID();
						String accessToken = loginUserInfo.getAccessToken();
						String accountName = loginUserInfo.getAccountName();
						String loginType = loginUserInfo.getLoginType();
						System.out.println("登录成功" + "  AccountID = "+ accountId + "; AccountName = " + accountName + "; LoginType = " + loginType);
						String qdKey = getQDKey();
	            		String qdCode = getQDCode();
	            		String channel =getChannel();
	            		mUser = new SophiaSdkUser();
	            		mUser.setOpenId(accountId);
	            		mUser.setUserId(accountId);
	            		mUser.setUserName(accountName);
	            		mUser.setToken(accessToken);
	            		mUser.setChannelId(qdKey);
	            		mUser.setAccount(qdCode);
	            		mUser.SetChannel(qdKey);
	            		// Setting blogin makes further login calls no-ops until logout. Clearing
	            		// bInitLogin keeps a deferred init login from being replayed.
	            		blogin = true;
	            		bInitLogin = false;
	            		askingLogin = false;
	            		notifyLoginSuccess(mUser, "");
				}
				
				@Override
				public void onLoginFailed(int code, int subCode, String msg) {
					// 登录失败
					askingLogin = false;
					System.out.println("登录失败" + "  = "+ msg);
					notifyLoginFail(subCode, msg);
				}
				
				@Override
				public void onInitSuccess(String msg) {
					// 初始化成功
					initFinish = true;
					notifyInitSuccess(new JSONObject());
					
	            	if (bInitLogin)
	            	{
	            		bInitLogin = false;
	            		login(new HashMap<String, String>());
	            	}
				}
				@Override
				public void onInitFailed(int resultCode, String msg) {
					// 初始化失败
					notifyInitFail(resultCode, msg);
				}
				
				/**
				 * SDK退出成功的回调，结束游戏Activity
				 */
				@Override
				public void onExitSuccess() {
					// Reached after showExitDlg hands exit to the SDK once init is done.
					mMainActivity.finish();
				}
				
				@Override
				public void onCallExtMethodResult(String type, boolean result, Object... extras) {
					// callExtMethod 调用的结果回调
					if(type==MiKuExtendMethodInfo.SHARE_LINK_2_FACEBOOK){
						if(result){
							Log.i("SDK","----onCallExtMethodResult    SHARE_LINK_2_FACEBOOK");
							notifyFacebookShareSuccess();
						}
					}
				}
			});
		}
		else{
			Log.i("SDK","----initSdk    already  finish");
		}
	}
	
	public String getQDKey()
	{
		return Config.instance().QD_Key;
	}
	
	public String getQDCode()
	{
		return Config.instance().QD_Code1;
	}
	
	public String getChannel()
	{
		return Config.instance().getString("channel", "");
	}

	@Override
	public void showUserCenter() {
	}

	private void sdklogin()
	{
		Log.i("SDK","----sdklogin");
		// Before init the request is dropped rather than queued; queuing happens only through
		// initSdk's bInitLogin flag.
		if (!initFinish)
		{
			Log.i("SDK","----initSdk    not  finish");
			askingLogin = false;
			return;
		}
		if (!initFinish || blogin || askingLogin)
		{
			// Rejecting also clears askingLogin, so after one rejected repeat while a login is in
			// flight, the next call reaches the SDK again.
			askingLogin = false;
			Log.i("SDK","----sdklogin        already  finish");
			return;
		}
		askingLogin = true;
		MkGameSDK.getInstance().login(mMainActivity);
	}
	
	@Override
	public void login(Map<String, String> config) {
		sdklogin();
	}

	@Override
	public boolean isLogin() {
		// Checks mUser, which onLoginSuccess assigns and onLogoutSuccess clears, rather than the blogin flag.
		return (mUser != null);
	}

	@Override
	public String getUserId() {
		if (mUser != null)
		{
			return mUser.getUserId();
		}
		return "";
	}

	@Override
	public void logout(Activity activity) {
		MkGameSDK.getInstance().logout(activity);
	}

	@Override
	public void submitGameData(Activity activity, String type,
			Map<String, String> config) {	
			
			String roleId = config.get(ParamKey.ROLE_ID);
		    // Integer.parseInt and Long.parseLong throw on a missing or non-numeric value, so
		    // config must carry level, server id, role birthday and VIP level as numbers.
		    int roleLevel = Integer.parseInt(config.get(ParamKey.ROLE_LEVEL));
		    String roleName = config.get(ParamKey.ROLE_NAME);
		    int serverId = Integer.parseInt(config.get(ParamKey.SERVER_ID));
		    String serverName = config.get(ParamKey.SERVER_NAME);

		    long createRoleTime = Long.parseLong(config.get(ParamKey.ROLE_BIRTHDAY));
		    String unionName = config.get(ParamKey.UNION_NAME);
		    // The level-up time is always the current clock time, whatever the event.
		    long levelUpTime = System.currentTimeMillis();
		    int vip = Integer.parseInt(config.get(ParamKey.VIP_LEVEL));
		    
		    // Any event other than the three matched below is sent with data type 0.
		    int dataType = 0;
		    if(type.equals(EventKey.ENTER_SERVER)){
		    	dataType = 1;
		    } else if (type.equals(EventKey.CREATE_ROLE)){
		    	dataType = 2;
            } else if (type.equals(EventKey.LEVEL_UP)) {
            	dataType = 4;
            }
	    
		    MkGameRoleInfo gameRoleInfo = new MkGameRoleInfo();
		    gameRoleInfo.setDataType(dataType);//数据类型（1 进服，2 创角，4 升级）
		    gameRoleInfo.setRoleID(roleId);
		    gameRoleInfo.setRoleName(roleName);
		    gameRoleInfo.setRoleLevel(roleLevel);
		    
			gameRoleInfo.setVipLevel(vip);
			gameRoleInfo.setFamilyName(unionName);
			gameRoleInfo.setServerID(serverId);
			gameRoleInfo.setServerName(serverName);
			gameRoleInfo.setExtras("自定义字段");
			gameRoleInfo.setCreateRoleTime(createRoleTime);
			gameRoleInfo.setLevelUpTime(levelUpTime);
	
			MkGameSDK.getInstance().submitGameRoleInfo(activity, gameRoleInfo);
	}

	@Override
	public void pay(final Activity activity, IAPInfo info, Map<String, String> config) {
		
		// The (int) cast drops any fractional part of the price before it becomes the pay amount.
		int amount = (int)info.getPrice();
		String productId = info.getProductId();
		String productName = info.getProductName();
		
		String roleId = config.get(ParamKey.ROLE_ID);
		int roleLevel = Integer.parseInt(config.get(ParamKey.ROLE_LEVEL));
        String roleName = config.get(ParamKey.ROLE_NAME);
        // The server id comes from the IAPInfo here, whereas submitGameData reads it from config.
        int serverId = info.getServerId();
        String serverName = config.get(ParamKey.SERVER_NAME);
        
        // exchange and custom are used only in the log line after the pay call.
        int exchange = info.getMultiple();
        String custom = String.valueOf(info.getOrderId());
        
        // The game's order id is sent both as the CP order id and as the pass-through field.
        String cpOrderId = String.valueOf(info.getOrderId());

        int vip = Integer.parseInt(config.get(ParamKey.VIP_LEVEL));
        
        String goodsId = info.getChargeId();//商品ID
        // Goods name and stone count are fixed for every product; only id, description and amount
        // vary.
        String goodsName = "钻石";
        String goodsDesc = productName;//商品描述
        int payStone = 1;
        String cpExt = cpOrderId;//透传字段
        MkPayParams payParams = new MkPayParams();
        payParams.setGoodsDesc(goodsDesc);
        payParams.setGoodsId(goodsId);
        payParams.setGoodsName(goodsName);
        payParams.setPayMoney(amount);
        payParams.setPayStone(payStone);
        payParams.setCpExt(cpExt);
        payParams.setCpOrderId(cpOrderId);
		
        MkGameRoleInfo gameRoleInfo = new MkGameRoleInfo();
		gameRoleInfo.setRoleID(roleId);
		gameRoleInfo.setRoleName(roleName);
		gameRoleInfo.setRoleLevel(roleLevel);
		gameRoleInfo.setVipLevel(vip);
		gameRoleInfo.setServerID(serverId);
		gameRoleInfo.setServerName(serverName);
        
        MkGameSDK.getInstance().pay(activity, payParams, gameRoleInfo);
        
        System.out.println(
                "----amount = " + amount +
        		"    productId = " + productId +
        		"    productName = " + productName +
        		"    roleId = " + roleId +
        		"    roleLevel = " + roleLevel +
        		"    roleName = " + roleName +
        		"    serverId = " + serverId +
        		"    serverName = " + serverName +
        		"    exchange = " + exchange +
        		"    custom = " + custom
		);
	}
	
	@Override
	public void FacebookShare(){
		// The outcome arrives later in onCallExtMethodResult, which raises the share-success
		// notification.
		MkGameSDK.getInstance().callExtMethod(mMainActivity, MiKuExtendMethodInfo.SHARE_LINK_2_FACEBOOK, "https://play.google.com/store/apps/details?id=com.mkyouxi.dlol.tw");
	}
	
	@Override
	public void SubmitCheckPoint(String point){
		// The checkpoint name is sent as the event name with an empty attribute map.
		MkGameSDK.getInstance().trackEvent(mMainActivity, point, new HashMap<String, Object>());
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards with the stored main Activity, since this callback carries no Activity.
		MkGameSDK.getInstance().onActivityResult(mMainActivity, requestCode, resultCode, data);
	}

	@Override
	public void onRestart(Activity activity) {
		MkGameSDK.getInstance().onRestart(activity);
	}

	@Override
	public void onStart(Activity activity) {
		MkGameSDK.getInstance().onStart(activity);
	}
	
	@Override
	public void onPause(Activity activity) {
		MkGameSDK.getInstance().onPause(activity);
	}

	@Override
	public void onResume(Activity activity) {
		Log.i("sophiaSdk", "----onResume");
		MkGameSDK.getInstance().onResume(activity);


	}

	@Override
	public void onStop(Activity activity) {
		MkGameSDK.getInstance().onStop(activity);
	}

	@Override
	public void onNewIntent(Intent intent) {
		MkGameSDK.getInstance().onNewIntent(intent);
	}

	@Override
	public void onDestroy(Activity activity) {
		MkGameSDK.getInstance().onDestroy(activity);
		// Ends the whole process right after the SDK's onDestroy.
		System.exit(0);
	}
	
	@Override
	public void onBackPressed() {
		MkGameSDK.getInstance().onBackPressed();
	}
	
	/**
	 * Not part of the base class, so the host Activity must call it itself. It gives the SDK an
	 * empty Bundle, stores the Activity, and starts initialisation, which is the only path to
	 * onInitSuccess.
	 */
	public void onCreate(Activity activity) {
		MkGameSDK.getInstance().onCreate(activity, new Bundle());
		mMainActivity = activity;
		doInitSdk();
	}
	
	@Override
	public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
		MkGameSDK.getInstance().onWindowFocusChanged(activity, hasFocus);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		MkGameSDK.getInstance().onConfigurationChanged(newConfig);
	}
	
	@Override
	public void showExitDlg() {
		// After init, exit confirmation is left to the SDK, whose onExitSuccess finishes the
		// Activity; before init the base dialog is shown.
		if (initFinish){
			MkGameSDK.getInstance().exit(mMainActivity);
		}
		else{
			super.showExitDlg();
		}
	}

	@Override
	public void onRestoreInstanceState(Activity activity,
			Bundle savedInstanceState) {
		
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		MkGameSDK.getInstance().onSaveInstanceState(outState);
	}
	
	@Override
	public void onWindowAttributesChanged(Activity activity,
			WindowManager.LayoutParams params) {
		
	}
}
