/*
 * Base activity that, on create, gives the application context to PrefsHelper and registers itself
 * with ActivityManager so exitApp can close it later. Subclasses show a loading dialog through the
 * platform's showDialog mechanism with id 1, and the resulting ProgressDialog is kept in
 * progressDialog so it can be dismissed later. recycleViews, releaseViews and releaseView all
 * reach the single recycleView walk, and showSongInfo and recordHistory both reach showTitle.
 */
package com.calbedor.commonframework.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calbedor.commonframework.util.ActivityManager;
import com.calbedor.tools.PrefsHelper;
import com.calbedor.tools.android.AndroidUtils;

/**
 * Base of the screens: registered for exit, a loading dialog (id 1), messages, and freeing the
 * pictures of a view tree.
 */
public class ECFBaseActivity extends Activity {

	/**
	 * Uses the runtime subclass name, so each screen logs under its own tag.
	 */
	public String logTag = getClass().getSimpleName();
	public ProgressDialog progressDialog;
	/** The data is loaded on the next resume while set. */
	protected boolean reloadPending = true;
	protected TextView statusView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PrefsHelper.context = getApplicationContext();
		ActivityManager.getInstance().addActivity(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Any other id falls through to the platform default, which returns null.
		if (id == 1) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("正在加载数据...");
			return progressDialog;
		}
		return super.onCreateDialog(id);
	}

	public void showMessage(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	/** Lets go of the drawables of the view and all its children; null is skipped. */
	protected void recycleView(View view) {
		if (view == null)
			return;
		// Clearing the callback means the background drawable no longer holds a reference back to
		// this view.
		if (view.getBackground() != null)
			view.getBackground().setCallback(null);
		if (view instanceof ImageView)
			((ImageView) view).setImageDrawable(null);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				recycleView(((ViewGroup) view).getChildAt(i));
		}
	}

	protected void recycleViews(View view) {
		recycleView(view);
	}

	protected void releaseViews(View view) {
		recycleView(view);
	}

	protected void releaseView(View view) {
		recycleView(view);
	}

	/** Notes the "title author" of the row just opened. */
	protected void showTitle(String title) {
		AndroidUtils.log(logTag, title);
	}

	protected void showSongInfo(String title) {
		showTitle(title);
	}

	protected void recordHistory(String title) {
		showTitle(title);
	}
}
