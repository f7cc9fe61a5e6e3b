/*
 * Cancel button for the DIY album batch-download dialog: it only dismisses the dialog, and the
 * stored owner is never read.
 */
package com.calbedor.esog;

import android.content.DialogInterface;

final class BatchDialogCancelListener implements DialogInterface.OnClickListener {

	private DiyAlbumBatchDownloadListener owner;
	
	BatchDialogCancelListener(DiyAlbumBatchDownloadListener owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
    {
		dialog.dismiss();
    }
}
