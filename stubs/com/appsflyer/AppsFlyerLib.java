// Stand-in for AppsFlyer's AppsFlyerLib (attribution service): logs each call and each event
// with its values, and keeps the events ("name values") in `events` for tests to read.
package com.appsflyer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AppsFlyerLib {
    private static final String TAG = "standin.AppsFlyer";
    public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    private static AppsFlyerLib instance;
    private String devKey;

    public static synchronized AppsFlyerLib getInstance() {
        if (instance == null) {
            instance = new AppsFlyerLib();
        }
        return instance;
    }

    /**
     * The listener is ignored here, so no conversion or attribution callback ever fires, unlike
     * AppsFlyer, which reports conversion data to it.
     */
    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        Log.i(TAG, "init devKey=" + devKey + " package=" + context.getPackageName());
        return this;
    }

    public void startTracking(Application application) {
        Log.i(TAG, "startTracking devKey=" + devKey + " package=" + application.getPackageName());
    }

    public void sendDeepLinkData(Activity activity) {
        Log.i(TAG, "sendDeepLinkData " + activity.getIntent().getData());
    }

    /**
     * Only logs the event and keeps it in events; AppsFlyer sends it to its servers.
     */
    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        String event = eventName + " " + eventValues;
        Log.i(TAG, "trackEvent " + event);
        events.add(event);
    }
}
