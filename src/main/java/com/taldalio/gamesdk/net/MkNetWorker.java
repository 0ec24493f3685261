/*
 * Turns a request callback into an HTTP call through MkOkHttpUtil. All four public entry points go
 * to requestDataLogic, which needs the stored init params and asks the callback for its data map
 * with them. It then either signs the map and posts it as an encoded body, or appends it
 * URL-encoded to a GET URL. Exceptions while building the request are logged and shown as a tip,
 * and this class does not notify the callback about them.
 */
package com.taldalio.gamesdk.net;

import android.app.Activity;

import com.taldalio.gamesdk.entity.MkInitParams;
import com.taldalio.gamesdk.helper.UsLocalSaveHelper;
import com.taldalio.gamesdk.inf.MkRequestCallback;
import com.taldalio.gamesdk.util.MkLog;
import com.taldalio.gamesdk.util.MkMD5;
import com.taldalio.gamesdk.util.MkUtil;
import com.taldalio.gamesdk.util.PostParamesUtil;
import com.taldalio.gamesdk.util.ReflectResource;

import java.util.HashMap;

import org.json.JSONException;

public class MkNetWorker {
	/**
	 * The values 1 and 2 choose POST or GET in requestDataLogic; any other value is only logged.
	 */
	public static int POST_REQUEST = 1;
	public static int GET_REQUEST = 2;
	
	/**
	 * 提交POST请求
	 * @param activity
	 * @param requestURL
	 * @param requestCallback
	 */
	public static void requestData(Activity activity,String requestURL,MkRequestCallback requestCallback,int msgId){
		requestDataLogic(activity,requestURL, false,POST_REQUEST, requestCallback,msgId);
	}

	/**
	 * Differs from requestData only in passing bUseChannelUrl as true.
	 */
	public static void requestData2(Activity activity,String requestURL,MkRequestCallback requestCallback,int msgId){
		requestDataLogic(activity,requestURL, true,POST_REQUEST, requestCallback,msgId);
	}

	/**
	 * 提交GET请求
	 * @param activity
	 * @param requestURL
	 * @param requestCallback
	 */
	public static void requestData4Get(Activity activity,String requestURL,MkRequestCallback requestCallback,int msgId){
		requestDataLogic(activity,requestURL,false, GET_REQUEST, requestCallback,msgId);
	}

	public static void requestData4Get2(Activity activity,String requestURL,MkRequestCallback requestCallback,int msgId){
		requestDataLogic(activity,requestURL,true, GET_REQUEST, requestCallback,msgId);
	}

	/**
	 * 请求业务接口逻辑
	 * @param requestURL	请求的url
	 * @param requestMethod		请求方法：使用了Get或是Post
	 * @param requestCallback	接口调用的回调函数
	 */
	private static void requestDataLogic(final Activity activity,final String requestURL,boolean bUseChannelUrl,final int requestMethod,final MkRequestCallback requestCallback,final int msgId){
		// Without init params nothing is sent and no callback fires; the request is dropped after
		// a debug log.
		final MkInitParams usInitParams = UsLocalSaveHelper.getInstance().getUsInitParams();
		if(null == usInitParams){
			MkLog.d( "初始化参数为空");
			return;
		}
		
		try {
			if(requestMethod == POST_REQUEST){
				startPostRequestData(activity,requestURL,bUseChannelUrl,requestCallback,msgId,usInitParams);
			}else if(requestMethod == GET_REQUEST){
				startGetRequestData(activity,requestURL,bUseChannelUrl,requestCallback,msgId,usInitParams);
			}else{
				MkLog.d( "MkNetWorker 暂不支持该请求方法");
			}
		} catch (Exception e) {
			MkLog.e( e.getMessage(), e);
			MkUtil.showTip(activity,ReflectResource.getInstance(activity.getResources(), activity.getPackageName()).getResApkString("mk_msg_request_error"));
		}
	}
	
	
	/**
	 * 启动POST请求方式
	 * @param activity
	 * @param requestURL
	 * @param bUseChannelUrl
	 * @param requestCallback
	 * @param msgId
	 * @param usInitParams
	 * @throws JSONException
	 */
	private static void startPostRequestData(final Activity activity,final String requestURL,boolean bUseChannelUrl,final MkRequestCallback requestCallback,final int msgId,final MkInitParams usInitParams) throws JSONException{
		//获取要提交的post请求参数
		HashMap<String,Object> postDataMap = requestCallback.getDataMap(usInitParams);
		//进行签名
		String signStr = PostParamesUtil.createSignString(postDataMap);
		// Signature: the sign string built from the map, with the SDK API key appended, is
		// MD5-hashed. requestSign is put in only afterwards, so it is not part of its own input.
		String sgininfo = signStr + MkUtil.getMkSDKApiKey();
		String requestSign = MkMD5.stringToMD5(sgininfo);
		postDataMap.put("requestSign", requestSign);
		
		// The map, now including requestSign, is encoded in UTF-8 by getRequestJsonDataUrlEncoder
		// and becomes the POST body.
		String httpPostParams = PostParamesUtil.getRequestJsonDataUrlEncoder(postDataMap, "utf-8");
		MkLog.w(MkUtil.isDebugNetApi(requestURL));
		startPostRequestData(requestURL,httpPostParams,requestCallback,msgId);
	}
	
	/**
	 * 启动GET请求方式
	 * @param activity
	 * @param requestURL
	 * @param bUseChannelUrl
	 * @param requestCallback
	 * @param msgId
	 * @param usInitParams
	 * @throws JSONException
	 */
	private static void startGetRequestData(final Activity activity,final String requestURL,boolean bUseChannelUrl,final MkRequestCallback requestCallback,final int msgId,final MkInitParams usInitParams) throws JSONException{
		//获取要提交的请求参数
		HashMap<String,Object> postDataMap = requestCallback.getDataMap(usInitParams);
		
		// GET requests carry no requestSign. The encoded parameters are appended directly after
		// requestURL, with no separator added here.
		StringBuilder urlStr = PostParamesUtil.getRequestDataUrlEncoder(postDataMap, "utf-8");
		String getUrl = requestURL + urlStr.toString();
		
		//启动get请求方式
		startGetRequestData(getUrl,requestCallback,msgId);
	}
	
	/**
	 * Hands off to MkOkHttpUtil. msgId and requestCallback travel with the request so the response
	 * can be routed back.
	 */
	private static void startPostRequestData(String requestURL,String httpPostParams,MkRequestCallback requestCallback,int msgId){
        MkOkHttpUtil.postRequest(requestURL, msgId, httpPostParams, requestCallback);
	}
	
	private static void startGetRequestData(String getURL,MkRequestCallback requestCallback,int msgId){
		MkOkHttpUtil.getRequest(getURL, msgId, requestCallback);
	}
	
}
