/*
 * Common parent for the SDK's screens. onCreate registers every instance with SdkActivityCollector
 * and prepares the login components. onActivityResult forwards results to the Facebook and Google
 * login helpers, so any subclass can host those flows. Subclasses reach layouts and strings by
 * name through getReflectResource.
 */
package com.taldalio.gamesdk.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.taldalio.gamesdk.job.MiKuJobHelper;
import com.taldalio.gamesdk.module.facebook.SdkFacebookLoginHelper;
import com.taldalio.gamesdk.module.google.SdkGoogleLoginHelper;
import com.taldalio.gamesdk.util.MkLog;
import com.taldalio.gamesdk.util.ReflectResource;
import com.taldalio.gamesdk.util.SdkActivityCollector;

public class BaseActivity extends Activity {
    private Resources otherApkRes;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkActivityCollector.addActivity(this);
        MiKuJobHelper.getInstance().initLoginComponents(this);
    }

    /**
     * Lazily caches this activity's own Resources on first use and reuses them for every later
     * call.
     */
    private Resources getOtherApkRes() {
        if (otherApkRes == null) {
            otherApkRes = getResources();
        }
        return otherApkRes;
    }

    public ReflectResource getReflectResource() {
        return ReflectResource.getInstance(getOtherApkRes(), getPackageName());
    }

    /**
     * A null view or drawable is silently ignored. On API 16 and above setBackground is used, and
     * older devices fall back to setBackgroundDrawable. Any Throwable is logged rather than
     * propagated.
     */
    public static void setBackground(View view, Drawable drawable) {
        if (view == null || drawable == null) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackground(drawable);
            } else {
                view.setBackgroundDrawable(drawable);
            }
        } catch (Throwable t) {
            MkLog.e("set background failed(Throwable): ", t);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Every result goes to the Facebook helper whatever its request code, while only
            // RC_SIGN_IN results reach the Google helper. An exception from either helper is
            // logged, so it cannot crash the host screen.
            SdkFacebookLoginHelper.getInstance().onActivityResult(requestCode, resultCode, data);
            // Google 登录的请求码
            if (requestCode == SdkGoogleLoginHelper.RC_SIGN_IN) {
                SdkGoogleLoginHelper.getInstance().onActivityResult(this, data);
            }
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        }
    }
}
