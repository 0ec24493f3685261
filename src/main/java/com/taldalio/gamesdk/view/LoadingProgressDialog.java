/*
 * Keeps one shared progress dialog for the process behind a lazily created instance. Each show
 * call first dismisses and drops the dialog from the previous call, then opens a new
 * ProgressDialog on the given activity, so only the newest dialog is tracked. disProgressDialog
 * closes it when the owning activity is still alive.
 */
package com.taldalio.gamesdk.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.taldalio.gamesdk.util.MkLog;
import com.taldalio.gamesdk.util.MkUtil;

public class LoadingProgressDialog {
	private static LoadingProgressDialog instance;
    private ProgressDialog dialog = null;
    private Activity partenActivity;

    public static LoadingProgressDialog getInstance() {
        if (instance == null) {
            instance = new LoadingProgressDialog();
        }

        return instance;
    }
    
    public void showProgressDialog(Context context, String msg) {
        try {
            // The context must be an Activity. Any other context throws ClassCastException here,
            // which is caught and logged, so nothing is shown.
            if ((context == null) || ((Activity) context).isFinishing()) {
                return;
            }
        	partenActivity = (Activity) context;

            disProgressDialog();
            
            dialog = ProgressDialog.show(context, null, msg);
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        }
    }

    public void showProgressDialog(Context context) {
    	partenActivity = (Activity) context;
        disProgressDialog();
        
        dialog = ProgressDialog.show(context, null, MkUtil.getReflectResString(context, "mk_api_loading_tip"));
    }

    public void disProgressDialog() {
        try {
            if ((partenActivity != null) && !partenActivity.isFinishing()) {
                if ((dialog != null) && dialog.isShowing()) {
                    dialog.dismiss();
                }
            } 
        } catch (Exception e) {
        } finally {
            // Cleared even when the dismiss was skipped or failed, so the next call starts fresh.
            dialog = null;
        }
    }
}
