/*
 * Batch-download button on the recommend screen: with songs present, it opens a confirmation
 * dialog whose OK and cancel buttons are handled by AddToQueueConfirmListener and
 * RecommendBatchCancelListener.
 */
package com.calbedor.esog;

import android.app.AlertDialog;
import android.view.View;

final class RecommendBatchDownloadListener implements View.OnClickListener {
	
	final EsogRecommendActivity activity;

	RecommendBatchDownloadListener(EsogRecommendActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A null or empty list shows a message and no dialog.
		if(activity.items == null ||activity.items.size()==0)
		{
			activity.showMessage("没有歌曲可用于下载!");									
		}
		else
		{							
			// The message embeds the item count, e.g. 20 gives "是否下载20首歌曲?".
			new AlertDialog.Builder(activity).setTitle("批量下载提示")
			.setMessage("是否下载"+activity.items.size()+"首歌曲?")
			.setPositiveButton(R.string.public_ok, new AddToQueueConfirmListener(RecommendBatchDownloadListener.this))
			.setNegativeButton(R.string.public_cancel, new RecommendBatchCancelListener(RecommendBatchDownloadListener.this)).create().show();
		}
	}
}
