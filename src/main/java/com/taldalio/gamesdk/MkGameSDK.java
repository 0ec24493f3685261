/*
 * Entry point a game calls for init, login, logout, payment, exit, role submission, float view,
 * event tracking and extension calls. init must come first: it loads the fusion config, creates
 * the MiKuJob held in the inherited static mkSdkJob, saves the params, listener and Activity in
 * UsLocalSaveHelper, sends the first-open BI event, and sets the language and client UUID before
 * asking the job to initialise on the UI thread. Each later call logs, then hands the work to
 * mkSdkJob through Activity.runOnUiThread, and does nothing if init never created a job. Init
 * failures reach the listener's onInitFailed; failures elsewhere are logged and may show a toast.
 */
package com.taldalio.gamesdk;

import android.app.Activity;

import com.taldalio.gamesdk.constant.MkConstant;
import com.taldalio.gamesdk.define.MkStateCode;
import com.taldalio.gamesdk.entity.MkGameRoleInfo;
import com.taldalio.gamesdk.entity.MkInitParams;
import com.taldalio.gamesdk.entity.MkPayParams;
import com.taldalio.gamesdk.helper.EventTrackingHelper;
import com.taldalio.gamesdk.helper.MkConfigParamHelper;
import com.taldalio.gamesdk.helper.UsLocalSaveHelper;
import com.taldalio.gamesdk.inf.IMkGameSDK;
import com.taldalio.gamesdk.job.MiKuJob;
import com.taldalio.gamesdk.listener.MkGameSDKListener;
import com.taldalio.gamesdk.util.BiTrackingUtil;
import com.taldalio.gamesdk.util.MkLog;
import com.taldalio.gamesdk.util.MkUtil;
import com.taldalio.gamesdk.util.UsStatUtil;

import java.util.Map;

/**
 * <ol>
 * Desc:
 * <li>SDK业务核心类</li>
 * <li>其它接口方案直接在IMkGameSDK</li>
 * <li>Activity的生命周期相关接口方案在IMkActivitySDK中进行</li>
 * </ol>
 */
public class MkGameSDK extends MkActivitySDK implements IMkGameSDK {

    /**
     * Created lazily by getInstance; the lifecycle forwarding is inherited from MkActivitySDK, so
     * the same object serves both roles.
     */
    private static MkGameSDK instance = null;

    /**
     * <ol>
     * Desc:
     * <li>获取MkGameSDK的单例变量</li>
     * <li>返回MkGameSDK类型单例变量</li>
     * </ol>
     */
    public static MkGameSDK getInstance() {
        // Creates the instance on the first call and returns that same object on every later call.
        if (instance == null) {
            instance = new MkGameSDK();
        }
        return instance;
    }

    //Init, 参数不能为空
    @Override
    public void init(final Activity activity, MkInitParams params, final MkGameSDKListener inf_listener) {
        printInfo("init");
        // On a false result, checkLoadFusionConfig has already shown a toast and called
        // onInitFailed, so init just stops and leaves mkSdkJob as it was.
        if (!checkLoadFusionConfig(activity, inf_listener)) {
            return;
        }
        try {
            // Each init replaces any earlier job, so from here on the lifecycle callbacks in
            // MkActivitySDK reach the newest MiKuJob.
            mkSdkJob = new MiKuJob();

            UsLocalSaveHelper.getInstance().setUsInitParams(params);
            UsLocalSaveHelper.getInstance().setMKGameSDKListener(inf_listener);
            UsLocalSaveHelper.getInstance().setGameActivity(activity);

            // Sent before the job's initSDK runs, so the open-app event goes out whatever initSDK
            // later does.
            sendBiData4OpenApp(activity);

            UsLocalSaveHelper.getInstance().setCurrentLanguage(MkUtil.getSettingsLanguage(activity));
            //设置客户端uuid
            UsStatUtil.setMkClientUUID(activity);

            // runOnUiThread runs the job at once when init is already on the UI thread and posts
            // it otherwise; in the posted case, an exception from initSDK happens after this try
            // has ended and does not reach the catch below.
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    if (mkSdkJob != null) {
                        mkSdkJob.initSDK(activity);
                    }
                }
            });
        } catch (Exception e) {
            printExceptionInfo("init", e);
            // Any exception from the setup steps above becomes an onInitFailed callback carrying
            // the localized "mk_inf_init_error" text, not the exception message.
            doUsListenerFailed(inf_listener, MkUtil.getReflectResString(activity, "mk_inf_init_error"));
        }
    }

    @Override
    public void login(final Activity activity) {
        printInfo("login");
        try {
            // The catch covers only scheduling and an immediate run; logout, pay, exit,
            // submitGameRoleInfo, showFloatView and callExtMethod repeat this same runOnUiThread
            // pattern and null check.
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    if (mkSdkJob != null) {
                        mkSdkJob.login(activity);
                    }
                }
            });
        } catch (Exception e) {
            printExceptionInfo("login", e);
            // A toast appears only when the error-tip flag in UsLocalSaveHelper is on; otherwise
            // the failure is only logged.
            showErrorTip(activity, "mk_inf_login_error", e);
        }
    }

    @Override
    public void logout(final Activity activity) {
        printInfo("logout");
        try {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    if (mkSdkJob != null) {
                        mkSdkJob.logout(activity);
                    }
                }
            });
        } catch (Exception e) {
            printExceptionInfo("logout", e);
            showErrorTip(activity, "mk_inf_logout_error", e);
        }
    }

    @Override
    public void pay(final Activity activity, final MkPayParams mkPayParams, final MkGameRoleInfo mkGameRoleInfo) {
        printInfo("pay");
        // Both objects are printed before the try, so neither may be null when pay is called.
        printInfo("pay, " + mkPayParams.toString());
        printInfo("pay, " + mkGameRoleInfo.toString());
        try {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    if (mkSdkJob != null) {
                        // The arguments are captured by the Runnable, so the job gets the same
                        // objects the game passed, even when the call is posted.
                        mkSdkJob.pay(activity, mkPayParams, mkGameRoleInfo);
                    }
                }
            });
        } catch (Exception e) {
            printExceptionInfo("pay", e);
            showErrorTip(activity, "mk_inf_pay_error", e);
        }
    }

    @Override
    public void exit(final Activity activity) {
        printInfo("exit");
        try {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    if (mkSdkJob != null) {
                        mkSdkJob.exit(activity);
                    }
                }
            });
        } catch (Exception e) {
            printExceptionInfo("exit", e);
            showErrorTip(activity, "mk_inf_exit_error", e);
        }
    }

    /**
     * 提交游戏角色信息
     */
    @Override
    public void submitGameRoleInfo(final Activity activity, final MkGameRoleInfo roleInfo) {
        printInfo("submitGameRoleInfo");
        printInfo("submitGameRoleInfo, " + roleInfo.toString());
        try {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    if (mkSdkJob != null) {
                        mkSdkJob.submitGameRoleInfo(activity, roleInfo);
                    }
                }
            });
        } catch (Exception e) {
            printExceptionInfo("submitGameRoleInfo", e);
            showErrorTip(activity, "mk_inf_submitinfo_error", e);
        }
    }

    /**
     * 显示或者隐藏浮动View
     */
    @Override
    public void showFloatView(final Activity activity, final boolean show) {

        printInfo("showFloatView");
        try {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    if (mkSdkJob != null) {
                        mkSdkJob.showFloatView(activity, show);
                    }
                }
            });
        } catch (Exception e) {
            printExceptionInfo("showFloatView", e);
            showErrorTip(activity, "mk_inf_showfloat_error", e);
        }
    }

    /**
     * 事件统计
     */
    @Override
    public void trackEvent(final Activity context, final String eventName, final Map<String, Object> eventValues) {
        printInfo("trackEvent");
        // eventValues is printed outside the try, so it must not be null.
        printInfo("trackEvent, " + eventValues.toString());
        try {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Tracking goes to EventTrackingHelper, not mkSdkJob, so it runs whether or
                    // not init has created a job.
                    EventTrackingHelper.getInstance().trackEvent(context, eventName, eventValues);
                }
            });
        } catch (Exception e) {
            // Failures here are only logged; unlike login or pay, no tip is shown.
            printExceptionInfo("trackEvent", e);
        }
    }

    /**
     * 平台扩展接口调用
     */
    @Override
    public void callExtMethod(final Activity context, final String methodName, final Object... paramObjects) {
        // The variadic arguments are turned into text only for this log line; the job gets the
        // original array.
        printInfo("callExtMethod, methodName=" + methodName + ", paramObjects："
                + MkUtil.getExtPatamObjectsStr(paramObjects));
        try {
            context.runOnUiThread(new Runnable() {
                public void run() {
                    if (mkSdkJob != null) {
                        mkSdkJob.callExtMethod(context, methodName, paramObjects);
                    }
                }
            });
        } catch (Exception e) {
            printExceptionInfo("callExtMethod", e);
        }
    }

    /**
     * 检测方法是否支持
     */
    @Override
    public boolean isSupportMethod(String methodName) {
        // Runs on the calling thread, not the UI thread, since a boolean has to be returned at
        // once.
        printInfo("isSupportMethod, methodName=" + methodName);
        try {
            if (mkSdkJob != null) {
                return mkSdkJob.isSupportMethod(methodName);
            }
        } catch (Exception e) {
            printExceptionInfo("isSupportMethod", e);
        }
        // False both when no job exists yet and when the job's check throws.
        return false;
    }

    private void printInfo(String methodName) {
        MkLog.i("MkGameSDK " + methodName);
    }

    private void printExceptionInfo(String methodName, Throwable e) {
        MkLog.e("MkGameSDK " + methodName + ", exception=" + e.getMessage(), e);
    }

    /**
     * 显示SDK调用失败提示
     *
     * @param resName	资源名称
     */
    private void showErrorTip(Activity activity, String resName, Throwable e) {
        // The tip joins the string named by resName, looked up through MkUtil.getReflectResString,
        // and the exception message, separated by ", ".
        if (UsLocalSaveHelper.getInstance().isShowErrTip()) {
            MkUtil.showTip(activity, MkUtil.getReflectResString(activity, resName) + ", " + e.getMessage());
        }
    }

    /**
     * 检测融合配置文件是否加载
     */
    private boolean checkLoadFusionConfig(Activity activity, MkGameSDKListener inf_listener) {
        MkConfigParamHelper mkConfigParamHelper = MkConfigParamHelper.getInstance();
        // Runs before anything else in init, so the config is reloaded on every init call.
        boolean isLoad = mkConfigParamHelper.initConfigParam(activity);
        if (!isLoad) {
            // This message tells the developer that init failed and asks them to check that the
            // config file exists and that its JSON is valid; the same text goes to the toast and
            // to onInitFailed.
            String errInfo = "初始化失败，请检查文件是否存在或者JSON格式是否正确!!!";
            MkUtil.showTip(activity, errInfo);
            doUsListenerFailed(inf_listener, errInfo);
        }
        return isLoad;
    }

    /**
     * 执行Init失败回调
     */
    private void doUsListenerFailed(MkGameSDKListener inf_listener, String errorInfo) {
        // A null listener is allowed; the failure is then only toasted or logged by the caller.
        if (inf_listener != null) {
            // Always reports MK_SDK_INIT_FAILED, whatever the cause.
            inf_listener.onInitFailed(MkStateCode.MK_SDK_INIT_FAILED, errorInfo);
        }
    }

    /**
     * 发送open_app事件数据到BI中
     */
    private void sendBiData4OpenApp(Activity activity) {
        // The open_app event goes to BI only when MkUtil reports a first open; nothing is sent on
        // later launches.
        if (MkUtil.getIsFirstOpenAppTag(activity)) {
            BiTrackingUtil.getInstance().sendOpenApp4Fs(activity);
        }
    }

    public static String getSDKVersion() {
        // Static and independent of init, so it works before the singleton exists.
        return MkConstant.GAME_SDK_VERSION;
    }
}
