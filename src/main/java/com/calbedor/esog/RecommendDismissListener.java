/*
 * Dialog button handler for the recommend screen that only dismisses the dialog; the stored
 * activity is never read.
 */
package com.calbedor.esog;

import android.content.DialogInterface;

final class RecommendDismissListener implements DialogInterface.OnClickListener {
	
	private EsogRecommendActivity activity;
	
	RecommendDismissListener(EsogRecommendActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
    {
		dialog.dismiss();
    }
}
