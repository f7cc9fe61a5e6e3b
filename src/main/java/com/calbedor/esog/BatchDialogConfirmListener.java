package com.calbedor.esog;

import android.content.DialogInterface;
import android.content.Intent;

final class BatchDialogConfirmListener implements DialogInterface.OnClickListener {

	private DiyAlbumBatchDownloadListener dialog;
	
	BatchDialogConfirmListener(DiyAlbumBatchDownloadListener dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(DialogInterface d, int which)
    {
		d.dismiss();
		// actionid 4 queues the whole album at dataPath. The directory name comes from the
		// activity's "name" extra.
		Intent intent = new Intent("com.calbedor.esog.addtoqueue");
		intent.putExtra("actionid", 4);
		intent.putExtra("datapath", this.dialog.activity.dataPath);
		intent.putExtra("dir_name", this.dialog.activity.getIntent().getStringExtra("name"));
		this.dialog.activity.sendBroadcast(intent);
		this.dialog.activity.showMessage("已经加入下载队列!");
    }
}
