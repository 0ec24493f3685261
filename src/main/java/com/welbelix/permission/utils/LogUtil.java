/*
 * Writes error messages with a throwable to Android's log under one fixed tag.
 */
package com.welbelix.permission.utils;

import android.util.Log;

/**
 * 权限模块的日志
 */
public class LogUtil {
    private static final String TAG = "MkPermission";

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, msg, tr);
    }
}
