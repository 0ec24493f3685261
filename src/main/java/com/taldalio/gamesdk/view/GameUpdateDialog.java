/*
 * Builds an update prompt showing a title, a version and a file size, with a close icon and a
 * download button whose clicks go to an UpdateDialogOnClickListener. The constructor inflates the
 * named layout, finds each widget by tag, applies drawables and button text from resources, and
 * sets whether the dialog can be cancelled. Callers then fill the texts through setTitle,
 * setVersionName and setFileSize, before or after show. Only the close icon dismisses the dialog
 * itself; after a download click the caller decides when to close it.
 */
package com.taldalio.gamesdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldalio.gamesdk.util.MkLog;
import com.taldalio.gamesdk.util.MkUtil;
import com.taldalio.gamesdk.util.ReflectResource;
import com.taldalio.gamesdk.util.ResourceUtils;

public class GameUpdateDialog {
	private LinearLayout contentLayout;
	private ImageView deleteImageView;
	private Button downloadButton;
	private TextView versionTextView;
	private TextView sizeTextView;
	private TextView titleTextView;
	private Dialog updateDialog;
	private Activity activity;
	
	public ReflectResource getReflectResource(Activity activity) {
		return ReflectResource.getInstance(activity.getResources(), activity.getPackageName());
	}

	/**
	 * isCancelable drives both touch-outside and back-key cancelling, so passing false leaves the
	 * close icon and dismiss as the only ways to close it.
	 */
	public GameUpdateDialog(Activity activity, boolean isCancelable, final UpdateDialogOnClickListener clickListener){
		this.activity = activity;
		updateDialog = new Dialog(activity);
		View contentView = getReflectResource(activity).getResApkLayoutView(activity, "mk_game_sdk_update_dialog_layout");
		contentLayout   = (LinearLayout) contentView.findViewWithTag("update_dialog_content_rl");
		deleteImageView = (ImageView) contentView.findViewWithTag("update_dialog_delete_im");
		downloadButton  = (Button) contentView.findViewWithTag("update_dialog_download_btn");
		versionTextView = (TextView) contentView.findViewWithTag("update_dialog_version_tv");
		sizeTextView    = (TextView) contentView.findViewWithTag("update_dialog_size_tv");
		titleTextView   = (TextView) contentView.findViewWithTag("update_dialog_title_tv");
		updateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //去除标题
		updateDialog.setCanceledOnTouchOutside(isCancelable);  //点击空白处取消dialog
		updateDialog.setCancelable(isCancelable);
		updateDialog.setContentView(contentView);
		updateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Clearing the dim flag keeps the screen behind the dialog at full brightness.
		updateDialog.getWindow().clearFlags(LayoutParams.FLAG_DIM_BEHIND);
		
		ResourceUtils.setBackground(contentLayout, getReflectResource(activity).getResApkDrawable("mk_dr_ly_bg"));
		ResourceUtils.setBackground(deleteImageView, getReflectResource(activity).getResApkDrawable("mk_title_delete2"));
		ResourceUtils.setBackground(downloadButton, getReflectResource(activity).getResApkDrawable("mk_dr_btn_green_bg"));
		downloadButton.setText(MkUtil.getReflectResString(activity, "mk_game_update_downbtn_txt"));
		deleteImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismisses first and then reports onCancel, so the dialog is already closing when
				// the listener runs.
				dismiss();
				if (clickListener != null) {
					clickListener.onCancel();
				}
			}
		});

		downloadButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The download click does not dismiss; the listener decides whether to close the
				// dialog through dismiss.
				if (clickListener != null) {
					clickListener.onDownload();
				}
			}
		});
		
	}
	
	public void setTitle(String title){
		if (titleTextView != null) {
			titleTextView.setText(title);
		}
	}
	
	public void setVersionName(String version){
		if (versionTextView != null) {
			// A null or empty version leaves the previous text. Otherwise the resource prefix and
			// the version are joined with no separator added here, so a version "1.2.0" appears
			// straight after the prefix text.
			if(!TextUtils.isEmpty(version)){
				versionTextView.setText(MkUtil.getReflectResString(activity, "mk_game_update_version_txt") + version);
			}
		}
	}
	
	public void setFileSize(String fileSize){
		if (sizeTextView != null) {
			if(!TextUtils.isEmpty(fileSize)){
				sizeTextView.setText(MkUtil.getReflectResString(activity, "mk_game_update_size_txt") + fileSize);
			}
		}
	}
	
	public void show(){
		if (updateDialog != null && !updateDialog.isShowing()) {
			updateDialog.show();
		}
	}
	
	public void dismiss(){
		try {
			// Skipped when the activity is finishing; any exception from dismissing is logged
			// instead of being thrown to the caller.
			if (updateDialog != null && updateDialog.isShowing() && !activity.isFinishing()) {
				updateDialog.dismiss();
			}
		} catch (Exception e) {
			MkLog.e(e.getMessage(), e);
		}
	}
	
	public interface UpdateDialogOnClickListener{
		void onDownload();
		void onCancel();
	}
}
