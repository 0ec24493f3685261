/*
 * Static helpers for an Android game SDK: toasts and an exit dialog, hex and AES byte conversion,
 * random account names and passwords, input format checks, flattening of JSON server responses
 * into maps, screenshots and file or asset reading, reflection calls, and login state kept in one
 * private SharedPreferences file named "mk_game_sdk_settings". The class keeps no mutable state;
 * its only static field is the character table used by randomString. Each settings setter writes
 * fixed keys that its matching getter reads back, and the config getters pass straight through to
 * the MkConfigParamHelper singleton. A response string goes through getMap4RequestResponseJsonStr,
 * which validates it and then lets parseJsonObjectData and parseJSONArrayData recurse into nested
 * values, merging them into one flat map.
 */
package com.taldalio.gamesdk.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.taldalio.gamesdk.define.MkLoginType;
import com.taldalio.gamesdk.helper.MkConfigParamHelper;
import com.taldalio.gamesdk.helper.UsLocalSaveHelper;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MkUtil {

	/**
	 * Short-duration toast; forwards to the three-argument overload, so the null and finishing
	 * checks live in one place.
	 */
	public static void showTip(Activity context, String msg) {
		showTip(context, msg, Toast.LENGTH_SHORT);
	}

	public static void showTip(Activity context, String msg, int length) {
		// A null activity or null message is ignored without any log entry.
		if ((context == null) || (msg == null)) {
			return;
		}
		// While the activity is finishing, no toast is made and the message goes to the error log
		// instead.
		if (!context.isFinishing()) {
			Toast.makeText(context, msg, length).show();
		} else {
			MkLog.e("" + msg);
		}
	}

	/**
	 * Whole seconds since the Unix epoch, from dividing milliseconds by 1000 and casting to int;
	 * 1700000000123 ms gives 1700000000. The int holds values up to 2147483647.
	 */
	public static int now() {
		return (int) (System.currentTimeMillis() / 1000);
	}

	/**
	 * True only when the storage state string equals MEDIA_MOUNTED; a read-only mount reports a
	 * different state and returns false.
	 */
	public static boolean isSDMOUNTED() {
		return Environment.MEDIA_MOUNTED
				.equals(Environment.getExternalStorageState());
	}

	/**
	 * Reads two hex characters per byte, first as the high nibble. "1F" gives 1*16+15 = 31, and
	 * "A0" gives 160, which the byte cast stores as -96. An empty string returns null, an odd
	 * length drops the last character, a non-hex character throws NumberFormatException, and null
	 * throws on length().
	 */
	public static byte[] parseHexStr2Byte(String hexStr) {
		if (hexStr.length() < 1)
			return null;
		byte[] result = new byte[hexStr.length() / 2];
		for (int i = 0; i < hexStr.length() / 2; i++) {
			int high = Integer.parseInt(hexStr.substring(i * 2, i * 2 + 1), 16);
			int low = Integer.parseInt(hexStr.substring(i * 2 + 1, i * 2 + 2),
					16);
			result[i] = (byte) (high * 16 + low);
		}
		return result;
	}

	/**
	 * Inverse of parseHexStr2Byte. Masking with 0xFF turns each byte into 0..255 so a negative
	 * byte does not sign-extend: -96 becomes 160, "a0", then "A0". A single digit is padded, so
	 * byte 5 becomes "05". Output is always uppercase with two characters per byte.
	 */
	public static String parseByte2HexStr(byte[] b) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < b.length; i++) {
			String hex = Integer.toHexString(b[i] & 0xFF);
			if (hex.length() == 1) {
				hex = '0' + hex;
			}
			sb.append(hex.toUpperCase(Locale.CHINA));
		}
		return sb.toString();
	}

	/**
	 * Returns null for null or empty content and for any exception, which is logged. The key's
	 * UTF-8 bytes seed a SecureRandom that drives a 128-bit KeyGenerator. decrypt repeats these
	 * exact steps, so any change here has to be made there too or the two will stop pairing.
	 */
	@SuppressLint("TrulyRandom")
	public static byte[] encrypt(String content, String key) {
		if (TextUtils.isEmpty(content)) {
			return null;
		}
		try {
			// 创建一个密钥生成器
			KeyGenerator keygen = KeyGenerator.getInstance("AES");

			SecureRandom random = null;
			// From JELLY_BEAN_MR1 on the random source is requested from the "Crypto" provider;
			// earlier levels use the default provider lookup.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				random = SecureRandom.getInstance("", "Crypto");
			} else {
				random = SecureRandom.getInstance("");
			}

			// Seeding happens before the generator is handed to KeyGenerator, so the key bytes
			// feed the key derivation.
			random.setSeed(key.getBytes("utf-8"));
			// 使用设置好的生成器来初始化密钥生成器
			keygen.init(128, random);
			// 生成128位密钥
			SecretKey skey = keygen.generateKey();
			// 16 raw key bytes, matching the 128-bit init above.
			byte[] raw = skey.getEncoded();
			// 构建密钥
			SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
			// 创建密码器
			Cipher cipher = Cipher.getInstance("AES");
			// 初始化密码器
			byte[] byteContent = content.getBytes("utf-8");
			// The "AES" transformation with no mode or padding named uses the provider's defaults;
			// content is the UTF-8 bytes of the input.
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
			// 加密
			return cipher.doFinal(byteContent);
		} catch (Exception e) {
			MkLog.e(e.getMessage(), e);
			return null;
		}
	}

	/**
	 * 根据key对内容进行解密
	 * 
	 * @param content
	 *            : 待解密内容
	 * @param key
	 *            : 密钥
	 * @return : 解密结果
	 */
	public static byte[] decrypt(byte[] content, String key) {
		// Mirrors encrypt's key derivation step for step and then decrypts. Any exception yields
		// null after logging: a null key, a wrong key that fails padding, or bad input.
		try {
			// 创建一个密钥生成器
			KeyGenerator keygen = KeyGenerator.getInstance("AES");

			SecureRandom random = null;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				random = SecureRandom.getInstance("", "Crypto");
			} else {
				random = SecureRandom.getInstance("");
			}

			random.setSeed(key.getBytes("utf-8"));
			// 使用设置好的生成器来初始化密钥生成器
			keygen.init(128, random);
			// 生成128位密钥
			SecretKey skey = keygen.generateKey();
			byte[] raw = skey.getEncoded();
			// 构建密钥

			SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
			// 创建密码器
			Cipher cipher = Cipher.getInstance("AES");
			// 初始化密码器
			cipher.init(Cipher.DECRYPT_MODE, skeySpec);
			// 解密
			return cipher.doFinal(content);

		} catch (Exception e) {
			MkLog.e(e.getMessage(), e);
			return null;
		}

	}

	/**
	 * "game_sdk_" plus the last 8 digits of the current millisecond time. For 1700000123456 the
	 * suffix is "00123456". Two calls in the same millisecond return the same name, and the suffix
	 * repeats every 100,000,000 ms.
	 */
	public static String getRandomAccount() {
		String millis = "" + System.currentTimeMillis();
		// 取当前毫秒时间的后8位
		return new StringBuffer().append("game_sdk_")
				.append(millis.substring(millis.length() - 8))
				.toString();
	}

	/**
	 * 生成随机密码
	 * 
	 * @return 8位随机数字字符串
	 */
	public static String getRandomPassword() {
		// Eight digits each drawn 0..9 from SecureRandom; leading zeros are kept, so "04718263" is
		// a possible result.
		StringBuffer buffer = new StringBuffer();
		Random r = new SecureRandom();
		for (int i = 0; i < 8; i++) {
			buffer.append(r.nextInt(10));
		}

		return buffer.toString();
	}

	/**
	 * 72 characters: digits, lowercase, digits again, uppercase. Because the digits appear twice,
	 * each digit is drawn with probability 2/72 and each letter with 1/72.
	 */
	private static char numbersAndLetters[] = "0123456789abcdefghijklmnopqrstuvwxyz0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ"
			.toCharArray();

	/**
	 * 生成随机字符串
	 * 
	 * @param length
	 * @return
	 */
	public static String randomString(int length) {
		// A length below 1 returns null rather than an empty string.
		if (length < 1) {
			return null;
		}
		char randBuffer[] = new char[length];
		// A new java.util.Random is made on every call, and each position picks one index into the
		// 72-character table.
		Random random = new Random();
		for (int i = 0; i < randBuffer.length; i++) {
			randBuffer[i] = numbersAndLetters[random.nextInt(numbersAndLetters.length)];
		}
		return new String(randBuffer);
	}

	/**
	 * XORs every char with 10, which flips bits 1 and 3, so 'a' (97) becomes 'k' (107). Applying
	 * it twice gives back the input, so the same routine also encodes. A null response is caught
	 * and logged, and "" is returned.
	 */
	public static String sdkApiResponseDecrypt(String response) {
		try {
			char[] c = response.toCharArray();
			for (int j = 0; j < c.length; j++)
				c[j] ^= 10;
			return new String(c);
		} catch (Exception ex) {
			MkLog.e(ex.getMessage(), ex);
			MkLog.e("" + ex.getMessage() + ", response=" + response);
		}
		return "";
	}

	@SuppressLint({ "InlinedApi", "NewApi" })
	public static void copy(String content, Context context) {
		// Both branches trim the text first. API 11 and later use the content ClipboardManager
		// with a plain-text ClipData labelled "text/plain"; older levels use the text
		// ClipboardManager. A null content throws, because nothing is caught here.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			ClipboardManager clip = (ClipboardManager) context
					.getSystemService(Context.CLIPBOARD_SERVICE);
			clip.setPrimaryClip(ClipData.newPlainText("text/plain",
					content.trim()));
		} else {
			android.text.ClipboardManager clip = (android.text.ClipboardManager) context
					.getSystemService(Context.CLIPBOARD_SERVICE);
			clip.setText(content.trim());
		}
	}

	/**
	 * 判断是否只包含大小写字母以及数字
	 * 
	 * @param pwd
	 * @return
	 */
	public static boolean isAWPwdFormat(String pwd) {
		// Accepts only ASCII digits and letters and returns false at the first other character, so
		// "abc_1" fails at '_'. Null returns false; an empty string returns true because the loop
		// never runs.
		if (pwd != null) {
			int length = pwd.length();
			for (int x = 0; x < length; x++) {
				char ch = pwd.charAt(x);
				if ((ch >= '0' && ch <= '9') || (ch >= 'a' && ch <= 'z'
						|| (ch >= 'A' && ch <= 'Z'))) {
					continue;
				} else {
					return false;
				}
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 判断是否是大小写字符、数字或者下划线
	 * 
	 * @param account
	 * @return
	 */
	public static boolean isAWAccountFormat(String account) {
		// Same scan as isAWPwdFormat but also allows '_'. Null is false and empty is true.
		if (account != null) {
			int length = account.length();
			for (int x = 0; x < length; x++) {
				char ch = account.charAt(x);
				if ((ch >= '0' && ch <= '9')
						|| (ch >= 'a' && ch <= 'z')
						|| (ch >= 'A' && ch <= 'Z')
						|| ch == '_') {
					continue;
				} else {
					return false;
				}
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 判断用户名首字母是否是字母
	 * 
	 * @param account
	 * @return
	 */
	public static boolean isValidFirstChar(String account) {
		// Only the first character is checked, and it must be an ASCII letter. Null or empty input
		// is false.
		if (!TextUtils.isEmpty(account)) {
			char ch = account.charAt(0);
			return ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z'));
		} else {
			return false;
		}
	}

	/**
	 * 检验邮箱格式是否正确
	 * 
	 * @param strEmail
	 * @return
	 */
	public static boolean isValidEmail(String strEmail) {
		if (strEmail == null) {
			return false;
		}
		// The pattern comes from RegisterMkActivity, so sign-up and this check share one rule. It
		// is recompiled on every call.
		String strPattern = com.taldalio.gamesdk.ui.base.activity.RegisterMkActivity.REGEX_EMAIL;

		Pattern p = Pattern.compile(strPattern);
		Matcher m = p.matcher(strEmail);
		// matches() requires the whole string to fit the pattern, not just a part of it.
		return m.matches();
	}

	/**
	 * Hashes the UTF-8 bytes and writes lowercase hex with two characters per byte; a byte below
	 * 0x10 gets a leading zero, so 0x0a becomes "0a". If hashing throws, the exception is
	 * swallowed and the input is returned cut to at most 32 characters. A null input then throws
	 * at length() outside the try.
	 */
	public static String stringToMD5(String plainText) {
		try {
			MessageDigest algorithm = null;
			algorithm = MessageDigest.getInstance("");
			algorithm.reset();
			algorithm.update(plainText.getBytes("UTF-8"));
			byte[] messageDigest = algorithm.digest();

			StringBuilder hexString = new StringBuilder(
					messageDigest.length * 2);
			for (byte aMessageDigest : messageDigest) {
				int b = aMessageDigest & 0xFF;
				if (b < 0x10)
					hexString.append("0");
				hexString.append(Integer.toHexString(b));
			}
			return hexString.toString();

		} catch (Exception ex) {
		}
		if (plainText.length() > 32)
			return plainText.substring(0, 32);
		return plainText;
	}

	/**
	 * Returns the label of this app's own package, or "" after logging if the lookup fails.
	 */
	public static String getAppName(Context context) {
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packageInfo = null;
		String applicationName = "";
		try {
			packageInfo = packageManager.getPackageInfo(
					context.getPackageName(),
					PackageManager.GET_UNINSTALLED_PACKAGES);
			applicationName = packageInfo.applicationInfo.loadLabel(
					context.getPackageManager()).toString();
		} catch (Exception e) {
			e.printStackTrace();
			MkLog.e(e.getMessage());
		}
		return applicationName;
	}

	/**
	 * versionCode of any package as a decimal string; a package that is not found gives "0".
	 */
	public static String getApkVerionCode(Context context, String pkgName) {
		int versionCode = 0;

		PackageManager pkgManager = context.getPackageManager();

		try {
			PackageInfo pkgInfo = pkgManager.getPackageInfo(pkgName,
					PackageManager.GET_UNINSTALLED_PACKAGES);
			versionCode = pkgInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {

			e.printStackTrace();
		}
		return String.valueOf(versionCode);
	}

	public static JSONObject maptoJsonObject(HashMap<String, String> map) {
		JSONObject jsonObject = new JSONObject();
		try {
			// Copies each entry in the map's iteration order. An exception is logged and the
			// object built so far is returned.
			for (Map.Entry<String, String> entry : map.entrySet()) {
				jsonObject.put(entry.getKey(), entry.getValue());
			}
		} catch (Exception e) {
			MkLog.e(e.toString(), e);
		}

		return jsonObject;
	}

	/**
	 * 获取屏幕尺寸
	 * 
	 * @param activity
	 * @return
	 */
	public static int[] getDisplayMetrics(Activity activity) {
		// Returns {widthPixels, heightPixels, density}, with density cut to int, so 2.75 gives 2
		// and 0.75 gives 0. Any failure leaves all three as 0.
		int[] r = { 0, 0, 0 };
		try {
			DisplayMetrics dm = new DisplayMetrics();
			// 取得窗口属性
			activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
			int screenWidth = dm.widthPixels;
			int screenHeight = dm.heightPixels;
			float density = activity.getResources().getDisplayMetrics().density;
			r[0] = screenWidth;
			r[1] = screenHeight;
			r[2] = (int) density;
		} catch (Exception e) {
			MkLog.e(e.getMessage());
		}
		return r;
	}

	public static String getApiResolutionStr(Activity activity) {
		// getDisplayMetrics runs twice, once for each dimension, and the result is formatted like
		// "{1080,1920}".
		int screenWidth = getDisplayMetrics(activity)[0];
		int screenHeight = getDisplayMetrics(activity)[1];
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		sb.append(screenWidth + ",");
		sb.append(screenHeight);
		sb.append("}");
		return sb.toString();
	}

	/**
	 * 通过反射机制调用第三方SDK的方法
	 * 
	 * @param obj
	 *            : SDK的对象
	 * @param methodName
	 *            ：调用SDK的方法名称
	 * @param params
	 *            : 需要传递给SDK方法的参数
	 * @return SDK方法的返回结果
	 */
	public static Object reflectInvoke(Object obj, String methodName,
			Object... params) {
		// Parameter types are the runtime classes of the arguments, so an Integer argument matches
		// only a method declared with Integer, not int. A null argument throws inside the loop.
		// Every failure is logged and returns null, the same value a void or null-returning method
		// gives.
		Object result = null;
		try {
			Class<?> classType = Class.forName(obj.getClass().getName());
			Class<?>[] classParamTypes = new Class[params.length];
			for (int i = 0; i < params.length; i++) {
				classParamTypes[i] = Class
						.forName(params[i].getClass().getName());
			}

			// getMethod finds public methods only, inherited ones included.
			Method method = classType.getMethod(methodName, classParamTypes);
			result = method.invoke(obj, params);

		} catch (Exception e) {
			MkLog.e(e.getMessage(), e);
		}
		return result;
	}

	/**
	 * 通过反射机制调用第三方sdk方法
	 * 
	 * @param className
	 *            : sdk类名
	 * @param methodName
	 *            : sdk方法名
	 * @param params
	 *            : sdk传递的参数
	 * @return
	 */
	public static Object reflectInvoke(String className, String methodName,
			Object... params) {
		// Takes the parameter types of the first public method with a matching name and invokes it
		// on a new instance made by the no-argument constructor. For a static method that instance
		// is ignored. Failures are logged and return null.
		Object result = null;
		try {
			Class<?> classType = Class.forName(className);
			Method[] classMethodGroup = classType.getMethods();

			// The array is sized by the argument count, so a matched method with more parameters
			// than arguments throws ArrayIndexOutOfBoundsException in the copy loop, which the
			// catch handles.
			Class<?>[] paramTypes = new Class[params.length];
			for (int i = 0; i < classMethodGroup.length; i++) {
				if (methodName.equals(classMethodGroup[i].getName())) {
					Class<?>[] classParamTypes = classMethodGroup[i].getParameterTypes();
					for (int j = 0; j < classParamTypes.length; j++) {
						paramTypes[j] = classParamTypes[j];
					}
					break;
				}
			}

			Method method = classType.getMethod(methodName, paramTypes);
			result = method.invoke(classType.newInstance(), params);
		} catch (Exception e) {
			MkLog.e(e.getMessage(), e);
		}
		return result;
	}

	/**
	 * The dialog cannot be dismissed with back or outside touches. The positive button only closes
	 * it.
	 */
	public static void showDefaultExitDialog(final Activity activity) {
		AlertDialog.Builder exitDialog = new AlertDialog.Builder(activity);
		exitDialog.setTitle("");
		exitDialog.setMessage("确定要退出游戏吗？");
		exitDialog.setCancelable(false);
		exitDialog.setPositiveButton("", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		exitDialog.setNeutralButton("", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Finishing the activity comes first, and then System.exit(0) ends the whole
				// process.
				activity.finish();
				System.exit(0);
			}
		});
		exitDialog.show();
	}

	/**
	 * This getter and the five after it read the MkConfigParamHelper singleton on every call and
	 * cache nothing here.
	 */
	public static int getMkSDKGameID() {
		return MkConfigParamHelper.getInstance().getGameID();
	}

	public static int getMkSDKSubGameID() {
		return MkConfigParamHelper.getInstance().getSubGameID();
	}

	public static String getMkSDKApiKey() {
		return MkConfigParamHelper.getInstance().getApiKey();
	}

	public static String getBiSNID() {
		return MkConfigParamHelper.getInstance().getBiSNID();
	}

	public static String getBiGameID() {
		return MkConfigParamHelper.getInstance().getBiGameID();
	}

	public static boolean getSdkIsDebug() {
		return MkConfigParamHelper.getInstance().getSdkIsDebug();
	}

	public static String getJsonStr4Map(Map<String, String> map) {
		// A null map gives "", not "{}"; getJsonObject4Map returns an empty object for null
		// instead.
		if (map == null)
			return "";
		MkJsonObject json = new MkJsonObject();
		try {
			Set<String> set = map.keySet();
			for (String key : set) {
				// A JSONException is logged, and the string of whatever was added before it is
				// still returned.
				json.put(key, map.get(key));
			}
		} catch (JSONException e) {
			MkLog.e("getUsPayExtArgsJson," + e.getMessage(), e);
		}
		return json.toString();
	}

	/**
	 * Map集合的数据转化为json数据对象
	 * 
	 * @param map
	 * @return
	 */
	public static MkJsonObject getJsonObject4Map(Map<String, Object> map) {
		MkJsonObject json = new MkJsonObject();
		// A null map yields an empty MkJsonObject, never null.
		if (map == null)
			return json;
		try {
			Set<String> set = map.keySet();
			for (String key : set) {
				json.put(key, map.get(key));
			}
		} catch (JSONException e) {
			MkLog.e("getJsonObject4Map," + e.getMessage(), e);
		}
		return json;
	}

	public static JSONObject getJsonObject4Str(String jsonStr) {
		JSONObject json = new JSONObject();
		try {
			// Null or empty input returns an empty object. On malformed JSON the constructor
			// throws, json keeps its empty initial value, and that object is returned after
			// logging.
			if (TextUtils.isEmpty(jsonStr))
				return json;
			json = new JSONObject(jsonStr);
		} catch (Exception e) {
			MkLog.e("getJsonObject4Str," + e.getMessage(), e);
		}
		return json;
	}

	/**
	 * 验证手机上所安装的包名是否存在
	 */
	public static boolean hasInstallApk(Context context, String pkgName)
			throws Resources.NotFoundException {
		// An empty package name is false without a lookup.
		if (TextUtils.isEmpty(pkgName))
			return false;
		boolean hasInstalled = false;
		PackageManager pManager = context.getPackageManager();
		try {
			pManager.getPackageInfo(pkgName,
					PackageManager.GET_UNINSTALLED_PACKAGES);
			hasInstalled = true;
		} catch (PackageManager.NameNotFoundException e) {
			hasInstalled = false;
		} catch (Exception e) {
			// Any failure other than NameNotFoundException is rethrown as
			// Resources.NotFoundException, and the original cause is not attached.
			throw new Resources.NotFoundException();
		}

		return hasInstalled;
	}

	/**
	 * @return 若为测试环境地址，返回提示文字；否则返回空字符串
	 */
	public static String isDebugNetApi(String region_api_url) {
		String debugTip = "";
		// The warning text is built only when the URL exactly equals the one fixed
		// test-environment address; otherwise the result is "". A null URL throws.
		if (region_api_url.equals("http://test.sdk.example")) {
			debugTip = "注意！！！当前是测试环境 " + region_api_url + "！！！";
		}
		return debugTip;

	}

	/**
	 * @Description 屏幕截屏
	 */
	public static Bitmap snapShotWithStatusBar(Activity activity) {
		View view = activity.getWindow().getDecorView();
		// The drawing cache must be enabled and built before reading it. If it cannot be built,
		// for example before layout, getDrawingCache returns null and createBitmap throws.
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		Bitmap bmp = view.getDrawingCache();
		int width = getScreenWidth(activity);
		int height = getScreenHeight(activity);
		Bitmap bp = null;
		// Copies the top-left screen-sized region into a new bitmap before destroyDrawingCache
		// frees the cache, so the returned bitmap stays usable.
		bp = Bitmap.createBitmap(bmp, 0, 0, width, height);
		view.destroyDrawingCache();
		return bp;
	}

	/**
	 * @param v
	 *            需要截屏的控件
	 * @Description 控件截屏
	 */
	public static Bitmap snapShotWithStatusBar(Activity activity, View v) {
		// Same flow as the activity overload, but sized to the view itself. A view of zero width
		// or height makes createBitmap throw. The activity argument is not used here.
		v.setDrawingCacheEnabled(true);
		v.buildDrawingCache();
		Bitmap bmp = v.getDrawingCache();
		int width = v.getWidth();
		int height = v.getHeight();
		Bitmap bp = null;
		bp = Bitmap.createBitmap(bmp, 0, 0, width, height);
		v.destroyDrawingCache();
		return bp;
	}

	/**
	 * 
	 * @param activity
	 *            当前界面
	 * @param view
	 *            需要截屏的控件
	 * @param dstURL
	 *            sd卡的目标路径
	 * @return
	 */
	public static boolean snapShotWithStatusBarAndSave(Activity activity,
			View view, String dstURL, String saveFileName) {
		// Captures the view and saves it; false means storage is not mounted or the write failed.
		Bitmap bm = snapShotWithStatusBar(activity, view);
		return saveBitmap2SDcard(activity, bm, dstURL, saveFileName);
	}

	public static int getScreenWidth(Context context) {
		// Width from the default display's metrics, taken through the window service.
		WindowManager manager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		manager.getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.widthPixels;
	}

	public static int getScreenHeight(Context context) {
		// Height taken the same way as getScreenWidth.
		WindowManager manager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		manager.getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.heightPixels;
	}

	public static boolean saveBitmap2SDcard(Activity activity, Bitmap bm,
			String dstURL, String saveFileName) {
		// Saving needs mounted external storage; otherwise false is returned at once.
		if (!isSDMOUNTED())
			return false;
		// dstURL is a directory path relative to the external storage root. The mkdirs result is
		// not checked, so a failure shows up as an IOException on open and returns false.
		File f = new File(Environment.getExternalStorageDirectory()
				+ File.separator + dstURL);
		if (!f.exists()) {
			f.mkdirs();
		}
		File files = new File(f, saveFileName);
		MkLog.d(files.toString());
		try {
			FileOutputStream out = new FileOutputStream(files);
			// JPEG at quality 20 out of 100. An existing file with the same name is overwritten.
			bm.compress(Bitmap.CompressFormat.JPEG, 20, out);
			out.flush();
			out.close();
			return true;

		} catch (IOException e) {
			MkLog.e(e.getMessage(), e);
			return false;
		}
	}

	/**
	 * @return 获取当前时间[yyyy-MM-dd HH:mm:ss]
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getCurrentData() {
		// Local time in the default time zone, with a 24-hour clock.
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		java.util.Date date = new java.util.Date();
		return formatter.format(date);
	}

	/**
	 * @return 获取当前时间[yyyy-MM-dd]
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getCurrentData4Day() {
		// Date only, in the default time zone.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		java.util.Date date = new java.util.Date();
		return formatter.format(date);
	}

	@SuppressLint("SimpleDateFormat")
	public static String getCurrentData4seconds() {
		SimpleDateFormat formatter = new SimpleDateFormat(
				"");
		java.util.Date date = new java.util.Date();
		return formatter.format(date);
	}

	/**
	 * 判断是否显示自定义登录界面绑定手机用户
	 * 
	 * @param context
	 * @param md5
	 * @return 是否需要显示该登录界面
	 */
	public static Boolean getIsNotShowBindTag(Context context, String md5) {
		SharedPreferences sp = context.getSharedPreferences(
				"mk_game_sdk_settings", Activity.MODE_PRIVATE);
		// The key is md5 plus "_not_show_bind", so each md5 value has its own flag. It is false
		// when never stored.
		return sp.getBoolean(md5 + "_not_show_bind", false);
	}

	/**
	 * 根据sharedPreferences记录判断是否是第一次启动App
	 * 
	 * @param context
	 * @return 无记录或未取到则返回需要弹框提示 否则，返回不需要弹框提示
	 */
	public static Boolean getIsFirstOpenAppTag(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				"mk_game_sdk_settings", Activity.MODE_PRIVATE);
		// Reading also sets the flag. The first call, with no stored value, stores true and
		// returns true, and later calls return false. Calling setIsFirstOpenAppTag(context, false)
		// makes the next call return true again.
		if (settings.getBoolean("first_open_app", false) == false) {
			setIsFirstOpenAppTag(settings, true);
			return true;
		}
		return false;
	}

	/**
	 * 根据context参数，设置：sharedPreferences中的第一次打开App记录
	 * 
	 * @param settings
	 * @param value
	 */
	private static void setIsFirstOpenAppTag(SharedPreferences settings,
			boolean value) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("first_open_app", value);
		// commit writes synchronously, so the flag is already on disk when getIsFirstOpenAppTag
		// returns true.
		editor.commit();
	}

	/**
	 * 根据context参数和value布尔值 设置sharedPreferences 是否第一次启动App记录值
	 * 
	 * @param context
	 * @param value
	 *            true为已经打开过App， false为没有，没有弹出提示窗
	 */
	public static void setIsFirstOpenAppTag(Context context, boolean value) {
		SharedPreferences settings = context.getSharedPreferences(
				"mk_game_sdk_settings", Activity.MODE_PRIVATE);
		setIsFirstOpenAppTag(settings, value);
	}

	/**
	 * 根据Context参数设置 保存App的第一次启动UUID
	 * 
	 * @param context
	 * @param uuid
	 */
	public static void setClientUUID4SP(Context context, String uuid) {
		SharedPreferences preferences = context.getSharedPreferences(
				"mk_game_sdk_settings", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// Written with commit, so the value is stored before this returns. getClientUUID4SP
		// returns "" when nothing is stored.
		editor.putString("client_uuid", uuid);
		editor.commit();
	}

	public static String getClientUUID4SP(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				"mk_game_sdk_settings", Context.MODE_PRIVATE);
		return preferences.getString("client_uuid", "");
	}

	/**
	 * 根据Context 保存游客账号密码
	 * 
	 * @param context
	 * @param accountName
	 * @param password
	 */
	public static void setGuestAccount(Context context, String accountName,
			String password) {
		SharedPreferences preferences = context.getSharedPreferences(
				"mk_game_sdk_settings", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// Name and password go through one editor and one commit, so they are stored together.
		editor.putString("guest_account_name", accountName);
		editor.putString("guest_account_password", password);
		editor.commit();
	}

	/**
	 * 获取游客账号
	 * 
	 * @param context
	 * @return
	 */
	public static String getGuestAccountName(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				"mk_game_sdk_settings", Context.MODE_PRIVATE);
		return preferences.getString("guest_account_name", "");
	}

	/**
	 * 获取游客账号密码
	 * 
	 * @param context
	 * @return
	 */
	public static String getGuestAccountPwd(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				"mk_game_sdk_settings", Context.MODE_PRIVATE);
		return preferences.getString("guest_account_password", "");
	}

	/**
	 * 设置游客用户登录时间 用于判断是否显示游客登录提示
	 * 
	 * @param date
	 */
	public static void setGuestLoginTipTag(Context context, String date) {
		SharedPreferences preferences = context.getSharedPreferences(
				"mk_game_sdk_settings", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("guest_login_date", date);
		// apply updates memory at once and writes to disk in the background, so
		// getGuestLoginTipTag in the same process sees the new value immediately.
		editor.apply();
	}

	/**
	 * 获取游客用户登录日期
	 * 
	 * @param context
	 * @return
	 */
	public static String getGuestLoginTipTag(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				"mk_game_sdk_settings", Context.MODE_PRIVATE);
		return preferences.getString("guest_login_date", "");
	}

	/**
	 * 设置游客用户登录时勾选不再提示
	 * 
	 * @param value
	 */
	public static void setGuestLoginNotTipTag(Context context, boolean value) {
		SharedPreferences preferences = context.getSharedPreferences(
				"mk_game_sdk_settings", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// Written with apply. getGuestLoginNotTipTag defaults to false, so the tip shows until
		// this is set to true.
		editor.putBoolean("guest_login_not_tips", value);
		editor.apply();
	}

	/**
	 * 获取游客用户登录是否勾选了不再提示
	 * 
	 * @param context
	 * @return
	 */
	public static boolean getGuestLoginNotTipTag(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				"mk_game_sdk_settings", Context.MODE_PRIVATE);
		return preferences.getBoolean("guest_login_not_tips", false);
	}

	/**
	 * 设置上次登录的登录类型
	 * 
	 * @param value
	 */
	public static void setLastLoginTypeTag(Context context, int value) {
		SharedPreferences preferences = context.getSharedPreferences(
				"mk_game_sdk_settings", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// Written with apply. The getter falls back to MkLoginType.LOGIN_UNKNOWN when nothing is
		// stored.
		editor.putInt("last_login_type", value);
		editor.apply();
	}

	/**
	 * 获取上次登录的登录类型
	 * 
	 * @param context
	 * @return
	 */
	public static int getLastLoginTypeTag(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				"mk_game_sdk_settings", Context.MODE_PRIVATE);
		return preferences.getInt("last_login_type", MkLoginType.LOGIN_UNKNOWN);
	}

	/**
	 * 设置登录SDK后台的账号密码
	 * 
	 * @param context
	 * @param name
	 * @param pwd
	 */
	public static void setMkSdkAccount(Context context, String name, String pwd) {
		SharedPreferences preferences = context.getSharedPreferences(
				"mk_game_sdk_settings", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// Name and password share one apply; their getters each default to "".
		editor.putString("sdk_account_name", name);
		editor.putString("sdk_account_password", pwd);
		editor.apply();
	}

	/**
	 * 获取登录SDK后台账号
	 * 
	 * @param context
	 * @return
	 */
	public static String getMkSdkAccountName(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				"mk_game_sdk_settings", Context.MODE_PRIVATE);
		return preferences.getString("sdk_account_name", "");
	}

	/**
	 * 保存谷歌token
	 * 
	 * @param context
	 * @param id
	 * @param name
	 * @param token
	 */
	public static void setGoogleAccount(Context context, String id,
			String name, String token) {
		SharedPreferences preferences = context.getSharedPreferences(
				"mk_game_sdk_settings", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// All three Google values share one apply; each of the three getters returns "" when its
		// key is absent.
		editor.putString("google_account_id", id);
		editor.putString("google_account_name", name);
		editor.putString("google_account_token", token);
		editor.apply();
	}

	/**
	 * 获取谷歌账号名字
	 * 
	 * @param context
	 * @return
	 */
	public static String getGoogleAccountName(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				"mk_game_sdk_settings", Context.MODE_PRIVATE);
		return preferences.getString("google_account_name", "");
	}

	/**
	 * 获取谷歌ID
	 * 
	 * @param context
	 * @return
	 */
	public static String getGoogleAccountID(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				"mk_game_sdk_settings", Context.MODE_PRIVATE);
		return preferences.getString("google_account_id", "");
	}

	/**
	 * 获取谷歌账号Token
	 * 
	 * @param context
	 * @return
	 */
	public static String getGoogleAccountToken(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				"mk_game_sdk_settings", Context.MODE_PRIVATE);
		return preferences.getString("google_account_token", "");
	}

	/**
	 * 获取登录SDK后台账号密码
	 * 
	 * @param context
	 * @return
	 */
	public static String getMkSdkAccountPwd(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				"mk_game_sdk_settings", Context.MODE_PRIVATE);
		return preferences.getString("sdk_account_password", "");
	}

	/**
	 * 获取当前进程名称
	 * 
	 * @param context
	 * @return
	 */
	public static String getCurProcessName(Context context) {

		final ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);

		final List<ActivityManager.RunningAppProcessInfo> runningProcesses = am
				.getRunningAppProcesses();

		// A null process list gives null. If no entry matches this pid, or the matching entry has
		// a null name, the scan goes on and ends with null.
		if (runningProcesses == null) {
			return null;
		}
		for (final ActivityManager.RunningAppProcessInfo procInfo : runningProcesses) {
			if (procInfo.pid == android.os.Process.myPid()) {
				if (procInfo.processName != null) {
					return procInfo.processName;
				}
			}

		}
		return null;
	}

	/**
	 * UsLocalSaveHelper.getInstance().getApiLoginAccount().getLoginToken()
	 * 判断用户是否已登录 若已存在用户登录后的token，则返回false;反之，返回true。
	 * 
	 * @return true / false
	 */
	public static boolean usersLoginTokenIsEmpty() {
		// True when the stored login token is null or empty. getApiLoginAccount must not return
		// null, or this throws.
		if (TextUtils.isEmpty(UsLocalSaveHelper.getInstance()
				.getApiLoginAccount().getLoginToken())) {
			return true;
		}
		return false;
	}

	/**
	 * 得到大数据跟踪请求地址url
	 * 
	 * @return
	 */
	public static String getBiTrackingRequestUrl() {
		String beatTrackingUrl = MkConfigParamHelper.getInstance()
				.getBiBeatTrackingUrl();
		// The configured tracking URL wins; the fixed fallback is used only when the config value
		// is null or empty.
		if (!TextUtils.isEmpty(beatTrackingUrl)) {
			return beatTrackingUrl;
		}
		return "http://203.0.113.10/tracking/?";
	}

	public static String getMkGameSdkRequestUrl() {
		String mk_region_url = MkConfigParamHelper.getInstance()
				.getGameSDKRegionUrl();
		// A configured URL is returned as is; a null or empty one becomes "", so callers never get
		// null.
		if (!TextUtils.isEmpty(mk_region_url)) {
			return mk_region_url;
		}
		return "";
	}

	/**
	 * 获取返回的数据内容并保存
	 * 
	 * @param jsonStr
	 * @return
	 */
	public static HashMap<String, Object> getMap4RequestResponseJsonStr(
			Context ctx, String jsonStr) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		try {
			// This parse only checks that the string is JSON. On failure the map holds requestCode
			// 40001 and the message from string resource "mk_msg_request_api_failed".
			// parseJsonObjectData returns null on its own failure, and that null is passed back to
			// the caller.
			new JSONObject(jsonStr);
			return parseJsonObjectData(map, jsonStr);
		} catch (Exception e) {
			MkLog.e("jsonStr=" + jsonStr);
			MkLog.e("getRequestResponseMap:" + e.getMessage(), e);
			map.put("requestCode", 40001);
			map.put("requestMessage",
					getReflectResString(ctx,
							"mk_msg_request_api_failed"));
		}
		return map;
	}

	/**
	 * 解析json对象数据
	 * 
	 * @param map
	 * @param jsonStr
	 * @return
	 */
	private static HashMap<String, Object> parseJsonObjectData(
			HashMap<String, Object> map, String jsonStr) {
		try {
			JSONObject js = new JSONObject(jsonStr);
			Iterator<String> iterator = js.keys();
			while (iterator.hasNext()) {
				String jsonKey = iterator.next();
				// A JSON null is stored as JSONObject.NULL, not Java null, so that value is put
				// into the map like any other.
				Object jsonValue = js.opt(jsonKey);
				if (jsonValue == null) {
					MkLog.e("parseJson, key=" + jsonKey + ", value is null");
				}

				// A nested object under a non-empty key is flattened into the same map, and its
				// parent key is not stored: {"data":{"uid":5}} gives uid->5 and no "data" entry.
				// When keys repeat at different levels, the one visited last overwrites the
				// others.
				if ((js.opt(jsonKey) instanceof JSONObject)
						&& (!jsonKey.equals(""))) {
					parseJsonObjectData(map, js.opt(jsonKey).toString());
				} else if (js.opt(jsonKey) instanceof JSONArray) {
					parseJSONArrayData(map, js, jsonKey, jsonValue);
				} else
					map.put(jsonKey, jsonValue);
			}
			return map;
		} catch (Exception e) {
			MkLog.e("jsonStr=" + jsonStr);
			MkLog.e("getMapForJson:" + e.getMessage(), e);
		}
		return null;
	}

	/**
	 * 解析json对象中的数组数据
	 * 
	 * @param map
	 * @param js
	 * @param jsonKey
	 * @param jsonValue
	 */
	private static void parseJSONArrayData(HashMap<String, Object> map,
			JSONObject js, String jsonKey, Object jsonValue) {
		// If an element is a string, number or boolean, the whole JSONArray is stored under the
		// key, once per such element but with the same value. Object elements are flattened
		// recursively: {"list":[{"a":1},{"a":2}]} gives a->2 and no "list". An empty array stores
		// nothing.
		JSONArray array = js.optJSONArray(jsonKey);
		for (int i = 0; i < array.length(); i++) {
			if (array.opt(i) instanceof String
					|| array.opt(i) instanceof Number || array.opt(i) instanceof Boolean) {
				map.put(jsonKey, jsonValue);
			} else if (array.opt(i) instanceof JSONObject
					|| array.opt(i) instanceof JSONArray) {
				parseJsonObjectData(map, array.opt(i).toString());
			}
		}
	}

	/**
	 * 判断当前App是否运行在前台
	 *
	 * @param context
	 *            传入主Activity
	 * @return true falase
	 */
	public static boolean appIsRunningForeground(Context context) {
		boolean isTopApp = false;
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Asks for just one running task and compares the package of its top activity with this
		// app's package.
		List<ActivityManager.RunningTaskInfo> list = activityManager
				.getRunningTasks(1);
		// Assumes the list has at least one element; an empty list throws here, and nothing
		// catches it.
		String pkgName = list.get(0).topActivity.getPackageName();

		if (!TextUtils.isEmpty(pkgName)) {
			isTopApp = pkgName.equals(context.getPackageName());
		}
		return isTopApp;
	}

	public static boolean writeTxtFile(String content, String path,
			String fileName) {
		boolean flag = false;
		// The file is created or overwritten under path, and missing directories are made first.
		String strFilePath = path + File.separator + fileName;
		try {
			File dir = new File(path);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			FileOutputStream fou = new FileOutputStream(strFilePath);
			try {
				fou.write(content.getBytes("utf-8"));
			} finally {
				// Closing in finally releases the file even when the write throws. true is
				// returned only after both write and close succeed.
				fou.close();
			}
			flag = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * 以行为单位读取文件，　常用于读面向行的格式化文件
	 *
	 * @param filePath
	 *            : 文件绝对路径
	 */
	public static String readerFile(String filePath) {
		// Lines are joined with no separator, so "a\nb" reads as "ab". A missing path or a
		// directory gives "". Read errors are printed, and the text read up to that point is
		// returned.
		File file = new File(filePath);
		StringBuilder sb = new StringBuilder();
		if (file.exists() && file.isFile()) {

			String str = null;
			FileReader fr = null;
			BufferedReader br = null;
			try {
				fr = new FileReader(file);
				br = new BufferedReader(fr);
				while ((str = br.readLine()) != null) {
					sb.append(str);
				}

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (fr != null)
						fr.close();
					if (br != null)
						br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return sb.toString();
	}

	public static String getSettingsLanguage(Context context) {
		String language = "";
		try {
			Resources resources = context.getResources();
			Configuration config = resources.getConfiguration();
			Locale locale = config.locale;
			// Returns the locale's country code, not its language, so zh_CN gives "CN"; "" if this
			// throws.
			language = locale.getCountry();
			MkLog.i("SettingsLanguage=" + language);
		} catch (Exception e) {
			MkLog.e(e.getMessage(), e);
		}
		return language;
	}

	/**
	 * 是否横屏
	 *
	 * @param context
	 * @return
	 */
	public static boolean isLandScape(Activity context) {
		// The result starts true, so an exception reports landscape. Only LANDSCAPE and
		// SENSOR_LANDSCAPE count; reverse, user or unspecified orientations return false.
		boolean result = true;
		try {
			int requestedOrientation = context.getRequestedOrientation();
			if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
					|| requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
				result = true;
			} else {
				result = false;
			}
		} catch (Exception e) {
			MkLog.e(e.getMessage(), e);
		}
		return result;

	}

	/**
	 * 获取assets文件中的参数文件内容
	 * 
	 * @param context
	 * @param fileName
	 * @return
	 */
	public static String getFromAssets(Context context, String fileName) {
		String result = "";
		try {
			InputStreamReader inputReader = new InputStreamReader(context
					.getAssets().open(fileName));
			BufferedReader bufReader = new BufferedReader(inputReader);
			String line = "";
			// Asset lines are joined without separators. A missing asset prints the error and
			// returns "".
			while ((line = bufReader.readLine()) != null)
				result += line;
			bufReader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String getFileContent4ApkMeta(Context ctx, String metaFileName) {

		// sourceDir is the installed APK file, which is read as a zip.
		String path = ctx.getApplicationInfo().sourceDir;

		ZipFile zipfile = null;
		String prefix = "" + metaFileName;
		StringBuilder content = new StringBuilder();
		try {
			zipfile = new ZipFile(path);
			for (Enumeration entries = zipfile.entries(); entries
					.hasMoreElements();) {
				ZipEntry entry = (ZipEntry) entries.nextElement();
				String entryName = entry.getName();
				// Entries are compared by name prefix, so "a" would also match "ab".
				if (!entryName.startsWith(prefix))
					continue;
				// The loop stops at the first entry whose name matches, even if its size is 0 or
				// unknown (-1), in which case nothing is read; "" is returned when no entry
				// matches.
				if (entry.getSize() > 0) {
					BufferedReader bufReader = new BufferedReader(
							new InputStreamReader(
									zipfile.getInputStream(entry)));
					String line1 = "";
					while ((line1 = bufReader.readLine()) != null)
						content.append(line1);
					bufReader.close();
				}
				// 只读取第一个匹配的文件
				break;
			}
		} catch (IOException e2) {
			MkLog.e(e2.getMessage(), e2);
		} finally {
			if (zipfile != null)
				try {
					zipfile.close();
				} catch (IOException closeException) {
					closeException.printStackTrace();
				}
		}

		return content.toString();
	}

	/**
	 * 打印方法名和参数，测试参数是否传递正确
	 * 
	 * @param methodName
	 * @param paramObjects
	 */
	public static void printParamObjcets(String methodName,
			Object... paramObjects) {
		try {
			// Debug log of the method name and each argument as "index=value".
			MkLog.d("methodName=" + methodName + ", paramObjects:"
					+ getExtPatamObjectsStr(paramObjects));
		} catch (Exception e) {
			MkLog.e(e.getMessage(), e);
		}
	}

	public static String getExtPatamObjectsStr(Object... paramObjects) {
		StringBuilder sb = new StringBuilder();
		try {
			// Builds "0=a, 1=b, " and, if anything was added, deletes the character at length-2,
			// which is the final comma, giving "0=a, 1=b " with the trailing space kept. A null
			// varargs array is caught, and "" is returned.
			for (int i = 0; i < paramObjects.length; i++) {
				sb.append("" + i + "="
						+ parseStringParam(i, paramObjects) + ", ");
			}

			if (sb.toString().length() > 0)
				sb.deleteCharAt(sb.length() - 2);
		} catch (Exception e) {
			MkLog.e(e.getMessage(), e);
		}
		return sb.toString();
	}

	/**
	 * 把需要参数转化为 String 类型
	 * 
	 * @param position
	 * @param paramObjects
	 * @return
	 */
	public static String parseStringParam(int position, Object... paramObjects) {
		// A null array or an index past the end gives ""; a null element gives "null" through
		// String.valueOf.
		if (paramObjects != null && paramObjects.length > position) {
			try {
				return String.valueOf(paramObjects[position]);
			} catch (Exception e) {
				MkLog.e(e.getMessage(), e);
			}
		}
		return "";
	}

	/**
	 * 获取反射的变量域
	 * 
	 * @param className
	 * @return
	 */
	public static Field[] getClassFields(String className) {
		// Returns public fields only, inherited ones included; null when the class cannot be
		// loaded.
		Field[] fields = null;
		try {
			Class<?> cls = Class.forName(className);
			fields = cls.getFields();
		} catch (Exception e) {
			MkLog.e(e.getMessage(), e);
		}
		return fields;
	}

	/**
	 * 判断方法是否存在
	 * 
	 * @param methodName
	 * @return
	 */
	public static boolean isSupportMethod(String methodName, Class<?> cls) {
		// It compares the name with the public field names of cls, not its methods, and returns
		// true only on an exact match. Empty names and any exception give false.
		boolean isSupport = false;
		try {
			if (TextUtils.isEmpty(methodName)) {
				MkLog.e("isSupportMethod, methodName is empty");
				return false;
			}
			Field[] fields = getClassFields(cls.getName());
			if (fields.length > 0) {
				for (Field field : fields) {
					String tmpName = field.getName();
					if (methodName.equals(tmpName)) {
						isSupport = true;
						break;
					}
				}
			}

		} catch (Exception e) {
			MkLog.e(e.getMessage(), e);
		}
		return isSupport;
	}

	public static boolean isSupportMethod(String methodName,
			List<String> fieldNames) {
		// A null list, or a null element reached before a match, throws inside the try and yields
		// false.
		boolean isSupport = false;
		try {
			if (TextUtils.isEmpty(methodName)) {
				MkLog.e("isSupportMethod, methodName is empty");
				return false;
			}
			for (String fieldName : fieldNames) {
				if (fieldName.equals(methodName)) {
					isSupport = true;
					break;
				}
			}
		} catch (Exception e) {
			MkLog.e(e.getMessage(), e);
		}
		return isSupport;
	}

	public static boolean isSupportMethod(String methodName,
			final String... fieldNames) {
		boolean isSupport = false;
		try {
			if (TextUtils.isEmpty(methodName)) {
				MkLog.e("isSupportMethod, methodName is empty");
				return false;
			}
			// The varargs are copied into a list by an initializer block and then checked by the
			// List overload, so both apply the same rule.
			List<String> tmpList = new ArrayList<String>() {
				{
					for (String item : fieldNames) {
						add(item);
					}
				}
			};
			isSupport = isSupportMethod(methodName, tmpList);
		} catch (Exception e) {
			MkLog.e(e.getMessage(), e);
		}
		return isSupport;
	}

	public static byte[] getBytesFromAssets(Context context, String assetFileName) {
		// A null context returns null before any read.
		if (context == null) {
			return null;
		}
		BufferedInputStream in = null;
		try {
			in = new BufferedInputStream(context.getResources().getAssets()
					.open(assetFileName));
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[1024];
			int len = 0;
			// Reads 1024-byte chunks until -1 and collects them in memory. Any failure logs the
			// asset name and returns null.
			while ((len = in.read(b)) != -1) {
				buf.write(b, 0, len);
			}
			byte[] data = buf.toByteArray();
			in.close();
			buf.close();
			return data;
		} catch (Exception e) {
			MkLog.e(e.getMessage(), e);
			MkLog.e("getBytesFromAssets error!!!!!! fileName = "
					+ assetFileName);
		}

		return null;

	}

	/**
	 * 根据对象实例，反射获取apk中资源目录资源的值
	 * 
	 * @param context
	 * @param resourceName
	 * @return
	 */
	public static String getReflectResString(Context context,
			String resourceName) {
		// Passes this app's resources and package name to ReflectResource and returns its string
		// for resourceName.
		return ReflectResource.getInstance(context.getResources(),
				context.getPackageName()).getResApkString(resourceName);
	}

	/**
	 * @return 获取当前时间[dd]
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getCurrentDay() {
		// Day of the month as two digits, "01" to "31".
		SimpleDateFormat formatter = new SimpleDateFormat("dd");
		java.util.Date date = new java.util.Date();
		return formatter.format(date);
	}

	/**
	 * 获取当前货币符号
	 * 
	 * @return
	 */
	public static String getCurCurrencySymbol() {
		String currencySymbol = MkConfigParamHelper.getInstance()
				.getConfigParam("mk_currency_symbol");
		// Read from the config param "mk_currency_symbol"; null or empty becomes "".
		if (TextUtils.isEmpty(currencySymbol)) {
			return "";
		}
		return currencySymbol;
	}

	/**
	 * 唤醒短信界面 并自动填充短信内容
	 * 
	 * @param nativeActivity
	 * @param phone_number
	 * @param sms_content
	 */
	public static void sendSMS(Activity nativeActivity, String phone_number,
			String sms_content) {
		try {
			// Opens the system SMS composer for the number with the text filled in, and the user
			// still has to send it. If no app handles smsto:, the exception is logged.
			Uri uri = Uri.parse("smsto:" + phone_number);
			Intent it = new Intent(Intent.ACTION_SENDTO, uri);
			it.putExtra("sms_body", sms_content);
			nativeActivity.startActivity(it);

		} catch (Exception e) {
			MkLog.e("sendSMS exception:" + e.getMessage());
			MkLog.e(e.getMessage(), e);
		}
	}
}
