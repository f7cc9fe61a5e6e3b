/*
 * Batch-download button for the DIY album list: asks for confirmation before queueing, with
 * BatchDialogConfirmListener and BatchDialogCancelListener handling the two dialog buttons.
 */
package com.calbedor.esog;

import android.app.AlertDialog;
import android.view.View;

final class DiyAlbumBatchDownloadListener implements View.OnClickListener {
	
	final EsogDiyAlbumSongListActivity activity;
	
	DiyAlbumBatchDownloadListener(EsogDiyAlbumSongListActivity activity)
	{
		this.activity = activity;
	}

    @Override
    public void onClick(View v) {
        // A null or empty list shows a message instead of the dialog, so the confirm handler is
        // only reachable with at least one song.
        if (activity.items == null || activity.items.size() == 0) {
            activity.showMessage("没有歌曲可用于下载!");
        } else {
            // The prompt quotes the current item count, e.g. 12 songs gives "是否下载12首歌曲?".
            new AlertDialog.Builder(activity)
                    .setTitle("批量下载提示")
                    .setMessage("是否下载" + activity.items.size() + "首歌曲?")
                    .setPositiveButton(R.string.public_ok, new BatchDialogConfirmListener(DiyAlbumBatchDownloadListener.this))
                    .setNegativeButton(R.string.public_cancel, new BatchDialogCancelListener(DiyAlbumBatchDownloadListener.this)).create().show();
        }
    }
}
