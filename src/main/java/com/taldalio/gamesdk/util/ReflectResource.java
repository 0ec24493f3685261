/*
 * Looks up resources by name and type with Resources.getIdentifier in a given package, then loads
 * strings or drawables or inflates layouts. One cached instance is reused while the same Resources
 * object and package name are requested, and is replaced otherwise.
 */
package com.taldalio.gamesdk.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 按资源名称反射获取apk中的资源（Resources.getIdentifier）
 */
public class ReflectResource {
	private static ReflectResource instance;
	private Resources resources;
	private String packageName;

	private ReflectResource(Resources resources, String packageName) {
		this.resources = resources;
		this.packageName = packageName;
	}

	public static ReflectResource getInstance(Resources resources, String packageName) {
		// Resources is compared by identity, so a different Resources object for the same package
		// still rebuilds the instance.
		if (instance == null || instance.resources != resources
				|| !instance.packageName.equals(packageName)) {
			instance = new ReflectResource(resources, packageName);
		}
		return instance;
	}

	private int getResApkId(String name, String type) {
		// getIdentifier returns 0 when nothing matches, and getString or getDrawable then throw
		// Resources.NotFoundException.
		return resources.getIdentifier(name, type, packageName);
	}

	/**
	 * 获取字符串资源
	 */
	public String getResApkString(String name) {
		return resources.getString(getResApkId(name, "string"));
	}

	/**
	 * 获取布局资源id
	 */
	public int getResApkLayoutId(String name) {
		return getResApkId(name, "layout");
	}

	/**
	 * 获取布局资源并加载成View
	 */
	public View getResApkLayoutView(Context context, String name) {
		// With a null parent, the layout root's XML layout params are not applied when it is
		// inflated.
		return LayoutInflater.from(context).inflate(getResApkLayoutId(name), null);
	}

	/**
	 * 获取图片资源
	 */
	public Drawable getResApkDrawable(String name) {
		// The null theme means theme attributes referenced by the drawable are not resolved.
		return resources.getDrawable(getResApkId(name, "drawable"), null);
	}

	/**
	 * 选中状态切换的图片：选中时为checkedName，否则为uncheckedName
	 */
	public Drawable getCheckStatusDrawable(String uncheckedName, String checkedName) {
		StateListDrawable drawable = new StateListDrawable();
		// The checked state must be added before the empty state, because StateListDrawable uses
		// the first matching entry and an empty state set matches every state.
		drawable.addState(new int[] { android.R.attr.state_checked }, getResApkDrawable(checkedName));
		drawable.addState(new int[] {}, getResApkDrawable(uncheckedName));
		return drawable;
	}
}
