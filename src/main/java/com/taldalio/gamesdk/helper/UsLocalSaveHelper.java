/*
 * Process-wide singleton holding SDK session state that several components share, such as init and
 * pay parameters, the game listener and activity, role and login data, and per-SDK init status.
 * Setters store the given references directly and getters return them as they are, so all callers
 * work on the same objects. Flags derived from the init params fall back to fixed defaults until
 * setUsInitParams is called.
 */
package com.taldalio.gamesdk.helper;

import android.app.Activity;

import com.taldalio.gamesdk.entity.ApiLoginAccount;
import com.taldalio.gamesdk.entity.MkGameRoleInfo;
import com.taldalio.gamesdk.entity.MkInitParams;
import com.taldalio.gamesdk.entity.MkPayParams;
import com.taldalio.gamesdk.listener.MkGameSDKListener;

import java.util.HashMap;
import java.util.Map;

public class UsLocalSaveHelper {
	
	/**
	 * Static, unlike the other fields, so the language is held at class level rather than on the
	 * instance.
	 */
	private static String currentLanguage = "";
	private static UsLocalSaveHelper _instance;
	
	private MkGameSDKListener fsListener;
	private MkInitParams mkInitParams = null;
	private MkPayParams mkPayParams = null;
	private boolean isLogoutState = false;
	private Map<String, String> gameData = null;
	private Activity gameActivity;

	private MkGameRoleInfo mkGameRoleInfo = null; //角色信息

	/**
	 * Records, per sub-SDK name, whether its initialisation succeeded (true) or failed (false); a
	 * name that was never recorded is absent.
	 */
	private Map<String, Boolean> sdkInitMap = new HashMap<String, Boolean>();

	private Map<String, String> fsPayExts = null;
	private Map<String, Object> fsLoginExts = null;
	private Map<String, String> fsRoleExts = null;

	private String biCreative = "";
	private String channelName = "";
	private String strategyNo =  "";
	private String googleADID =  "";

	/**
	 * Starts as an empty account object rather than null, so getApiLoginAccount returns a usable
	 * value before any login is stored.
	 */
	private ApiLoginAccount apiLoginAccount = new ApiLoginAccount();
	
	private String extendMethodName = "";
	
	/**
	 * Private, so getInstance is the only way to obtain an instance.
	 */
	private UsLocalSaveHelper() {};
	
	public static UsLocalSaveHelper getInstance() {
		if(_instance == null)
			_instance = new UsLocalSaveHelper();
		return _instance;
	}
	
	public Activity getGameActivity() {
		return gameActivity;
	}

	public void setGameActivity(Activity activity) {
		gameActivity = activity;
	}

	public ApiLoginAccount getApiLoginAccount() {
		return apiLoginAccount;
	}

	public void setApiLoginAccount(ApiLoginAccount apiLoginAccount) {
		this.apiLoginAccount = apiLoginAccount;
	}

	public String getStrategyNo() {
		return strategyNo;
	}

	public void setStrategyNo(String strategyNo) {
		this.strategyNo = strategyNo;
	}
	public String getGoogleADID() {
		return googleADID;
	}

	public void setGoogleADID(String googleADID) {
		this.googleADID = googleADID;
	}

	public void setMkGameRoleInfo(MkGameRoleInfo roleInfo){
		this.mkGameRoleInfo = roleInfo;
	}

	public MkGameRoleInfo getMkGameRoleInfo(){
		return mkGameRoleInfo;
	}

	public String getExtendMethodName() {
		return extendMethodName;
	}

	public void setExtendMethodName(String extendMethodName) {
		this.extendMethodName = extendMethodName;
	}

	public String getBiCreative() {
		return biCreative;
	}

	public void setBiCreative(String biCreative) {
		this.biCreative = biCreative;
	}

	public Map<String, String> getGameData() {
		return gameData;
	}

	public void setGameData(Map<String, String> gameData) {
		this.gameData = gameData;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}
	
	
	public void setSdkInitFinished(String sdkName) {
		this.sdkInitMap.put(sdkName, true);
	}

	public void setSdkInitFailed(String sdkName) {
		this.sdkInitMap.put(sdkName, false);
	}

	public boolean isSdkInitFinished(String sdkName) {
		// Boolean.TRUE.equals makes an unknown name and a recorded failure both read as false,
		// without unboxing a null.
		return Boolean.TRUE.equals(this.sdkInitMap.get(sdkName));
	}

	public Map<String, String> getUsPayExts() {
		return fsPayExts;
	}

	public void setUsPayExts(Map<String, String> fsPayExts) {
		this.fsPayExts = fsPayExts;
	}

	public Map<String, Object> getUsLoginExts() {
		return fsLoginExts;
	}

	public void setUsLoginExts(Map<String, Object> fsLoginExts) {
		this.fsLoginExts = fsLoginExts;
	}

	public Map<String, String> getUsRoleExts() {
		return fsRoleExts;
	}

	public void setUsRoleExts(Map<String, String> fsRoleExts) {
		this.fsRoleExts = fsRoleExts;
	}

	/**
	 * False until init params are set, then mirrors their showErrTip flag, which
	 * ApiRequestCallback checks before showing a network-failure tip.
	 */
	public boolean isShowErrTip(){
		if(mkInitParams != null){
			return mkInitParams.showErrTip;
		}
		return false;
	}
	
	public boolean isShowSplash(){
		if(mkInitParams != null){
			return mkInitParams.showSplash;
		}
		return false;
	}

	/**
	 * Always true; ApiRequestCallback checks it before posting its show-dialog message.
	 */
	public boolean isShowLoadingDialog(){
		return true;
	}

	/**
	 * Defaults to level 1 while no init params are stored.
	 */
	public int getLogLevel(){
		if(mkInitParams != null){
			return mkInitParams.logLevel;
		}
		return 1;
	}

	/**
	 * ApiRequestCallback reads networkErrorReconnectType from this object when a request fails,
	 * without checking it for null, so it is expected to be set before such requests.
	 */
	public MkInitParams getUsInitParams() {
		return mkInitParams;
	}

	public void setUsInitParams(MkInitParams initParams) {
		this.mkInitParams = initParams;
	}

	public MkPayParams getUsPayParams() {
		return mkPayParams;
	}

	public void setUsPayParams(MkPayParams payParams) {
		this.mkPayParams = payParams;
	}

	public MkGameSDKListener getMKGameSDKListener() {
		return fsListener;
	}

	public void setMKGameSDKListener(MkGameSDKListener fsListener) {
		this.fsListener = fsListener;
	}

	public boolean isLogoutState() {
		return isLogoutState;
	}

	public void setLogoutState(boolean logoutState){
		this.isLogoutState = logoutState;
	}

	public String getCurrentLanguage() {
		return currentLanguage;
	}

	public void setCurrentLanguage(String lan) {
		currentLanguage = lan;
	}

}
