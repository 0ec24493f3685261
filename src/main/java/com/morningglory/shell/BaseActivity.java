/*
 * In onCreate each activity records itself as the current one and as MofangAPI's delegate, so the
 * most recently created one wins; a subclass then calls onCreating to attach the Unity view.
 * createOrder gets the signature from the common handler and then passes it with identityId to the
 * pay handler, so both handlers must be set before an order is placed. Overlays cover the whole
 * content area and are removed through their parent view.
 */
package com.morningglory.shell;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.mofang.api.EventArgs;
import com.mofang.api.MofangAPI;
import com.unity3d.player.UnityPlayer;

/**
 * 游戏界面的基类：显示引擎的画面，下单，并提供壳的公共界面（等待框）。
 */
public class BaseActivity extends Activity implements MofangAPI.CommonDelegate {
	private static BaseActivity mCurrent;

	protected String serverId = "0";
	protected String mRoleId = "0";
	protected String mRoleName = "";
	protected UnityPlayer mUnityPlayer;

	/* 当前的游戏界面，供IxbetroHelper显示界面 */
	static BaseActivity getCurrent() {
		return mCurrent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mCurrent = this;
		MofangAPI.setCommonDelegate(this);
	}

	/* 子类onCreate最后调用：创建并显示引擎的画面 */
	protected void onCreating(Bundle savedInstanceState) {
		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
	}

	/* 用游戏的签名生成订单，交给支付处理者 */
	protected void createOrder(EventArgs args) {
		String sign = MofangAPI.getCommonHandler().createMD5(args);
		MofangAPI.getPayHandler().sdkRecharge(args, args.getEventData("identityId"), sign);
	}

	/* 添加一个覆盖在游戏画面上的界面 */
	void addOverView(View view) {
		addContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	static void removeOverView(View view) {
		((ViewGroup) view.getParent()).removeView(view);
	}

	@Override
	public void showWaitView(final int seconds) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The layout is looked up by name at runtime; getIdentifier returns 0 when no
				// ixbetro_waiting layout exists, and inflating id 0 throws
				// Resources.NotFoundException.
				final View waitView = getLayoutInflater().inflate(getResources().getIdentifier(
						"ixbetro_waiting", "layout", getPackageName()), null);
				addOverView(waitView);
				// Removal is posted on the main looper seconds × 1000 ms later, e.g. 3 gives 3000
				// ms; multiplying by a long keeps large values from overflowing int.
				new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
					@Override
					public void run() {
						removeOverView(waitView);
					}
				}, seconds * 1000L);
			}
		});
	}
}
