/*
 * Application start hook that, in the main app process only, loads the SDK config and then starts
 * crash reporting using keys from that config. Config loading must come first, because initBugly
 * reads its app key, debug flag and channel name from it.
 */
package com.taldalio.gamesdk.helper;

import android.content.Context;
import android.text.TextUtils;

import com.taldalio.gamesdk.util.DeviceUtils;
import com.taldalio.gamesdk.util.MkLog;
import com.taldalio.gamesdk.util.MkUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Locale;

public class MkSDKApplicationHelper {
	public static void onApplicationOnCreate(Context context){
		initComponents(context);
	}
	
	private static void initComponents(Context context){
		try{
			String pkgName = context.getPackageName();
			String processName = MkUtil.getCurProcessName(context);
			// The current process name equals the package name only in the main process, so
			// secondary processes skip both steps.
			if(processName.equals(pkgName)){
				// 初始化配置参数
				initMkSdkConfig(context);
				
				// 初始化Bugly
				initBugly(context);
			}
		}catch(Exception e){
			MkLog.e(e.getMessage(), e);
		}
	}
	

	private static void initMkSdkConfig(Context context){
		MkConfigParamHelper.getInstance().initConfigParam(context);
	}
	
	
	private static void initBugly(Context context){
		String appkey = MkConfigParamHelper.getInstance().getConfigParam("mk_bugly_appkey");
		String debugModeStr = MkConfigParamHelper.getInstance().getConfigParam("mk_bugly_debugmode");
		// Debug mode is on only when the value is "true" in any letter case; a missing key gives
		// null and leaves it off.
		boolean debugMode = debugModeStr != null && debugModeStr.toLowerCase(Locale.US).equals("true");
		// An empty or missing app key skips crash reporting entirely.
		if(TextUtils.isEmpty(appkey)){
			MkLog.d("AppID为空 不进行BuglySDK初始化 ");
		}else if(!TextUtils.isEmpty(appkey)){
			CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
			// 这里设置渠道和版本号
			strategy.setAppChannel(MkConfigParamHelper.getInstance().getConfigParam("mk_channel_name"));
			strategy.setAppVersion(DeviceUtils.getAppVersionName(context));
			strategy.setAppPackageName(context.getPackageName());
			CrashReport.initCrashReport(context, appkey, debugMode, strategy);
			MkLog.d("BuglySDK 初始化成功 ");
		}
		
	}
}
