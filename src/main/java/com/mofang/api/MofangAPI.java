/*
 * Static registry: each setter stores one object in a static field, a later call overwrites it,
 * and each getter returns whatever was stored last, or null before any set. Login and events
 * handlers have setters but no getters in this class.
 */
package com.mofang.api;

/**
 * 保存游戏设置的四个处理者，以及壳提供的公共界面（等待框）。
 */
public class MofangAPI {
	private static ILoginHandler mLoginHandler;
	private static ICommonHandler mCommonHandler;
	private static IEventsHandler mEventsHandler;
	private static IPayHandler mPayHandler;
	/**
	 * Set by BaseActivity.onCreate to the activity being created, so it points at whichever
	 * BaseActivity was created most recently.
	 */
	private static CommonDelegate mCommonDelegate;

	/* 壳的公共界面 */
	public interface CommonDelegate {
		/* 显示等待框，seconds秒后移除 */
		void showWaitView(int seconds);
	}

	public static void setLoginHandler(ILoginHandler handler) {
		mLoginHandler = handler;
	}

	public static void setCommonHandler(ICommonHandler handler) {
		mCommonHandler = handler;
	}

	public static void setEventsHandler(IEventsHandler handler) {
		mEventsHandler = handler;
	}

	public static void setPayHandler(IPayHandler handler) {
		mPayHandler = handler;
	}

	public static ICommonHandler getCommonHandler() {
		return mCommonHandler;
	}

	public static IPayHandler getPayHandler() {
		return mPayHandler;
	}

	public static void setCommonDelegate(CommonDelegate delegate) {
		mCommonDelegate = delegate;
	}

	public static CommonDelegate getCommonDelegate() {
		return mCommonDelegate;
	}
}
