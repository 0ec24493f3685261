/*
 * Shows a prompt with two messages and two buttons that touching outside does not close, and
 * reports which button was pressed through DialogActionListener. The constructor inflates the
 * named layout, finds the two message views and the two buttons by tag, and fills all four texts
 * from resource strings. Each button dismisses the dialog first and then calls onAgree or
 * onCancel. The listener must be set with setActionListener before the user taps, or the tap is
 * not reported.
 */
package com.taldalio.gamesdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.taldalio.gamesdk.util.MkUtil;
import com.taldalio.gamesdk.util.ReflectResource;

/**
 * 游客登陆弹窗
 *
 */
public class TouristDialog {

	private Dialog touristDialog;
	
	private Activity mActivity;

	private Button bangdingBtn;
	private Button unbangdingBtn;
	
	private TextView msg1Tv;
	private TextView msg2Tv;
	
	private DialogActionListener actionListener;

	public ReflectResource getReflectResource(Activity mActivity){
		return ReflectResource.getInstance(mActivity.getResources(), mActivity.getPackageName());
	}
	
	public TouristDialog(final Activity mActivity) {
		this.mActivity = mActivity;
		View contentView = getReflectResource(this.mActivity).getResApkLayoutView(this.mActivity, "mk_game_sdk_tourist_dialog_layout");
		touristDialog = new Dialog(mActivity);
		touristDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //去除标题
		// Touching outside is ignored, but setCancelable is not called, so the back key can still
		// close the dialog without any listener callback.
		touristDialog.setCanceledOnTouchOutside(false);  //点击空白处不取消dialog
		touristDialog.setContentView(contentView);
		touristDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		msg1Tv = (TextView) contentView.findViewWithTag("tourist_dialog_msg1_tv");
		msg2Tv = (TextView) contentView.findViewWithTag("tourist_dialog_msg2_tv");
		
		bangdingBtn = (Button) contentView.findViewWithTag("tourist_dialog_banding_btn");
		unbangdingBtn = (Button) contentView.findViewWithTag("tourist_dialog_ubanding_btn");
		
		// All four tagged views must exist in the layout, or findViewWithTag returns null and
		// these calls throw.
		msg1Tv.setText(MkUtil.getReflectResString(mActivity, "mk_game_tourist_dialog_big_txt"));
		msg2Tv.setText(MkUtil.getReflectResString(mActivity, "mk_game_tourist_dialog_txt"));
		bangdingBtn.setText(MkUtil.getReflectResString(mActivity, "mk_game_tourist_dialog_banding_txt"));
		unbangdingBtn.setText(MkUtil.getReflectResString(mActivity, "mk_game_tourist_dialog_ubanding_txt"));
		
		bangdingBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Dismissal comes before the callback, so the dialog is already closing when
				// onAgree runs.
				dismissDialog();
				
				if (actionListener !=null) {
					actionListener.onAgree();
				}
			}
		});
		
		unbangdingBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				dismissDialog();
				
				if (actionListener != null) {
					actionListener.onCancel();
				}
			}
		});
	}
	
	public Dialog getDialog(){
		return touristDialog;
	}

	public void showDialog(){
		if(touristDialog != null && !touristDialog.isShowing()){
			touristDialog.show();
		}
	}

	
	public void dismissDialog(){
		// Skipped once the activity is finishing; button taps then still reach the listener but
		// leave the dialog untouched.
		if(touristDialog != null && !mActivity.isFinishing() && touristDialog.isShowing()){
			touristDialog.dismiss();
		}
	}

	/**
	 * 设置事件监听器
	 */
	public void setActionListener(DialogActionListener actionListener) {
		this.actionListener = actionListener;
	}
	
	public interface DialogActionListener {
		public void onCancel();
		public void onAgree();
	}
}
