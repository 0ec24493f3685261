/*
 * Shows a single-button prompt with two messages taken from resources, and touching outside does
 * not close it. The constructor inflates the named layout, finds the two message views and the
 * agree button by tag, and sets their texts. Tapping the button dismisses the dialog and then
 * calls onAgree on the listener set through setActionListener. Its DialogActionListener has only
 * onAgree, so closing the dialog any other way reports nothing.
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
 * 游客注册弹窗
 *
 */
public class TouristRegisterDialog {

	private Dialog touristRegisterDialog;
	
	private Activity mActivity;

	private Button agreeBtn;
	
	private TextView msg1Tv;
	private TextView msg2Tv;
	
	private DialogActionListener actionListener;
	
	public ReflectResource getReflectResource(Activity mActivity){
		return ReflectResource.getInstance(mActivity.getResources(), mActivity.getPackageName());
	}
	
	public TouristRegisterDialog(final Activity mActivity) {
		this.mActivity = mActivity;
		View contentView = getReflectResource(this.mActivity).getResApkLayoutView(this.mActivity, "mk_game_sdk_tourist_register_dialog_layout");
		touristRegisterDialog = new Dialog(mActivity);
		touristRegisterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //去除标题
		// setCancelable is left at its default, so the back key still closes the dialog.
		touristRegisterDialog.setCanceledOnTouchOutside(false);  //点击空白处不取消dialog
		touristRegisterDialog.setContentView(contentView);
		touristRegisterDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		msg1Tv = (TextView) contentView.findViewWithTag("tourist_register_dialog_msg1_tv");
		msg2Tv = (TextView) contentView.findViewWithTag("tourist_register_dialog_msg2_tv");
		
		agreeBtn = (Button) contentView.findViewWithTag("tourist_register_dialog_agree_btn");
		
		// The layout must hold views tagged with these three names; a missing one makes
		// findViewWithTag return null, and the setText call throws.
		msg1Tv.setText(MkUtil.getReflectResString(mActivity, "mk_game_tourist_register_dialog_big_txt"));
		msg2Tv.setText(MkUtil.getReflectResString(mActivity, "mk_game_tourist_register_dialog_txt"));
		agreeBtn.setText(MkUtil.getReflectResString(mActivity, "mk_game_tourist_register_dialog_agree_txt"));
		
		agreeBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				dismissDialog();
				
				// With no listener set, the tap only closes the dialog.
				if (actionListener !=null) {
					actionListener.onAgree();
				}
			}
		});
	}

	public Dialog getDialog(){
		return touristRegisterDialog;
	}
	
	public void showDialog(){
		if(touristRegisterDialog != null && !touristRegisterDialog.isShowing()){
			touristRegisterDialog.show();
		}
	}

	public void dismissDialog(){
		// No dismiss is attempted once the activity is finishing.
		if(touristRegisterDialog != null && !mActivity.isFinishing() && touristRegisterDialog.isShowing()){
			touristRegisterDialog.dismiss();
		}
	}
	
	/**
	 * 设置事件监听器
	 */
	public void setActionListener(DialogActionListener actionListener) {
		this.actionListener = actionListener;
	}
	
	public interface DialogActionListener {
		/**
		 * Called only from the single button's tap, after the dialog has been asked to close.
		 */
		public void onAgree();
	}
}
