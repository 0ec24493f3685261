/*
 * Forwards game analytics events, through one lazily created shared instance, to
 * SdkAppsFlyerHelper, passing the activity, event name and value map unchanged.
 */
package com.taldalio.gamesdk.helper;

import android.app.Activity;

import com.taldalio.gamesdk.module.appflyer.SdkAppsFlyerHelper;

import java.util.Map;

public class EventTrackingHelper {
	private static EventTrackingHelper instance = null;

	public static EventTrackingHelper getInstance(){
		if(instance == null){
			instance = new EventTrackingHelper();
		}
		return instance;
	}

	public void trackEvent(Activity context, String eventName, Map<String, Object> values){
		SdkAppsFlyerHelper.getInstance().trackEvent(context, eventName, values);
	}

}
