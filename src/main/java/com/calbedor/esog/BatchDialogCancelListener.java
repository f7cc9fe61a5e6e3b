package com.calbedor.esog;

import android.content.DialogInterface;

/**
 * Cancel button of the album batch download dialog; it only dismisses.
 */
final class BatchDialogCancelListener implements DialogInterface.OnClickListener {

	private DiyAlbumBatchDownloadListener dialog;
	
	BatchDialogCancelListener(DiyAlbumBatchDownloadListener dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
    {
		dialog.dismiss();
    }
}
