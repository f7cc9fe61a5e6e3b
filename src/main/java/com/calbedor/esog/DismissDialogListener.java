/*
 * Cancel button for the album download-all dialog: it only dismisses the dialog, and the stored
 * owner is never read.
 */
package com.calbedor.esog;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {

	private AlbumDownloadAllClickListener owner;
	
	DismissDialogListener(AlbumDownloadAllClickListener owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
    {
		dialog.dismiss();
    }
}
