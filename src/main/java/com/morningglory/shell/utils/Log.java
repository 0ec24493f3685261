/*
 * Pass-through to android.util.Log at info, debug and error levels; tag and message go through
 * unchanged.
 */
package com.morningglory.shell.utils;

/**
 * 壳的日志，经由android.util.Log输出。
 */
public class Log {
	public static void i(String tag, String msg) {
		android.util.Log.i(tag, msg);
	}

	public static void d(String tag, String msg) {
		android.util.Log.d(tag, msg);
	}

	public static void e(String tag, String msg) {
		android.util.Log.e(tag, msg);
	}
}
