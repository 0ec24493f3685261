// Stand-in for the Facebook SDK's FacebookSdk: keeps the application context, reports itself
// initialized, and logs the debug/logging settings it is given.
package com.facebook;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public final class FacebookSdk {
    private static final String TAG = "standin.FacebookSdk";
    private static Context applicationContext;

    public interface InitializeCallback {
        void onInitialized();
    }

    public static synchronized void sdkInitialize(Context context, InitializeCallback callback) {
        applicationContext = context.getApplicationContext();
        Log.i(TAG, "sdkInitialize " + applicationContext.getPackageName() + " appId=" + getApplicationId());
        if (callback != null) {
            callback.onInitialized();
        }
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    /** The app id from the manifest meta-data "com.facebook.sdk.ApplicationId", else the package name. */
    public static String getApplicationId() {
        String packageName = applicationContext.getPackageName();
        try {
            ApplicationInfo info = applicationContext.getPackageManager()
                    .getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("com.facebook.sdk.ApplicationId") != null) {
                return String.valueOf(info.metaData.get("com.facebook.sdk.ApplicationId"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, e);
        }
        // Falling back to the package name differs from the Facebook SDK, which never uses the
        // package name as the app id.
        return packageName;
    }

    /**
     * Only logs; unlike the Facebook SDK, the setting changes nothing.
     */
    public static void setIsDebugEnabled(boolean enabled) {
        Log.i(TAG, "setIsDebugEnabled " + enabled);
    }

    public static void addLoggingBehavior(LoggingBehavior behavior) {
        Log.i(TAG, "addLoggingBehavior " + behavior);
    }
}
