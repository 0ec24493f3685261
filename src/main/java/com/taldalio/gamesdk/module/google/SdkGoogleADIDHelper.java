/*
 * Looks up the device's Google advertising ID on a new background thread and reports it through an
 * IMkRequestCallback as a map under the key "google_adid". Success passes code 0 with the ID; each
 * caught failure is logged and passes code 1 with an empty ID.
 */
package com.taldalio.gamesdk.module.google;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.taldalio.gamesdk.inf.IMkRequestCallback;
import com.taldalio.gamesdk.util.MkLog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SdkGoogleADIDHelper {

    private static SdkGoogleADIDHelper instance = null;

    /**
     * Lazily creates one shared instance on first call; the helper keeps no per-call state, so
     * callers can reuse it.
     */
    public static SdkGoogleADIDHelper getInstance() {
        if (instance == null) {
            instance = new SdkGoogleADIDHelper();
        }
        return instance;
    }

    /**
     * 获取广告Id
     */
    public void getGoogleADID(final Context context, final IMkRequestCallback iJobCallback) {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // This lookup blocks and throws IllegalStateException on the main thread,
                        // which is why it runs on the worker thread started above.
                        AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                        getGoogleADIDResult(true, adInfo.getId(), iJobCallback);
                    } catch (IllegalStateException e) {
                        MkLog.e(e.getMessage(),e);
                        getGoogleADIDResult(false, "", iJobCallback);
                    } catch (GooglePlayServicesRepairableException e) {
                        MkLog.e(e.getMessage(),e);
                        getGoogleADIDResult(false, "", iJobCallback);
                    } catch (IOException e) {
                        MkLog.e(e.getMessage(),e);
                        getGoogleADIDResult(false, "", iJobCallback);
                    } catch (GooglePlayServicesNotAvailableException e) {
                        MkLog.e(e.getMessage(),e);
                        getGoogleADIDResult(false, "", iJobCallback);
                    }
                }
            }).start();
        } catch (Exception e) {
            // Reached only if creating or starting the thread throws, so here the callback runs on
            // the caller's own thread.
            MkLog.e(e.getMessage(),e);
            getGoogleADIDResult(false, "", iJobCallback);
        }
    }

    private void getGoogleADIDResult(boolean isSuccess, String adid, IMkRequestCallback iJobCallback) {
        // A null callback silently drops the result.
        if (iJobCallback != null) {
            Map<String, Object> map = new HashMap<>();
            // The key is always present, holding "" on failure, so receivers can read it without
            // checking.
            map.put("google_adid", adid);
            if (isSuccess) {
                iJobCallback.onFusionSDKRequestCallback(0, "获取成功", map);
            } else {
                iJobCallback.onFusionSDKRequestCallback(1, "获取失败", map);
            }
        }
    }
}
