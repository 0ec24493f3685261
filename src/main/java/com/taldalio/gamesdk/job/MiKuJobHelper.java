/*
 * Runs the SDK's account, startup, payment, sharing and exit flows, and turns server and platform
 * results into calls on the game's MkGameSDKListener. Startup runs as a chain: AppsFlyer setup,
 * then an async Google advertising-ID fetch, then an optional splash, then the server init, whose
 * version check ends in success, failure or a forced-update dialog. Each login variant calls the
 * server and, on success, meets in onLoginSuccess. That method stores the account in
 * UsLocalSaveHelper, sets up Google billing, closes the SDK screens and notifies the listener. The
 * UsLocalSaveHelper singleton holds the listener, the login account and the game activity. Role
 * submission and both payment paths need a login token, so they only work after a login has
 * succeeded.
 */
package com.taldalio.gamesdk.job;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Toast;

import com.taldalio.gamesdk.define.MkLoginType;
import com.taldalio.gamesdk.define.MkPayType;
import com.taldalio.gamesdk.define.MkStateCode;
import com.taldalio.gamesdk.entity.ApiLoginAccount;
import com.taldalio.gamesdk.entity.ApiOrderInfo;
import com.taldalio.gamesdk.entity.LoginUserInfo;
import com.taldalio.gamesdk.entity.MkGameRoleInfo;
import com.taldalio.gamesdk.entity.MkPayParams;
import com.taldalio.gamesdk.helper.MkConfigParamHelper;
import com.taldalio.gamesdk.helper.UsLocalSaveHelper;
import com.taldalio.gamesdk.inf.IMkRequestCallback;
import com.taldalio.gamesdk.listener.MkGameSDKListener;
import com.taldalio.gamesdk.module.appflyer.SdkAppsFlyerHelper;
import com.taldalio.gamesdk.module.facebook.SdkFacebookLoginHelper;
import com.taldalio.gamesdk.module.facebook.SdkFacebookShareHelper;
import com.taldalio.gamesdk.module.google.SdkGoogleADIDHelper;
import com.taldalio.gamesdk.module.google.SdkGoogleBillingHelper;
import com.taldalio.gamesdk.module.google.SdkGoogleLoginHelper;
import com.taldalio.gamesdk.net.GameSDKApiManager;
import com.taldalio.gamesdk.ui.base.activity.LoginActivity;
import com.taldalio.gamesdk.ui.base.activity.LoginGoogleActivity;
import com.taldalio.gamesdk.ui.base.activity.LoginMk2Activity;
import com.taldalio.gamesdk.ui.base.activity.LoginMkAccountActivity;
import com.taldalio.gamesdk.ui.base.activity.LoginTouristActivity;
import com.taldalio.gamesdk.ui.base.activity.WebCommonActivity;
import com.taldalio.gamesdk.util.Base64Utils;
import com.taldalio.gamesdk.util.BiTrackingUtil;
import com.taldalio.gamesdk.util.MkLog;
import com.taldalio.gamesdk.util.MkMD5;
import com.taldalio.gamesdk.util.MkUtil;
import com.taldalio.gamesdk.util.SdkActivityCollector;
import com.taldalio.gamesdk.util.UsStatUtil;
import com.taldalio.gamesdk.view.ChangePasswordFailDialog;
import com.taldalio.gamesdk.view.ChangePasswordSuccDialog;
import com.taldalio.gamesdk.view.GameUpdateDialog;
import com.taldalio.gamesdk.view.SplashDialog;
import com.taldalio.gamesdk.view.TouristRegisterDialog;

import java.util.HashMap;
import java.util.Map;

/**Mk SDK 任务实现辅助类
 */
public class MiKuJobHelper {
	
	/**
	 * Lazily created shared instance; getInstance creates it on the first call and returns that
	 * same object afterwards.
	 */
	private static MiKuJobHelper instance;
	
	/**
	 * 记录短时间内的第二次充值时间, 1/2秒内的冲值 屏蔽
	 */
	private static long lastPayTime = 0;
	
	public static MiKuJobHelper getInstance() {
		
		if (instance == null) {
			instance = new MiKuJobHelper();
		}
		return instance;
	}
	
	/**
	 * Order matters here. AppsFlyer is set up first, then initMiku starts the async ADID fetch
	 * that goes on to the server init. initLoginComponents runs right away and does not wait for
	 * that callback.
	 */
	public void doInitSdk(final Activity activity) {
		
		appsflyerInit(activity);
		initMiku(activity);
		getInstance().initLoginComponents(activity);
	}
	
	/**初始化美酷sdk
	 * @param activity
	 */
	private void initMiku(final Activity activity) {
		
		//------获取谷歌广告ID--------------------------------------
		SdkGoogleADIDHelper.getInstance().getGoogleADID(activity, new IMkRequestCallback() {
			@Override
			public void onFusionSDKRequestCallback(int stateCode, String msg, Map<String, Object> mapForJson) {
				// On success the ADID is saved as both the strategy number and the Google ADID. On
				// failure the strategy number falls back to UsStatUtil.getFacNo, so it is set
				// either way before the server init runs.
				if (stateCode == 0) {
					String adid = String.valueOf(mapForJson.get("google_adid"));
					MkLog.i("adid " + adid);
					//保存本地 adid 数据
					UsLocalSaveHelper.getInstance().setStrategyNo(adid);
					UsLocalSaveHelper.getInstance().setGoogleADID(adid);
				} else {
					MkLog.e("获取谷歌ADID失败");
					UsLocalSaveHelper.getInstance().setStrategyNo(UsStatUtil.getFacNo(activity));
				}
				// The listener is read from UsLocalSaveHelper at this point, not passed in. If
				// none is registered by now, the init result reaches the user only as a toast.
				MkGameSDKListener listener = UsLocalSaveHelper.getInstance().getMKGameSDKListener();
				// The showSplash init parameter picks the path. If true, the server init waits
				// until the splash fade ends. If false, it starts at once on this callback's
				// thread.
				if (UsLocalSaveHelper.getInstance().getUsInitParams().showSplash) {
					// 回调在取广告ID的后台线程上, 闪屏界面需在UI线程创建
					activity.runOnUiThread(new Runnable() {
						public void run() {
							doInitSdk4Splash(activity);
						}
					});
				} else {
					doInitSdk(activity, listener);
				}
			}
		});
	}

	/**
	 * Appsflyer 设置app
	 * @param activity
	 */
	private void appsflyerInit(final Activity activity) {
		
		// The AppsFlyer dev key is read from the "mk_af_dev_key" config parameter and passed to
		// the helper as it is.
		String aFDevKey = MkConfigParamHelper.getInstance().getConfigParam("mk_af_dev_key");
		SdkAppsFlyerHelper.getInstance().init(activity, aFDevKey);
	}
	
	/** 初始化登录相关模块
	 * @param activity	活动上下文对象
	 */
	public void initLoginComponents(Activity activity) {

		/*----- 各种登录设置 初始化---------------*/
		try {
			// Both inits share one try block, so an exception from the Facebook init skips the
			// Google init; the exception is only logged.
			SdkFacebookLoginHelper.getInstance().init(activity);
			SdkGoogleLoginHelper.getInstance().init(activity);
			
		} catch (Exception e) {
			MkLog.e(e.getMessage(), e);
		}
	}
	
	
	/*----------------------初始化 SDK--------------------------------*/
	
	private void doInitSdk(final Activity activity, final MkGameSDKListener listener) {

		// Server init. With stateCode 0, version_status decides the outcome: 1 opens the update
		// dialog and fires no listener callback, 0 reports success, and any other value is
		// reported as a failure. For example, version_status 2 leads to initFailed with stateCode
		// 0. A missing key counts as 0.
		GameSDKApiManager.getInstance().callMkSdkInit(activity, new IMkRequestCallback() {
			@Override
			public void onFusionSDKRequestCallback(int stateCode, String msg, Map<String, Object> mapForJson) {
				if(stateCode == 0){
					// 版本升级 0:无升级 ;1:有升级
					int update = 0;
					//显示是否需要升级
					if (mapForJson.get("version_status") != null) {
						// The cast from Object to int unboxes through Integer, so the parsed map
						// must hold an Integer under version_status.
						update = (int) mapForJson.get("version_status");
					}
					if (update == 1) {
						showUpdateDialog(activity, mapForJson);
					} else if (update == 0) {
						initSuccess(activity, msg, listener);
					} else {
						initFailed(activity, listener, stateCode, msg);
					}
				} else {
					initFailed(activity, listener, stateCode, msg);
				}
			}
		});
	}
	
	/**
	 * 美酷SDK在初始化前显示LOGO界面，动画结束后隐藏LOGO界面并继续初始化
	 * @param activity
	 */
	private void doInitSdk4Splash(final Activity activity) {
		
		// The dialog is shown, then its image fades from alpha 0.1 to 1.0 over 3000 ms. When the
		// animation ends, the dialog closes and the server init runs with the listener stored at
		// that moment.
		final SplashDialog splash = new SplashDialog(activity);
		try {
			splash.showDialog();
			AlphaAnimation fadeIn = new AlphaAnimation(0.1f, 1.0f);
			fadeIn.setDuration(3000);
			splash.getImageView().startAnimation(fadeIn);
			fadeIn.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					
				}
				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				@Override
				public void onAnimationEnd(Animation animation) {
					splash.dismissDialog();
					doInitSdk(activity, UsLocalSaveHelper.getInstance().getMKGameSDKListener());
				}
			});
			
		} catch (Exception e) {
			// If showing or animating the splash throws, the splash is dismissed and init goes
			// ahead at once, so a splash problem does not stop startup.
			MkLog.e(e.getMessage(), e);
			splash.dismissDialog();
			doInitSdk(activity, UsLocalSaveHelper.getInstance().getMKGameSDKListener());
		}
	}
	
	/*------------------------------  sdk 注册  --------------------------------------*/
	
	/**
	 * SDK注册
	 * @param activity		活动上下文
	 * @param userName		用户账户
	 * @param password 		用户密码
	 * @param inviterName	推荐人
	 */
	public void doMkSdkRegister(final Activity activity, final String userName, final String password, String inviterName) {
		
		// The request carries the password Base64-encoded from its default-charset bytes. The
		// plain password is saved through setMkSdkAccount, and that saved pair later makes
		// openMKSdkLoginActivity choose LoginMk2Activity. On success the registration response
		// also serves as a login through onLoginSuccess.
		GameSDKApiManager.getInstance().callMkSdkRegister(activity, userName, Base64Utils.encode(password.getBytes()), inviterName, new IMkRequestCallback() {
			@Override
			public void onFusionSDKRequestCallback(int stateCode, String msg, Map<String, Object> mapForJson) {

				if (stateCode == 0) {
					MkUtil.showTip(activity, MkUtil.getReflectResString(activity, "mk_game_change_pwd_register_succ_tip"));
					// 保存sdk注册账号
					MkUtil.setMkSdkAccount(activity, userName, password);
					onLoginSuccess(activity, mapForJson);
				} else {
					MkUtil.showTip(activity, msg);
				}
			}
		});
	}
	
	/**
	 * 修改密码
	 * @param activity		活动上下文
	 * @param userName		用户账号
	 * @param oldPassword	老密码 明文
	 * @param newPassword	新密码 明文
	 */
	public void doModifyPassword(final Activity activity, final String userName, final String oldPassword, final String newPassword) {
		
		// Both passwords are Base64-encoded for the request. On success the saved password is
		// blanked but the account name is kept. When the success dialog closes, all SDK activities
		// finish and openMKSdkLoginActivity sees the empty password, so it opens
		// LoginMkAccountActivity.
		GameSDKApiManager.getInstance().callMkSdkModifyPassword(activity, userName, Base64Utils.encode(oldPassword.getBytes()), Base64Utils.encode(newPassword.getBytes()), new IMkRequestCallback() {
			@Override
			public void onFusionSDKRequestCallback(int stateCode, String msg, Map<String, Object> mapForJson) {
				if (stateCode == 0) {
					//修改成功后，不能记录账号密码
					MkUtil.setMkSdkAccount(activity, userName, "");
					ChangePasswordSuccDialog successDialog = new ChangePasswordSuccDialog(activity);
					successDialog.setDialogDimissListener(new ChangePasswordSuccDialog.onDialogDismissListener() {
						@Override
						public void onDismiss() {
							SdkActivityCollector.finishAll();
							openMKSdkLoginActivity(activity);
						}
					});
					successDialog.showDialog();
				} else {
					ChangePasswordFailDialog failDialog = new ChangePasswordFailDialog(activity, msg);
					failDialog.showDialog();
				}
			}
		});
	}
	
	/**
	 * 找回密码
	 * @param activity		活动上下文
	 * @param userEmail		用户邮箱
	 */
	public void doFindPassword(final Activity activity, final String userEmail) {
		
		GameSDKApiManager.getInstance().callMkSdkFindPassword(activity, userEmail, new IMkRequestCallback() {
			@Override
			public void onFusionSDKRequestCallback(int stateCode, String msg, Map<String, Object> mapForJson) {
				if (stateCode == 0) {
					// The saved password is cleared only when the recovered email exactly equals
					// the remembered account name (case-sensitive equals). Other remembered
					// accounts stay as they are.
					if (MkUtil.getMkSdkAccountName(activity).equals(userEmail)) {
						//找回成功后，不能记录账号密码
						MkUtil.setMkSdkAccount(activity, userEmail, "");
					}
					// The long toast shows the response body's "msg" field, not the callback's msg
					// argument. If the key is absent, String.valueOf turns it into the text
					// "null".
					MkUtil.showTip(activity, String.valueOf(mapForJson.get("msg")), Toast.LENGTH_LONG);
				} else {
					MkUtil.showTip(activity, msg);
				}
			}
		});
	}

	/**
	 * 升级提示窗口
	 * @param activity
	 * @param mapForJson 	版本信息数据
	 */
	private void showUpdateDialog(final Activity activity, Map<String, Object> mapForJson) {
		
		// The three fields are cast to String. A missing download_url leaves null, and Uri.parse
		// then throws NullPointerException. That is caught below and shows the same error tip as a
		// missing browser.
		final String downloadUrl = (String) mapForJson.get("download_url");
		String versionName = (String) mapForJson.get("version_name");
		String fileSize = (String) mapForJson.get("size");
		
		GameUpdateDialog updateDialog = new GameUpdateDialog(activity, false, new GameUpdateDialog.UpdateDialogOnClickListener() {
			@Override
			public void onDownload() {
				try {
					Uri uri = Uri.parse(downloadUrl);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					activity.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					MkLog.e(e.getMessage(), e);
					MkUtil.showTip(activity, MkUtil.getReflectResString(activity, "mk_game_update_err_msg"));
				} catch (NullPointerException e) {
					MkLog.e(e.getMessage(), e);
					MkUtil.showTip(activity, MkUtil.getReflectResString(activity, "mk_game_update_err_msg"));
				}
			}
			@Override
			public void onCancel() {
				// Declining the update ends the whole process. Neither initSuccess nor initFailed
				// runs on the update path.
				System.exit(0);
			}
		});
		// The title is the app name followed by the localized update title text.
		updateDialog.setTitle(MkUtil.getAppName(activity) + MkUtil.getReflectResString(activity, "mk_game_update_title_txt"));
		updateDialog.setVersionName(TextUtils.isEmpty(versionName) ? "" : versionName);
		updateDialog.setFileSize(TextUtils.isEmpty(fileSize) ? "" : fileSize);
		updateDialog.show();
	}
	
	
	
	/**
	 * 提交游戏角色数据
	 * 
	 * @param activity
	 * @param roleInfo
	 */
	public void submitGameRoleInfo(final Activity activity, MkGameRoleInfo roleInfo) {

		// A null roleInfo or a missing login token returns before any tracking or network call.
		if (roleInfo == null) {
			MkLog.e("submitGameRoleInfo, roleInfo is null");
			return;
		}

		if (MkUtil.usersLoginTokenIsEmpty()) {
			MkLog.e("提交角色数据失败！未获取登录数据，请确认是否已经登录");
			return;
		}

		// 数据类型为 3 时开启心跳上报
		if (roleInfo.getDataType() == MkGameRoleInfo.COMMIT_START_GAME) {
			// The heartbeat starts before the submit request and does not depend on its result.
			BiTrackingUtil.getInstance().startBeatTracking(activity);
		}

		GameSDKApiManager.getInstance().callMkSdkSubmitRoleInfo(activity, roleInfo, new IMkRequestCallback() {
			@Override
			public void onFusionSDKRequestCallback(int stateCode, String msg, Map<String, Object> mapForJson) {

				// The server result is only logged; the game's listener is not told whether the
				// submission worked.
				MkLog.d("submitGameRole" + ", code=" + stateCode + ", msg=" + msg);
			}
		});
	}

	/*-------------------------------- 消息回调----------------------------------------*/
	
	private void initFailed(final Activity activity, final MkGameSDKListener listener, int stateCode, String msg) {
		// The listener always receives MkStateCode.MK_API_INIT_FAILED; the stateCode parameter is
		// not passed on, only msg.
		printInfo("initFailed");
		MkUtil.showTip(activity, MkUtil.getReflectResString(activity, "mk_init_filed"));
		if (listener != null) {
			listener.onInitFailed(MkStateCode.MK_API_INIT_FAILED, msg);
		}
	}
	
	private void initSuccess(final Activity activity, String msg, final MkGameSDKListener listener) {
		printInfo("initSuccess");
		// The toast is shown even when no listener is registered.
		MkUtil.showTip(activity, MkUtil.getReflectResString(activity, "mk_init_success"));
		if (listener != null) {
			listener.onInitSuccess(msg);
		}
	}

	/**
	 * Every response field is read through String.valueOf, so a missing key becomes the text
	 * "null". loginUserType must be a decimal integer, because Integer.parseInt reads it both here
	 * and when notifying the listener. Billing is set up on the game activity stored in
	 * UsLocalSaveHelper, not on the activity passed in. All SDK activities are finished before the
	 * game is told about the login.
	 */
	public void onLoginSuccess(final Activity activity, Map<String, Object> mapForJson) {
		
		printInfo("loginSuccess");
		// 数据上报_登录事件上报
		BiTrackingUtil.getInstance().sendLogin4Fs(activity);

		// 初始化本地保存的登录信息
		UsLocalSaveHelper.getInstance().setLogoutState(false);
		ApiLoginAccount loginAccount = new ApiLoginAccount();
		loginAccount.setUserId(String.valueOf(mapForJson.get("userId")));
		loginAccount.setUsername(String.valueOf(mapForJson.get("username")));
		loginAccount.setLoginUserType(String.valueOf(mapForJson.get("loginUserType")));
		loginAccount.setLoginAccessToken(String.valueOf(mapForJson.get("loginAccessToken")));
		loginAccount.setLoginToken(String.valueOf(mapForJson.get("loginToken")));
		UsLocalSaveHelper.getInstance().setApiLoginAccount(loginAccount);

		// The login type is stored as an int tag. clearSdlLoginInfo and clearLastLoginTypeTag
		// reset it to LOGIN_UNKNOWN.
		MkUtil.setLastLoginTypeTag(activity, Integer.parseInt(loginAccount.getLoginUserType()));
		
		LoginUserInfo loginUserInfo = new LoginUserInfo();
		loginUserInfo.setAccessToken(loginAccount.getLoginAccessToken());
		loginUserInfo.setAccountID(loginAccount.getUserId());
		loginUserInfo.setAccountName(loginAccount.getUsername());
		loginUserInfo.setLoginType(loginAccount.getLoginUserType());
		
		Activity gameActivity = UsLocalSaveHelper.getInstance().getGameActivity();
		//注册谷歌支付功能
		SdkGoogleBillingHelper.getInstance().init(gameActivity, null);

		MkLog.i(loginUserInfo.toString());

		// The SDK login screens are closed here, so every login path that reaches this method ends
		// with them gone.
		SdkActivityCollector.finishAll();

		// 通知游戏登录成功
		MkGameSDKListener listener = UsLocalSaveHelper.getInstance().getMKGameSDKListener();
		if (listener != null) {
			listener.onLoginSuccess(Integer.parseInt(loginAccount.getLoginUserType()), loginUserInfo);
		}

	}
	
	/**
	 * Forwards type, tag and msg unchanged and clears no local state. The login methods in this
	 * class show a toast on failure instead of calling this.
	 */
	public void onLoginFailed(final Activity activity, int type, int tag, String msg) {
		
		printInfo("onLoginFailed");
		MkGameSDKListener listener = UsLocalSaveHelper.getInstance().getMKGameSDKListener();
		if (listener != null) {
			listener.onLoginFailed(type, tag, msg);
		}
	}
	
	public void onLogout(Activity activity) {
		
		printInfo("logoutSuccess");
		// Local login data is cleared before the listener hears about the logout, so the game sees
		// a cleared state when onLogoutSuccess runs.
		clearSdlLoginInfo(activity);
		MkGameSDKListener listener = UsLocalSaveHelper.getInstance().getMKGameSDKListener();
		if (listener != null) {
			listener.onLogoutSuccess();
		}
	}
	
	public void onShareCallbackSuccess(Activity activity, String json) {

		// The result is reported under the extend method name last stored in UsLocalSaveHelper,
		// not a fixed share type.
		onShareCallback(activity, UsLocalSaveHelper.getInstance().getExtendMethodName(), true, json);
	}
	
	public void onShareCallbackFailed(Activity activity, String json) {
		
		onShareCallback(activity, UsLocalSaveHelper.getInstance().getExtendMethodName(), false, json);
	}
	
	private void onShareCallback(Activity activity, String type, boolean success, String json) {
		
		MkGameSDKListener listener = UsLocalSaveHelper.getInstance().getMKGameSDKListener();
		if (listener != null) {
			listener.onCallExtMethodResult(type, success, json);
		}
	}
	
	/**
	 * 清除美酷sdk保存的本地登录信息
	 * @param activity
	 */
	public void clearSdlLoginInfo(Activity activity) {
		
		// Clearing runs in this order: logout flag set, stored account replaced by an empty
		// ApiLoginAccount, login type reset, stored Google id, name and token blanked, then Google
		// sign-out. The remembered SDK and guest credentials are not touched.
		UsLocalSaveHelper.getInstance().setLogoutState(true);
		UsLocalSaveHelper.getInstance().setApiLoginAccount(new ApiLoginAccount());
		// 清除登录方式标识符
		MkUtil.setLastLoginTypeTag(activity, MkLoginType.LOGIN_UNKNOWN);
		// 清除本地google登录信息
		clearGoogleLocalAccountInfo(activity);
		//谷歌退出
		SdkGoogleLoginHelper.getInstance().signOut(activity);
	}
	

	private void clearGoogleLocalAccountInfo(Activity activity) {
			
		// Three empty strings make the isEmpty check in openGoogleLogin true, so the next Google
		// login goes straight to Google sign-in instead of LoginGoogleActivity.
		MkUtil.setGoogleAccount(activity, "", "", "");
	}
	
	public void onLogoutFailed(Activity activity, int type, String msg) {
		
		// Forwards type and msg unchanged and changes no local login state.
		MkGameSDKListener listener = UsLocalSaveHelper.getInstance().getMKGameSDKListener();
		if (listener != null) {
			listener.onLogoutFailed(type, msg);
		}
	}
	
	/* ------------------------------------退出------------------------------------------- */
	
	/**
	 * sdk 退出提示框
	 * @param activity
	 */
	public void doExit(final Activity activity) {
		
		String exitTitle = MkUtil.getReflectResString(activity, "mk_game_exit_title_txt");
		String exitMsg = MkUtil.getReflectResString(activity, "mk_game_exit_msg_txt");
		String btnTxt1 = MkUtil.getReflectResString(activity, "mk_game_exit_btn1_txt");
		String btnTxt2 = MkUtil.getReflectResString(activity, "mk_game_exit_btn2_txt");
		
		// The dialog cannot be cancelled with back or an outside tap, so the user must press a
		// button.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
		alertDialog.setTitle(exitTitle);
		alertDialog.setMessage(exitMsg);
		alertDialog.setCancelable(false);
		// The positive button does nothing beyond the default dismissal, so it keeps the game
		// running.
		alertDialog.setPositiveButton(btnTxt1, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		alertDialog.setNeutralButton(btnTxt2, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The neutral button only closes SDK activities and fires onExitSuccess; ending
				// the game is left to the listener.
				SdkActivityCollector.finishAll();
				MkGameSDKListener listener = UsLocalSaveHelper.getInstance().getMKGameSDKListener();
				if (listener != null) {
					listener.onExitSuccess();
				}
			}
		});
		alertDialog.show();
	}
	
	/* ------------------------------------以下为Login method------------------------------------------- */
	
	/*  GuestPlayer 游客登录
	 * ========================================================================================
	 */
	
	public void doGuestRegister(final Activity activity) {

		// Registers with an empty name and password and inviter "0". Login is finished only when
		// the user acts on the tourist dialog. That action closes SDK activities, runs
		// onLoginSuccess, then saves the server-returned username and password as the guest
		// account. If a key is missing, the saved value is the text "null" rather than empty.
		GameSDKApiManager.getInstance().callMkSdkRegister(activity, "", "", "0", (stateCode, msg, mapForJson) -> {

			if (stateCode == 0) {
				MkUtil.showTip(activity, MkUtil.getReflectResString(activity, "mk_game_guest_register_success_tip"));
				TouristRegisterDialog dialog = new TouristRegisterDialog(activity);
				dialog.showDialog();
				dialog.setActionListener(() -> {
					SdkActivityCollector.finishAll();
					onLoginSuccess(activity, mapForJson);
					String username = String.valueOf(mapForJson.get("username"));
					String password = String.valueOf(mapForJson.get("password"));
					MkUtil.setGuestAccount(activity, username, password);
				});
			} else {
				String failedTip = MkUtil.getReflectResString(activity, "mk_game_guest_register_failed_tip");
				// The localized failure tip and the server message are joined with CRLF.
				MkUtil.showTip(activity, failedTip + "\r\n" + msg);
			}

		});
	}
	
	/*  MkSDK 账号登录
	 *  游客登录转换，sdk 注册登录
	 * ========================================================================================
	 */

	/**
	 * sdk登录
	 * @param activity
	 * @param accountName
	 * @param accountPwd
	 * @param loginType
	 */
	public void doLogin(final Activity activity, final String accountName, final String accountPwd, final int loginType) {

		// Delegates to the full overload with no extra parameters.
		doLogin(activity, accountName, accountPwd, loginType, null);
	}
	
	/**
	 * SDK 登录
	 * @param activity
	 * @param accountName	账号
	 * @param accountPwd	密码 
	 * @param loginType		登录类型
	 * @param ext			拓展参数
	 */
	public void doLogin(final Activity activity, final String accountName, final String accountPwd, final int loginType, Map<String, String> ext) {

		// The password is sent as an MD5 digest. Only LOGIN_SDK logins save the plain password
		// locally. A failure only shows a toast; onLoginFailed is not called.
		GameSDKApiManager.getInstance().callMkSdkLogin(activity, accountName, MkMD5.stringToMD5(accountPwd), loginType, ext, new IMkRequestCallback() {
			@Override
			public void onFusionSDKRequestCallback(int stateCode, String msg, Map<String, Object> mapForJson) {

				if (stateCode == 0) {
					if (loginType == MkLoginType.LOGIN_SDK) {
						//保存sdk登录账号
						MkUtil.setMkSdkAccount(activity, accountName, accountPwd);
					}
					onLoginSuccess(activity, mapForJson);
				} else {
					MkUtil.showTip(activity, msg);
				}
			}
		});
	}
	
	/**
	 *  Guest  登录
	 * @param activity
	 * @param accountName
	 * @param accountPwd
	 * @param loginType
	 */
	public void doGuestLogin(final Activity activity, final String accountName, final String accountPwd, final int loginType) {
		
		// Unlike doLogin, the guest password is sent unhashed, as read from local storage. On
		// success the current day is recorded as the guest-login tip tag before onLoginSuccess
		// runs.
		GameSDKApiManager.getInstance().callMkSdkLogin(activity, accountName, accountPwd, loginType, null, new IMkRequestCallback() {
			@Override
			public void onFusionSDKRequestCallback(int stateCode, String msg, Map<String, Object> mapForJson) {

				if(stateCode == 0){
					MkUtil.setGuestLoginTipTag(activity, MkUtil.getCurrentDay());
					onLoginSuccess(activity, mapForJson);
                } else {
                	MkUtil.showTip(activity, msg);
                }
			}
		});
	}
	
	/**
	 * google 登录
	 * @param activity
	 * @param googleAccountID
	 * @param googleAccountName
	 * @param googleToken
	 * @param loginType
	 */
	public void doGoogleLogin(final Activity activity, String googleAccountID, String googleAccountName, String googleToken, final int loginType) {

		// Google credentials travel in the ext map under accountID, accountName and token, while
		// the name and password arguments are empty.
		HashMap<String, String> ext = new HashMap<String, String>();
		ext.put("accountID", googleAccountID);
		ext.put("accountName", googleAccountName);
		ext.put("token", googleToken);

		GameSDKApiManager.getInstance().callMkSdkLogin(activity, "", "", loginType, ext, new IMkRequestCallback() {
			@Override
			public void onFusionSDKRequestCallback(int stateCode, String msg, Map<String, Object> mapForJson) {

				if (stateCode == 0) {
					onLoginSuccess(activity, mapForJson);
				} else {
					// On failure, all local login data is cleared, including the stored Google
					// credentials, so the next Google attempt starts a new Google sign-in. The
					// login selection screen then opens and the current activity finishes.
					MkUtil.showTip(activity, msg);
					// 走普通登录
					MiKuJobHelper.getInstance().clearSdlLoginInfo(activity);
					MiKuJobHelper.getInstance().openLoginSelectActivity(activity);
					activity.finish();
				}
			}
		});
	}
	
	/*  以下为 sdk跳转到登录
	 *  
	 * ========================================================================================
	 */
	
	/**
	 * 打开sdk登录选择界面
	 * @param activity
	 */
	public void openLoginSelectActivity(Activity activity) {
		
		Intent intent = new Intent();
		intent.setClass(activity, LoginActivity.class);
		activity.startActivity(intent);
	}
	
	/**
	 * guest 游客登录
	 * @param activity
	 */
	public void openGuestLoginActivity(Activity activity) {
		
		// If either stored guest credential is empty, a new guest account is registered. Otherwise
		// the tourist login screen opens and can use the saved pair.
		String accountName = MkUtil.getGuestAccountName(activity);
		String accountPwd = MkUtil.getGuestAccountPwd(activity);

		// 若不存在，则先注册
		if (TextUtils.isEmpty(accountName) || TextUtils.isEmpty(accountPwd)) {
			getInstance().doGuestRegister(activity);
		} else {
			Intent intent = new Intent();
			intent.setClass(activity, LoginTouristActivity.class);
			activity.startActivity(intent);
		}
	}
	
	/**
	 * 打开sdk登录界面
	 * @param activity
	 */
	public void openMKSdkLoginActivity(Activity activity) {
		
		// Both a saved name and a saved password send the user to LoginMk2Activity. If either is
		// empty, the plain account login screen opens instead.
		String accountName = MkUtil.getMkSdkAccountName(activity);
		String accountPwd = MkUtil.getMkSdkAccountPwd(activity);
		
		if (TextUtils.isEmpty(accountName) || TextUtils.isEmpty(accountPwd)) {
			Intent intent = new Intent(activity, LoginMkAccountActivity.class);
			activity.startActivity(intent);
		} else {
			Intent intent = new Intent();
			intent.setClass(activity, LoginMk2Activity.class);
			activity.startActivity(intent);
		}
	}

	/**
	 * FB登录
	 * @param activity
	 */
	public void openFacebookLogin(Activity activity) {

		// The second argument is passed as false to the Facebook login helper.
		SdkFacebookLoginHelper.getInstance().login4Fb(activity, false);
	}
	
	/**
	 * 谷歌登录
	 * @param activity
	 */
	public void openGoogleLogin(Activity activity) {
		
		// All three stored Google values must be present to open LoginGoogleActivity. If any one
		// is empty, a new Google sign-in starts.
		String accountId = MkUtil.getGoogleAccountID(activity);
		String accountName = MkUtil.getGoogleAccountName(activity);
		String accountToken = MkUtil.getGoogleAccountToken(activity);

		// 若不存在，则直接起谷歌登录
		if (TextUtils.isEmpty(accountId) || TextUtils.isEmpty(accountName) || TextUtils.isEmpty(accountToken)) {
			SdkGoogleLoginHelper.getInstance().login4Google(activity);
		} else {
			Intent intent = new Intent();
			intent.setClass(activity, LoginGoogleActivity.class);
			activity.startActivity(intent);
		}

	}
	
	
	/* ------------------------------------分享------------------------------------------- */


	public void openFacebookShareLink(Activity activity, String shareLinkUrl) {
		
		SdkFacebookShareHelper.getInstance().shareLink(activity, shareLinkUrl);
	}
	
	public void openFacebookSharePhoto(Activity activity, String photoUrl) {
		
		SdkFacebookShareHelper.getInstance().sharePhoto(activity, photoUrl);
	}
	
	
	/* ------------------------------------以下为Pay method------------------------------------------- */

	/*----------------------------------createOrder-----------------------------------------------*/

	/**
	 * 谷歌支付流程，500毫秒内的重复请求会被屏蔽
	 * @param activity		活动上下文
	 * @param payParams		支付参数
	 * @param roleInfo		角色数据信息
	 */
	public void doPay(final Activity activity, final MkPayParams payParams, final MkGameRoleInfo roleInfo) {

		// This throttle shares the static lastPayTime with doWapPay. A call proceeds only when
		// more than 500 ms have passed since the last accepted call, and rejected calls do not
		// move the timer. For example, a call accepted at t=1000 means one at 1400 is rejected
		// (400 ≤ 500) and one at 1501 proceeds. The timer starts at 0, so the first call passes.
		// The timestamp is set before the login and amount checks, so a call those checks reject
		// still opens a new 500 ms window.
		if (System.currentTimeMillis() - lastPayTime > 500) {
			lastPayTime = System.currentTimeMillis();
			createMkOrder(activity, payParams, roleInfo);
		} else {
			MkUtil.showTip(activity, MkUtil.getReflectResString(activity, "mk_game_pay_frequent_time_tip"));
		}
	}

	/**
	 * WAP支付方式。通过创建订单获取支付地址，并在网页中打开
	 * @param activity
	 * @param payParams
	 * @param roleInfo
	 */
	public void doWapPay(final Activity activity, final MkPayParams payParams, final MkGameRoleInfo roleInfo) {

		if (System.currentTimeMillis() - lastPayTime > 500) {
			lastPayTime = System.currentTimeMillis();
			createWapPayUrl(activity, payParams, roleInfo);
		} else {
			MkUtil.showTip(activity, MkUtil.getReflectResString(activity, "mk_game_pay_frequent_time_tip"));
		}
	}

	/**
	 * sdkCreateOrder   谷歌方式创建订单
	 * @param activity			活动上下文
	 * @param payParams			支付参数
	 * @param roleInfo			角色数据信息
	 */
	private void createMkOrder(final Activity activity, final MkPayParams payParams, final MkGameRoleInfo roleInfo) {

		// This needs a login token and a payMoney of at least 1; the tip text treats the amount as
		// the smallest currency unit. Both checks return without notifying the listener.
		if (MkUtil.usersLoginTokenIsEmpty()) {
			MkUtil.showTip(activity, "暂未登陆，不能使用充值功能！");
			MkLog.e("createMkOrder 未获取登录数据，请确认是否已经登录");
			return;
		}

		if (payParams.getPayMoney() < 1) {
			MkUtil.showTip(activity, "充值金额不能小于1分");
			MkLog.e("createMkOrder 充值金额不能小于1分");
			return;
		}

		GameSDKApiManager.getInstance().callMkSdkCreateOrder(activity, payParams, roleInfo, new IMkRequestCallback() {
			@Override
			public void onFusionSDKRequestCallback(int state, String msg, Map<String, Object> mapForJson) {
				if (state == 0) {
					// The order joins every payment parameter with the server's orderId, and the
					// goods id is used as the Google product id. No listener callback fires on
					// this success branch.
					String goodsName = payParams.getGoodsName();
					String goodsDesc = payParams.getGoodsDesc();
					String goodsId = payParams.getGoodsId();
					String url = payParams.getCpNotifyUrl();
					String ext = payParams.getCpExt();
					int isSandbox = payParams.getIsSandbox();
					int payType = payParams.getPayType();
					int payStone = payParams.getPayStone();
					int payMoney = payParams.getPayMoney();
					int exchangeGoldRate = payParams.getExchangeGoldRate();
					//根据返回的订单id,来进行产品的购买
					String orderId = String.valueOf(mapForJson.get("orderId"));
					ApiOrderInfo orderInfo = new ApiOrderInfo(goodsName, goodsDesc, goodsId, orderId, url, ext, isSandbox, payType, payStone, payMoney, exchangeGoldRate);

					MkLog.i(orderInfo.toString());
					MkLog.i(roleInfo.toString());

					//调起GooglePay
					SdkGoogleBillingHelper.getInstance().googlePay(activity, orderInfo.getGoodsId(), orderInfo);

				} else {
					MkUtil.showTip(activity, msg);
					// A failure to create the order both shows a toast and reports
					// MK_API_PAY_FAILED to the listener.
					onPayFailed(activity, MkStateCode.MK_API_PAY_FAILED, msg);
				}
			}
		});

	}

	/**
	 * sdkCreateOrder   通过创建订单获取支付地址，并在网页中打开
	 * @param activity			活动上下文
	 * @param payParams			支付参数
	 * @param roleInfo			角色数据信息
	 */
	private void createWapPayUrl(final Activity activity, final MkPayParams payParams, final MkGameRoleInfo roleInfo) {

		if (MkUtil.usersLoginTokenIsEmpty()) {
			MkUtil.showTip(activity, "暂未登陆，不能使用充值功能！");
			MkLog.e("createMkOrder 未获取登录数据，请确认是否已经登录");
			return;
		}
		if (payParams.getPayMoney() < 1) {
			MkUtil.showTip(activity, "充值金额不能小于1分");
			MkLog.e("createMkOrder 充值金额不能小于1分");
			return;
		}

		// This path logs roleInfo before the request; the Google path logs it only after the order
		// is created.
		MkLog.i(roleInfo.toString());

		GameSDKApiManager.getInstance().callMkSdkCreateWapPayUrl(activity, payParams, roleInfo, new IMkRequestCallback() {
			@Override
			public void onFusionSDKRequestCallback(int state, String msg, Map<String, Object> mapForJson) {

				if (state == 0) {
					// A missing or empty url shows a toast and returns without calling
					// onPayFailed.
					Object urlValue = mapForJson.get("url");
					String payUrl = urlValue == null ? "" : String.valueOf(urlValue);
					if (TextUtils.isEmpty(payUrl)) {
						MkUtil.showTip(activity, "支付地址为空 请联系GM解决！");
						return;
					}

					try {
						// The pay URL goes to the web activity under the "load_url" extra. An
						// exception while starting it is only logged.
						Intent intent = new Intent(activity, WebCommonActivity.class);
						intent.putExtra("load_url", payUrl);
						activity.startActivity(intent);
					} catch (Exception e) {
						MkLog.e(e.getMessage(), e);
					}

				} else {

					MkUtil.showTip(activity, msg);
					onPayFailed(activity, MkStateCode.MK_API_PAY_FAILED, msg);
				}
			}
		});
	}

	public void onPayFailed(Activity activity, int stateCode, String msg) {
		MkGameSDKListener listener = UsLocalSaveHelper.getInstance().getMKGameSDKListener();
		if (listener != null) {
			// The pay type is always reported as PAY_GOOGLE, including failures from the WAP path.
			listener.onPayFailed(MkPayType.PAY_GOOGLE, stateCode, msg);
		}
		MkLog.w("注意！！！该回调仅供CP进行更新UI的处理，具体支付状态以后端的回调通知为准！！！");
	}

	/**
	 * 支付成功的回调
	 *
	 * @param activity
	 */
	public void onPaySuccess(Activity activity) {
		MkGameSDKListener listener = UsLocalSaveHelper.getInstance().getMKGameSDKListener();
		if (listener != null) {
			// The pay type is always reported as PAY_GOOGLE.
			listener.onPaySuccess(MkPayType.PAY_GOOGLE);
		}

		MkLog.w("注意！！！该回调仅供CP进行更新UI的处理，具体支付状态以后端的回调通知为准！！！");
	}


	/**
	 * 	重置登录方式标识
	 */
	public void clearLastLoginTypeTag(Activity activity) {
		
		// Resets the same tag that onLoginSuccess sets, leaving the stored account and credentials
		// untouched.
		MkUtil.setLastLoginTypeTag(activity, MkLoginType.LOGIN_UNKNOWN);
	}


	private void printInfo(String msg) {
		// Each status message gets the "MkGameSDK " prefix and is logged at info level.
		MkLog.i("MkGameSDK " + msg);
	}

}
