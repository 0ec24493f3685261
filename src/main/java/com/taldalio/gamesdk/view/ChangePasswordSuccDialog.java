/*
 * Shows a titleless dialog with a fixed success message read from a string resource, and passes
 * each dismissal to an optional callback. The constructor inflates the named layout and wires the
 * dismiss listener. The caller may register an onDialogDismissListener through
 * setDialogDimissListener at any time before the dialog closes. showDialog and dismissDialog act
 * only when the dialog's showing state allows it.
 */
package com.taldalio.gamesdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.taldalio.gamesdk.util.MkUtil;
import com.taldalio.gamesdk.util.ReflectResource;

/**
 * 修改密码成功dialog.
 */
public class ChangePasswordSuccDialog {

	private Activity mActivity;
	
	private Dialog changePwdSuccDialog;
	
	private TextView msgTv;
	
	private onDialogDismissListener onDialogDismissListener;
	
	public ReflectResource getReflectResource(Activity mActivity){
		return ReflectResource.getInstance(mActivity.getResources(), mActivity.getPackageName());
	}
	
	public ChangePasswordSuccDialog(Activity mActivity) {
		this.mActivity = mActivity;
		View changePwdSuccDialogLayout = getReflectResource(this.mActivity).getResApkLayoutView(this.mActivity, "mk_game_sdk_change_pwd_success_dialog_layout");
		changePwdSuccDialog = new Dialog(this.mActivity);
		changePwdSuccDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //去除标题
		changePwdSuccDialog.setCanceledOnTouchOutside(true);  //点击空白处取消dialog
		changePwdSuccDialog.setContentView(changePwdSuccDialogLayout);
		// Fires however the dialog closes: touch outside, back key or dismissDialog. The field is
		// read when the event fires, so a listener set after construction is still used.
		changePwdSuccDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (onDialogDismissListener != null) {
					onDialogDismissListener.onDismiss();
				}
			}
		});
		changePwdSuccDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		
		msgTv = (TextView) changePwdSuccDialogLayout.findViewWithTag("change_pwd_success_dialog_msg_tv");
		
		// The text is fixed by the string resource change_pwd_success_dialog_msg_txt; no caller
		// argument can change it.
		msgTv.setText(MkUtil.getReflectResString(this.mActivity, "change_pwd_success_dialog_msg_txt"));
	}
	
	public void showDialog(){
		if(changePwdSuccDialog != null && !changePwdSuccDialog.isShowing()){
			changePwdSuccDialog.show();
		}
	}

	
	public void dismissDialog(){
		if(changePwdSuccDialog != null && !mActivity.isFinishing() && changePwdSuccDialog.isShowing()){
			changePwdSuccDialog.dismiss();
		}
	}
	
	public void setDialogDimissListener(onDialogDismissListener listener){
		this.onDialogDismissListener = listener;
	}
	
	public interface onDialogDismissListener{
		public void onDismiss();
	}
	
}
