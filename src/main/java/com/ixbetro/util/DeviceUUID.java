/*
 * obtain reads the stored id, or creates and stores one, and wraps it in an immutable instance
 * whose getter returns that string.
 */
package com.ixbetro.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 设备UUID：每次安装生成一次，保存在SharedPreferences中
 */
public class DeviceUUID {
    private static final String PREFS_FILE = "ixbetro_device_uuid";
    private static final String PREFS_KEY = "device_uuid";

    private final String deviceUUID;

    private DeviceUUID(String deviceUUID) {
        this.deviceUUID = deviceUUID;
    }

    public static DeviceUUID obtain(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        // A null read means nothing is stored yet; only then is a random UUID made and saved with
        // commit(), which writes synchronously, so later calls and later launches read the same
        // value.
        String uuid = prefs.getString(PREFS_KEY, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString(PREFS_KEY, uuid).commit();
        }
        return new DeviceUUID(uuid);
    }

    public String getDeviceUUID() {
        return this.deviceUUID;
    }
}
