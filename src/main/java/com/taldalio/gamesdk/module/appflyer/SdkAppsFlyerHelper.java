/*
 * Wraps the AppsFlyer library behind a lazily created singleton. init must run first with a
 * non-empty dev key; it registers a conversion listener with empty handlers, starts tracking on
 * the Application, sends deep-link data and only then sets initSuccess. trackEvent and
 * trackPayment silently drop their events until that flag is set.
 */
package com.taldalio.gamesdk.module.appflyer;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.taldalio.gamesdk.module.BaseHelper;
import com.taldalio.gamesdk.util.MkUtil;

import java.util.HashMap;
import java.util.Map;

public class SdkAppsFlyerHelper extends BaseHelper {
    /**
     * Set only at the end of a completed init; both tracking methods check it, so events sent
     * before init, or after an init with an empty key, are discarded.
     */
    private boolean initSuccess = false;
    public static SdkAppsFlyerHelper instance = null;

    public static SdkAppsFlyerHelper getInstance() {
        if (instance == null) {
            instance = new SdkAppsFlyerHelper();
        }
        return instance;
    }

    @Override
    public String setLogTag() {
        return "Apps Flyer";
    }

    public void init(Activity activity, String devKey) {
        printInfoLog("init");
        // A null or empty dev key returns before any AppsFlyer call, leaving initSuccess false.
        if (TextUtils.isEmpty(devKey)) {
            printErrorLog("dev_key 为空 不进行初始化");
            return;
        }

        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onInstallConversionDataLoaded(Map<String, String> map) {
            }

            @Override
            public void onInstallConversionFailure(String s) {
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> map) {
            }

            @Override
            public void onAttributionFailure(String s) {
            }
        };
        AppsFlyerLib.getInstance().init(devKey, conversionListener, activity);
        AppsFlyerLib.getInstance().startTracking(activity.getApplication());
        AppsFlyerLib.getInstance().sendDeepLinkData(activity);
        initSuccess = true;
    }

    public void trackEvent(Context context,String key,Map values) {
        if (initSuccess) {
            AppsFlyerLib.getInstance().trackEvent(context,key,values);
        }
    }

    public void trackPayment(Context context,double revenue,String productID) {
        if (initSuccess) {
            Map<String, Object> eventValue = new HashMap<String, Object>();
            // revenue arrives in cents
            eventValue.put("af_revenue",revenue / 100);
            eventValue.put("af_content_type", "inapp");
            eventValue.put("af_content_id",productID);
            eventValue.put("af_currency", MkUtil.getCurCurrencySymbol());
            AppsFlyerLib.getInstance().trackEvent(context,"af_purchase",eventValue);
        }
    }

}
