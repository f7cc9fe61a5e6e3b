/*
 * Handles the OK button of the DIY album batch-download dialog. It dismisses the dialog,
 * broadcasts an add-to-queue request with action id 4 and the activity's data path, then shows a
 * confirmation message.
 */
package com.calbedor.esog;

import android.content.DialogInterface;
import android.content.Intent;

final class BatchDialogConfirmListener implements DialogInterface.OnClickListener {

	private DiyAlbumBatchDownloadListener owner;
	
	BatchDialogConfirmListener(DiyAlbumBatchDownloadListener owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
    {
		dialog.dismiss();
		Intent intent = new Intent("com.calbedor.esog.addtoqueue");
		intent.putExtra("actionid", 4);
		intent.putExtra("datapath", this.owner.activity.dataPath);
		// The directory name comes from the intent's "name" extra, whereas the album dialog reads
		// "title".
		intent.putExtra("dir_name", this.owner.activity.getIntent().getStringExtra("name"));
		this.owner.activity.sendBroadcast(intent);
		this.owner.activity.showMessage("已经加入下载队列!");
    }
}
