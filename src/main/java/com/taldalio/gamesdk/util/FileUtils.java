/*
 * Checks for and reads files in the app's assets folder, reporting a missing or unreadable file as
 * false or an empty string.
 */
package com.taldalio.gamesdk.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

	/**
	 * assets中是否存在该文件
	 */
	public static boolean assetsFileIsExists(Context context, String fileName) {
		try {
			// Opening the file is the existence test; the stream is closed at once without
			// reading.
			InputStream in = context.getAssets().open(fileName);
			in.close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * 读取assets文件内容（保留换行）
	 */
	public static String getFileInfo4Assets(Context context, String fileName, String charset) {
		try {
			byte[] data = MkUtil.getBytesFromAssets(context, fileName);
			if (data != null) {
				return new String(data, charset);
			}
		} catch (Exception e) {
			MkLog.e(e.getMessage(), e);
		}
		return "";
	}
}
