/*
 * Shows push messages one at a time in a dialog that spans 95% of the screen width. The
 * constructor builds everything, and show() only displays it. The confirm button steps to the next
 * item and wraps around; it is hidden when there is a single item. The close button dismisses the
 * dialog, and each dismissal is logged through AppHelper. isShowOnStart reports a flag read from
 * the "dialogtips" preferences.
 */
package com.calbedor.esog.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.calbedor.esog.R;
import com.calbedor.esog.entity.PushInfoEntity;
import com.calbedor.esog.util.AppHelper;

import java.util.ArrayList;

import lombok.SneakyThrows;

public class DialogPushTip {
	private Context context;
	private View contentView;
	/**
	 * Defaults to true when the "show" preference has never been stored.
	 */
	private boolean showOnStart = true;

	TextView messageView;
	Button confirmButton;
	Dialog dialog;

	ArrayList items;
	int index=0;

	private static String prefsName = "dialogtips";
	AppHelper logUtil;

	/**
	 * SneakyThrows lets the constructor throw the checked Exception without declaring it. A null
	 * or empty list fails before anything is inflated.
	 */
	@SneakyThrows
	public DialogPushTip(Context context, ArrayList items) {
		this.context = context;
		if (items == null || items.size() == 0) {
			throw new Exception("DialogPushTip data 不能为空");
		}
		this.items = items;
		logUtil = new AppHelper(context);

		contentView = (View) LayoutInflater.from(this.context).inflate(
				R.layout.dialogtips, null);
		messageView = (TextView) contentView.findViewById(R.id.tipMessage);
		// Every item must be a PushInfoEntity. The title and content are shown on separate lines.
		messageView.setText(((PushInfoEntity) this.items.get(index)).getTitle()+"\n"+((PushInfoEntity) this.items.get(index)).getContent());
		confirmButton = (Button) contentView.findViewById(R.id.btnConfirm);
		if (this.items.size()==1){
			confirmButton.setVisibility(View.GONE);
		}
		confirmButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				index++;
				// Wraps to the start: with 3 items, index 2 becomes 3, which is past the end, so
				// it resets to 0.
				if (items==null || index >items.size() -1){
					index=0;
				}
				messageView.setText(((PushInfoEntity) DialogPushTip.this.items.get(index)).getTitle()+"\n"+((PushInfoEntity) DialogPushTip.this.items.get(index)).getContent());
			}
		});
		Button btnClose = (Button) contentView.findViewById(R.id.btnClose);
		btnClose.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// Mode 0 is MODE_PRIVATE, and the "show" key is only read here.
		SharedPreferences prefs = this.context.getSharedPreferences(prefsName,
				0);
		this.showOnStart = prefs.getBoolean("show", true);

		dialog = new Dialog(this.context, R.style.DialogPhoneButton);
		dialog.setContentView(contentView);
		// This cast requires an Activity context. For example, a display width of 720 gives a
		// dialog width of 684.
		Display display = ((Activity) this.context).getWindowManager()
				.getDefaultDisplay();
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = ((int) (display.getWidth() * 0.95D));
		dialog.getWindow().setAttributes(params);

		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				DialogPushTip.this.logUtil.writeLog(
						"ESearch-DialogPushTip.onDismiss", "Dismissed");
			}
		});
	}

	public final boolean isShowOnStart() {
		return showOnStart;
	}

	public final void show() {
		if (dialog != null) {
			dialog.show();
		}

	}
}
