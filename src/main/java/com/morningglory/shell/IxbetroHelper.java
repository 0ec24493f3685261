/*
 * updateClient inflates a progress overlay on the current BaseActivity, adds it on the UI thread,
 * then starts an UpdateHelper download for the url. Its listener updates the bar and label on
 * progress, shows error text on failure and installs the package on completion, posting each step
 * to the UI thread because views may only be changed there.
 */
package com.morningglory.shell;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixbetro.components.update.UpdateHelper;
import com.morningglory.shell.utils.Log;

/**
 * 整包更新：在游戏界面上显示下载进度，下载完成后安装。
 */
public class IxbetroHelper {

	/* 在带Looper的后台线程调用；force为true时下载界面不能关闭 */
	public static void updateClient(String url, String versionName, boolean force) {
		Log.i("IxbetroHelper", "----updateClient  " + versionName + "  " + url);
		// Uses whichever activity last ran BaseActivity.onCreate.
		final BaseActivity activity = BaseActivity.getCurrent();
		final View downloadView = activity.getLayoutInflater().inflate(activity.getResources()
				.getIdentifier("ixbetro_update_download", "layout", activity.getPackageName()), null);
		final ProgressBar pbDownload = (ProgressBar) downloadView.findViewById(activity.getResources()
				.getIdentifier("pbDownload", "id", activity.getPackageName()));
		final TextView tvProcess = (TextView) downloadView.findViewById(activity.getResources()
				.getIdentifier("tvProcess", "id", activity.getPackageName()));
		// When not forced, tapping the overlay removes it; nothing here stops updateHelper, so the
		// download keeps running.
		if (!force) {
			downloadView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					BaseActivity.removeOverView(downloadView);
				}
			});
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.addOverView(downloadView);
			}
		});

		// The file name comes from the version, e.g. versionName "1.2.0" gives "1.2.0.apk".
		final UpdateHelper updateHelper = new UpdateHelper(activity, url, versionName + ".apk");
		updateHelper.setOnDownFileListener(new UpdateHelper.OnDownFileListener() {
			@Override
			public void onProgress(final int progress) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						pbDownload.setProgress(progress);
						// The label shows the integer with a percent sign, e.g. 45 becomes "45%".
						tvProcess.setText(progress + "%");
					}
				});
			}

			@Override
			public void onError(Exception exc, String msg) {
				Log.e("IxbetroHelper", "----download failed  " + msg + "  " + exc);
				// An empty message falls back to the exception's text, so the label is not left
				// blank.
				final String error = msg.equals("") ? exc.toString() : msg;
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						tvProcess.setText(error);
					}
				});
			}

			@Override
			public void onCompleted() {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						updateHelper.instanll(activity);
					}
				});
			}
		});
		updateHelper.downFile();
	}
}
