/*
 * Turns a message code into a UI update for a list activity: 0 passes msg.obj to onDataLoaded and
 * shows the list, while -1 and 1 each show a different error string in the loading area. Every
 * case first dismisses dialog 1, the dialog that reload and the retry button open before loading.
 */
package com.calbedor.esog.view;

import android.os.Handler;
import android.os.Message;

import com.calbedor.tools.android.AndroidUtils;

final class ActivityHandler extends Handler {
	private EsogBaseListActivity activity;
	
	ActivityHandler(EsogBaseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
			case 0:
				// 取消对话框
				if (activity.progressDialog != null && activity.progressDialog.isShowing())
					activity.dismissDialog(1);
				AndroidUtils.log(activity.logTag,"success");
				activity.isLoading = false;
				activity.onDataLoaded(msg.obj);
				activity.finishLoading();
				break;
			case -1:
				// 取消对话框
				if (activity.progressDialog != null && activity.progressDialog.isShowing())
					activity.dismissDialog(1);
				activity.showErrorMessage(2131165191);
				break;
			case 1:
				AndroidUtils.log(activity.logTag,"fail");
				// 取消对话框
				if (activity.progressDialog != null && activity.progressDialog.isShowing())
					activity.dismissDialog(1);
				activity.showErrorMessage(2131165184);
				break;
			default:
				break;
		}
	}
}
