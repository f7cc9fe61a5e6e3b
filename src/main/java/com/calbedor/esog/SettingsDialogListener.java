/*
 * Handles the OK button of a recommend-screen dialog: dismisses it and opens the ECFSetting
 * activity.
 */
package com.calbedor.esog;

import android.content.DialogInterface;
import android.content.Intent;

final class SettingsDialogListener implements DialogInterface.OnClickListener {
	
	private EsogRecommendActivity activity;
	
	SettingsDialogListener(EsogRecommendActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent(activity,ECFSetting.class);
		activity.startActivity(intent);
	}
	
}
