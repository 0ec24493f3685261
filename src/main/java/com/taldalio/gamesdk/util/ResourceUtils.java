/*
 * Sets a view's background by handing it to BaseActivity.setBackground, and sets an ImageView's
 * image directly from a Drawable.
 */
package com.taldalio.gamesdk.util;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.taldalio.gamesdk.ui.base.BaseActivity;

public class ResourceUtils {

	/**
	 * 设置View背景
	 */
	public static void setBackground(View view, Drawable drawable) {
		BaseActivity.setBackground(view, drawable);
	}

	/**
	 * 设置ImageView图片
	 */
	public static void setImageViewSrc(ImageView imageView, Drawable drawable) {
		imageView.setImageDrawable(drawable);
	}
}
