/*
 * Turns a request parameter map into three forms: a key-sorted sign string, a URL-encoded JSON
 * body for POST, and a URL-encoded query string for GET. The sign string follows sorted key order,
 * while the GET string follows the HashMap's iteration order.
 */
package com.taldalio.gamesdk.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求参数处理：签名串、POST内容、GET参数
 */
public class PostParamesUtil {

	/**
	 * 签名串：按key升序 key=value 以&连接（值为null的参数不会发送，不参与签名）
	 */
	public static String createSignString(HashMap<String, Object> params) {
		// TreeMap sorts keys by natural string order, so uppercase sorts before lowercase ("B"
		// before "a"). A null key throws NullPointerException here.
		TreeMap<String, Object> sortedParams = new TreeMap<String, Object>(params);
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, Object> entry : sortedParams.entrySet()) {
			if (entry.getValue() == null) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append("&");
			}
			// Example: {b=2, a=1, c=null} yields a=1&b=2.
			sb.append(entry.getKey()).append("=").append(String.valueOf(entry.getValue()));
		}
		return sb.toString();
	}

	/**
	 * POST内容：参数的json文本，再URL编码
	 */
	public static String getRequestJsonDataUrlEncoder(HashMap<String, Object> params, String charset) {
		try {
			return URLEncoder.encode(MkUtil.getJsonObject4Map(params).toString(), charset);
		} catch (UnsupportedEncodingException e) {
			MkLog.e(e.getMessage(), e);
		}
		return "";
	}

	/**
	 * GET参数：URL编码的 key=value&key=value
	 */
	public static StringBuilder getRequestDataUrlEncoder(HashMap<String, Object> params, String charset) {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				if (sb.length() > 0) {
					sb.append("&");
				}
				// Unlike the sign string, null values are not skipped here; String.valueOf turns
				// them into the text null.
				sb.append(URLEncoder.encode(entry.getKey(), charset)).append("=")
						.append(URLEncoder.encode(String.valueOf(entry.getValue()), charset));
			}
		} catch (UnsupportedEncodingException e) {
			// An unsupported charset stops the loop, and whatever was built so far is returned.
			MkLog.e(e.getMessage(), e);
		}
		return sb;
	}
}
