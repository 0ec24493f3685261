/*
 * Bridges the game to a channel SDK through an abstract base class. The game registers its login,
 * pay and init listeners, then calls init with its main Activity and config. It then drives login,
 * pay, data submission and lifecycle calls, which a subclass implements. The subclass reports
 * results back through the notify methods. Each notify method forwards to its listener only when
 * one is set, so an event raised before registration is silently dropped. The stored Activity is
 * shared by the default exit dialog and by subclasses, and the channel getters return empty
 * strings unless overridden.
 */
package com.garronex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

import com.garronex.IAP.IAPInfo;
import com.garronex.IAP.SophiaSdkPayListener;
import com.garronex.User.SophiaSdkInitListener;
import com.garronex.User.SophiaSdkLoginListener;
import com.garronex.User.SophiaSdkUser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class BaseSophiaSdk {
	protected SophiaSdkLoginListener mLoginListener = null;
	protected SophiaSdkPayListener mPayListener = null;
	protected SophiaSdkInitListener mInitListener = null;
	protected Activity mMainActivity = null;
	/**
	 * Replaced wholesale by init or SaveActivityAndConfig, so this empty map lasts only until one
	 * of them runs; a null config passed there is stored as null.
	 */
	protected Map<String, String> mConfig = new HashMap<String, String>();
	
	/*login等相关事件回调类 */
	public void setLoginListener(SophiaSdkLoginListener listener)
	{
		mLoginListener = listener;
	}
	/* IAP相关回调类*/
	public void setPayListener(SophiaSdkPayListener listener)
	{
		mPayListener = listener;
	}	
	/*初始化回调*/
	public void setInitListener(SophiaSdkInitListener listener)
	{
		mInitListener = listener;
	}	
	
	/*初始化：保存Activity和配置后初始化SDK*/
	public void init(Activity act, Map<String, String> config)
	{	
		// The Activity and config are stored before initSdk runs, so a subclass's initSdk can
		// already read them.
		mMainActivity = act;
		mConfig = config;	
		initSdk();
	}
	
	/**
	 * Stores the same two fields as init but does not start the SDK.
	 */
	public void SaveActivityAndConfig(Activity act, Map<String, String> config)
	{	
		mMainActivity = act;
		mConfig = config;
	}
	
	protected abstract void initSdk();
	
	/*显示用户中心*/
	public abstract void showUserCenter();
	/**
	 * Delegates to onShowExitDlg, so a subclass can override either the entry point or only the
	 * dialog itself.
	 */
	public void showExitDlg()
	{	
		onShowExitDlg();
	}
	
	/* 登陆*/
	public abstract void login(Map<String, String> config);	
	/* 是否已登陆*/
	public abstract boolean isLogin();
	/* 获取用户ID*/
	public abstract String getUserId();	
	/* 是否支持切换账号*/
	public abstract boolean hasChannelCenter();
	/* 登出*/
	public abstract void logout(Activity activity);
	/* 提交游戏相关数据*/
	public abstract void submitGameData(Activity activity, String event, Map<String, String> config);
	/* 支付*/
	public abstract void pay(final Activity activity, IAPInfo info, Map<String, String> config);	
	
	/*
	 * 生命周期
	 * */
	public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
	public abstract void onNewIntent(Intent intent);
	public abstract void onRestart(Activity activity);
	
	public abstract void onRestoreInstanceState(Activity activity, Bundle savedInstanceState);
	public abstract void onStart(Activity activity);
	public abstract void onResume(Activity activity);
	public abstract void onPause(Activity activity);
	public abstract void onStop(Activity activity);
	public abstract void onDestroy(Activity activity);
	
	/**
	 * No-op defaults for the hooks a subclass may leave alone, unlike the abstract lifecycle
	 * methods above.
	 */
	public  void onSaveInstanceState(Bundle outState) {
		
	}
	
	public void onWindowFocusChanged(Activity activity, boolean hasFocus){
		
	}
	
	public abstract void onWindowAttributesChanged(Activity activity, WindowManager.LayoutParams params);
	
	public void onBackPressed() {
		
	}
	public void onConfigurationChanged(Configuration origConfig) {
		
	}
	
	public abstract void FacebookShare();
	/**
	 * Callers get "" rather than null from these getters when a subclass has no such value.
	 */
	public String getChannel()
	{return "";}	
	public String getChannelId()
	{return "";}	
	public String getQDCode()
	{return "";}	
	public String getQDKey()
	{return "";}
	public String getLawInfo()
	{return "";}
	
	public void onShowExitDlg()
	{
		// With no stored Activity there is nothing to build the dialog on, so the exit request is
		// ignored.
		if (mMainActivity == null)
			return;
		
		new AlertDialog.Builder(mMainActivity)
			.setTitle("提示")
			.setMessage("确定要退出吗？")
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// Confirming finishes the stored main Activity, whichever Activity called
					// showExitDlg.
					mMainActivity.finish();
				}
			})
			.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			})
			.show();
	}
	
	
	public  abstract void FullpackUpdateBySDK(Activity act);
	public void SubmitCheckPoint(String point)
	{}
	
	public boolean needShowUserCenter()
	{
		return false;
	}
	
	public void notifyLoginSuccess(SophiaSdkUser user, String extdata)
	{
		if (mLoginListener != null)
		{
			mLoginListener.onLoginSuccess(user, extdata);
		}
	}
	
	public void notifyLoginFail(int retcode, String retmsg)
	{
		if (mLoginListener != null)
		{
			mLoginListener.onLoginFail(retcode, retmsg);
		}
	}
	
	public void notifyLogoutSuccess(boolean success)
	{
		if (mLoginListener != null)
		{
			mLoginListener.onLogout(success);
		}
	}
	
	public void notifyLogoutClearAuthData()
	{
		if (mLoginListener != null){
			mLoginListener.onLogoutClearAuthData();
		}
	}
	
	public void notifyIAPSucess(String orderId)
	{
		if (mPayListener != null){
			mPayListener.onSuccess(orderId);
		}
	}
	
	public void notifyIAPFail(int retcode, String retmsg)
	{
		if (mPayListener != null){
			mPayListener.onFailed(retcode, retmsg);	
		}
	}
	
	public void notifyInitSuccess(JSONObject obj)
	{
		if (mInitListener != null)
		{
			mInitListener.onInitSuccess(obj);	
		}
	}
	
	public void notifyInitFail(int retcode, String retmsg)
	{
		if (mInitListener != null)
		{
			mInitListener.onInitFail(retcode, retmsg);
		}
	}
		
	/**
	 * Share success is reported through the login listener, which is the only listener carrying
	 * that callback.
	 */
	public void notifyFacebookShareSuccess()
	{
		if (mLoginListener != null)
		{
			mLoginListener.OnFacebookShareSuccess();
		}
	}
	
}
