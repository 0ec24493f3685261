/*
 * Loads a JSON config file from the app assets into a string map once, then answers lookups by
 * key. initConfigParam must succeed before any getter returns real data: until then getConfigParam
 * returns "" and the numeric getters return 0. Each typed getter reads one fixed key and turns
 * failures into a log entry and a default.
 */
package com.taldalio.gamesdk.helper;

import android.content.Context;
import android.text.TextUtils;

import com.taldalio.gamesdk.util.MkLog;
import com.taldalio.gamesdk.util.MkUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONObject;

public class MkConfigParamHelper {
	
	private HashMap<String, String> configValues;
	private static MkConfigParamHelper instance = null;
	
	public static MkConfigParamHelper getInstance() {
		if (instance == null) {
			instance = new MkConfigParamHelper();
		}
		return instance;
	}

	public boolean initConfigParam(Context context) {
		try {
			String filename = "mk_sdk_config.json";
			String configJson = null;
			byte[] configBuffer = MkUtil.getBytesFromAssets(context, filename);
			// Once a map exists the call returns early, so repeated calls keep the first load; a
			// failed load leaves the map null so a later call can retry.
			if (null != configValues) {
				return true;
			}
			if (null == configBuffer) {
				return false;
			} else {
				configJson = new String(configBuffer);
				if (TextUtils.isEmpty(configJson)) {
					return false;
				}
				JSONObject obj = new JSONObject(configJson);
				configValues = new HashMap<String, String>();
				Iterator<String> iter = obj.keys();
				while (iter.hasNext()) {
					String key = iter.next();
					// Keys are lowercased with Locale.US, and getConfigParam lowercases its
					// argument the same way, so "MK_SDK_GameID" in the file is found by
					// "mk_sdk_gameid"; values are stored as strings through optString.
					configValues.put(key.toLowerCase(Locale.US), obj.optString(key));
				}
				return true;
			}
		} catch (Exception e) {
			MkLog.e(e.getMessage(), e);
			return false;
		}
	}

	public String getConfigParam(String key) {
		if (null == instance) {
			return "";
		}
		if(null == configValues){
			return "";
		}
		// After loading, a key absent from the file gives null rather than "".
		return configValues.get(key.toLowerCase(Locale.US));
	}
	
	public int getGameID(){
		try{
			// A missing key gives null and parseInt throws on null or non-digits, so the result
			// falls back to 0.
			return Integer.parseInt(getConfigParam("mk_sdk_gameid"));
		}catch(Exception e){
			MkLog.e(e.getMessage(), e);
			return 0;
		}
	}
	
	public String getApiKey(){
		try{
			return getConfigParam("mk_sdk_apikey");
		}catch(Exception e){
			MkLog.e(e.getMessage(), e);
			return "";
		}
	}

	
	public int getSubGameID(){
		try{
			return Integer.parseInt(getConfigParam("mk_sdk_subgameid"));
		}catch(Exception e){
			MkLog.e(e.getMessage(), e);
			return 0;
		}
	}
	
	public String getBiGameID(){
		try{
			return getConfigParam("mk_bi_gameid");
		}catch(Exception e){
			MkLog.e(e.getMessage(), e);
			return "";
		}
	}
	
	

	public String getBiSNID(){
		try{
			return getConfigParam("mk_bi_snid");
		}catch(Exception e){
			MkLog.e(e.getMessage(), e);
			return "";
		}
	}
	
	

	public String getBiBeatTrackingUrl(){
		try{
			return getConfigParam("mk_bi_url");
		}catch(Exception e){
			MkLog.e(e.getMessage(), e);
			return "";
		}
	}
	
	public String getGameSDKRegionUrl(){
		try{
			return getConfigParam("mk_sdk_url");
		}catch(Exception e){
			MkLog.e(e.getMessage(), e);
			return "";
		}
	}

	

	
	/**
	 * Always false; no config key is read.
	 */
	public boolean getSdkIsDebug(){
		return false;
	}
	

}
