/*
 * Shows a titleless dialog with a transparent window background whose text is the message passed
 * to the constructor, using the layout named mk_game_sdk_change_pwd_fail_dialog_layout from
 * ReflectResource. The constructor builds everything, so callers only need showDialog and
 * dismissDialog, and both check the dialog's state first, so repeated calls are harmless.
 */
package com.taldalio.gamesdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.taldalio.gamesdk.util.ReflectResource;

/**
 * 修改密码失败dialog.
 */
public class ChangePasswordFailDialog {

	private Activity mActivity;
	private Dialog changePwdFailDialog;
	private TextView msgTv;
	
	public ReflectResource getReflectResource(Activity mActivity){
		return ReflectResource.getInstance(mActivity.getResources(), mActivity.getPackageName());
	}
	
	public ChangePasswordFailDialog(Activity mActivity, String msg) {
		this.mActivity = mActivity;
		View changePwdFailDialogLayout = getReflectResource(mActivity).getResApkLayoutView(this.mActivity, "mk_game_sdk_change_pwd_fail_dialog_layout");
		changePwdFailDialog = new Dialog(this.mActivity);
		changePwdFailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //去除标题
		changePwdFailDialog.setCanceledOnTouchOutside(true);  //点击空白处取消dialog
		changePwdFailDialog.setContentView(changePwdFailDialogLayout);
		changePwdFailDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		
		// The layout must contain a view tagged change_pwd_fail_dialog_msg_tv; otherwise
		// findViewWithTag returns null and the next line throws.
		msgTv = (TextView) changePwdFailDialogLayout.findViewWithTag("change_pwd_fail_dialog_msg_tv");
		
		msgTv.setText(msg);

	}
	
	public void showDialog(){
		if(changePwdFailDialog != null && !changePwdFailDialog.isShowing()){
			changePwdFailDialog.show();
		}
	}
	
	public void dismissDialog(){
		// Skipped once the activity is finishing, so no dismiss is attempted on a finishing
		// activity.
		if(changePwdFailDialog != null && !mActivity.isFinishing() && changePwdFailDialog.isShowing()){
			changePwdFailDialog.dismiss();
		}
	}
	
}
