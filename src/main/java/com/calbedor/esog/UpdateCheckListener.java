/*
 * Scans the update response for the first http address ending in .apk. If one is found, a confirm
 * dialog is shown on the UI thread, and its OK button starts a ProgressBarDialog download to
 * AppConfig.defaultPath.
 */
package com.calbedor.esog;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.calbedor.esog.ui.ProgressBarDialog;
import com.calbedor.tools.android.ResultCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AppConfig;

/**
 * The update answer of ESearchRecommand: when it names a newer package (an .apk address), the user
 * is asked, and ProgressBarDialog downloads and opens it.
 */
final class UpdateCheckListener implements ResultCallback {
	private ESearchRecommand activity;

	UpdateCheckListener(ESearchRecommand activity) {
		this.activity = activity;
	}

	public void onResult(String source) {
		// A null response becomes an empty string, so nothing matches and no dialog appears. The
		// match stops at whitespace, angle brackets and quotes, so an address inside HTML markup
		// is cut at its end.
		Matcher apk = Pattern.compile("http://[^\\s<>\"]+\\.apk").matcher(source == null ? "" : source);
		if (!apk.find())
			return;
		final String url = apk.group();
		// The dialog is posted through runOnUiThread so it is built on the UI thread, whatever
		// thread calls onResult.
		activity.runOnUiThread(() -> new AlertDialog.Builder(activity).setTitle("发现新版本").setMessage("是否下载并安装新版本？")
				.setPositiveButton("确定", (DialogInterface dialog, int which) -> {
					ProgressBarDialog progress = new ProgressBarDialog(activity);
					progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
					progress.setTitle("正在下载新版本");
					progress.setDownloadInfo(url, AppConfig.defaultPath);
					progress.show();
					progress.startDownload();
				}).setNegativeButton("取消", null).show());
	}
}
