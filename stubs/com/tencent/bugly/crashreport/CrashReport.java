// Stand-in for Bugly's CrashReport (crash-report service): logs what it was given and keeps
// the app id.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    private static final String TAG = "standin.Bugly";
    private static String appId;

    /**
     * Only logs and keeps the app id; Bugly itself also starts catching and reporting crashes.
     */
    public static synchronized void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
        CrashReport.appId = appId;
        Log.i(TAG, "initCrashReport appId=" + appId + " debug=" + isDebug
                + " channel=" + strategy.appChannel + " version=" + strategy.appVersion
                + " package=" + strategy.appPackageName);
    }

    public static synchronized String getAppId() {
        return appId;
    }

    public static class UserStrategy {
        private String appChannel;
        private String appVersion;
        private String appPackageName;

        public UserStrategy(Context context) {
        }

        public void setAppChannel(String appChannel) {
            this.appChannel = appChannel;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setAppPackageName(String appPackageName) {
            this.appPackageName = appPackageName;
        }
    }
}
