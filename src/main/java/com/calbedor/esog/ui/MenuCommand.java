/*
 * Gathers menu actions that any screen can call through the context it was built with. Each method
 * either starts an activity, shows an AlertDialog, clears the cache through CacheCleaner, exits
 * through ExitApplication, or broadcasts a "menu_command" intent whose "command" extra names the
 * action.
 */
package com.calbedor.esog.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.calbedor.esog.ESearchActivity;
import com.calbedor.esog.ESearchBillboard;
import com.calbedor.esog.ESearchManager;
import com.calbedor.esog.ESearchSettings;
import com.calbedor.esog.R;
import com.calbedor.esog.util.ExitApplication;

import unnamed.CacheCleaner;

/**
 * 菜单方法
 */
public class MenuCommand {
	private String text = "";
	Context context;
	ProgressDialog progressDialog;

	public MenuCommand(Context context) {
		this.context = context;

		// The dialog is a cancelable, indeterminate spinner with fixed title and message text.
		this.progressDialog = new ProgressDialog(this.context);
		this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		this.progressDialog.setTitle("提示");
		this.progressDialog.setMessage("正在提交数据中...");
		this.progressDialog.setIndeterminate(false);
		this.progressDialog.setCancelable(true);
	}

	/**
	 * A no-argument Handler binds to the constructing thread's Looper, so a MenuCommand must be
	 * created on a thread that has one, such as the main thread.
	 */
	private Handler successHandler = new Handler() {
		public void handleMessage(Message msg) {

		}
	};

	private Handler failureHandler = new Handler() {
		public void handleMessage(Message msg) {
		}
	};

	public final void openSettings() {
		// These intents carry no flags, so every call pushes a new instance of the target screen.
		Intent intent = new Intent(context, ESearchSettings.class);
		context.startActivity(intent);
	}

	public final void clearCache() {
		CacheCleaner.clean(this.context);
	}

	public final void showAboutDialog() {
		// Both buttons only close the dialog: the positive listener is empty and the negative
		// listener is null.
		new AlertDialog.Builder(this.context).setTitle("关于")
				.setMessage(this.context.getText(R.string.app_aboutus))
				.setIcon(this.context.getResources().getDrawable(R.drawable.icon))
				.setPositiveButton(this.context.getString(R.array.about_ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
							}
						})
				.setNegativeButton(this.context.getResources().getString(R.string.confirm_close), null).show();
	}

	/**
	 * Confirming calls finish() on the context, which must therefore be an Activity. Cancelling
	 * only closes the dialog.
	 */
	public final void showConfirmDialog() {
		new AlertDialog.Builder(this.context).setTitle(this.context.getString(R.string.confirm_prompt))
				.setMessage(this.context.getString(R.string.confirm_exit_app))
				.setPositiveButton(this.context.getString(R.string.confirm_ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								((android.app.Activity) MenuCommand.this.context).finish();
							}
						})
				.setNegativeButton(this.context.getString(R.string.confirm_cancel), null).show();
	}

	public final void openSearch() {
		context.startActivity(new Intent(context, ESearchActivity.class));
	}

	public final void openBillboard() {
		context.startActivity(new Intent(context, ESearchBillboard.class));
	}

	public final void openDownloadManager() {
		context.startActivity(new Intent(context, ESearchManager.class));
	}

	public final void exit() {
		ExitApplication.getInstance().exitAll();
	}

	/** ESearchManager's MenuCommandReceiver shows the file manager or goes back. */
	public final void showFileManager() {
		context.sendBroadcast(new Intent("menu_command").putExtra("command", "filemanager"));
	}

	/**
	 * Sends the same action as showFileManager with the "back" command, so nothing happens unless
	 * a receiver for "menu_command" is registered.
	 */
	public final void goBack() {
		context.sendBroadcast(new Intent("menu_command").putExtra("command", "back"));
	}
}
