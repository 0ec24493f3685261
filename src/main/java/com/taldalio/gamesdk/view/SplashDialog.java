/*
 * Shows a white full-screen splash dialog whose image is chosen by screen orientation. The
 * constructor inflates the named layout, picks the landscape or portrait drawable, and sets the
 * window flags and position. getDialog and getImageView hand the built dialog and image to callers
 * that need more control, such as their own listeners or timing. showDialog and dismissDialog wrap
 * show and dismiss with state checks.
 */
package com.taldalio.gamesdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;

import com.taldalio.gamesdk.util.MkUtil;
import com.taldalio.gamesdk.util.ReflectResource;
import com.taldalio.gamesdk.util.ResourceUtils;

public class SplashDialog {
	private Activity activity;
	private Dialog splashDialog;
	private ImageView splashImageView;
	
	public ReflectResource getReflectResource(Activity activity) {
		return ReflectResource.getInstance(activity.getResources(), activity.getPackageName());
	}
	
	public SplashDialog(Activity activity) {
		this.activity = activity;
		splashDialog = new Dialog(activity);
		View splashLayout = getReflectResource(activity).getResApkLayoutView(activity, "mk_game_sdk_splash_layout");
		splashImageView = (ImageView) splashLayout.findViewWithTag("splash_im");
		
		// Orientation is read once here, so rotating after construction keeps the first image.
		if(MkUtil.isLandScape(activity)) {
			ResourceUtils.setImageViewSrc(splashImageView, getReflectResource(activity).getResApkDrawable("mk_game_sdk_splash_l"));
		}else {
			ResourceUtils.setImageViewSrc(splashImageView, getReflectResource(activity).getResApkDrawable("mk_game_sdk_splash_p"));
		}

		splashDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //去除标题
		splashDialog.setCanceledOnTouchOutside(true);  //点击空白处取消dialog
		splashDialog.setContentView(splashLayout);
		splashDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		
		// Dimming is removed and the fullscreen flag is set, so the status bar is hidden while the
		// splash is showing.
		splashDialog.getWindow().clearFlags(LayoutParams.FLAG_DIM_BEHIND);
		splashDialog.getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		
		WindowManager.LayoutParams attributes = splashDialog.getWindow().getAttributes();
		DisplayMetrics outMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		attributes.x = 0;
		// y is set to the display height in pixels, for example 1920 on a 1080×1920 portrait
		// screen, while width and height are set to match the parent.
		attributes.y = outMetrics.heightPixels;
		attributes.width = LayoutParams.MATCH_PARENT;
		attributes.height = LayoutParams.MATCH_PARENT;
	}
	
	public Dialog getDialog() {
		return splashDialog;
	}

	public ImageView getImageView() {
		return splashImageView;
	}
	
	public void showDialog(){
		if(splashDialog != null && !splashDialog.isShowing()){
			splashDialog.show();
		}
	}
	
	public void dismissDialog(){
		if(splashDialog != null && !activity.isFinishing() && splashDialog.isShowing()){
			splashDialog.dismiss();
		}
	}
}
