/*
 * Batch-download button on the search results: when results exist, it asks for confirmation, with
 * SearchBatchConfirmListener and CloseDialogListener as the dialog's buttons.
 */
package com.calbedor.esog;

import android.app.AlertDialog;
import android.view.View;

final class SearchBatchDownloadListener implements View.OnClickListener {
	
	final EsogSearchResultActivity activity;
	
	SearchBatchDownloadListener(EsogSearchResultActivity activity)
	{
		this.activity = activity;
	}

    @Override
    public void onClick(View v) {
        // A null or empty result list shows a message instead of the dialog.
        if (activity.items == null || activity.items.size() == 0) {
            activity.showMessage("没有歌曲可用于下载!");
        } else {
            // The prompt shows the result count, e.g. 8 gives "是否下载8首歌曲?".
            new AlertDialog.Builder(activity)
                    .setTitle("批量下载提示")
                    .setMessage("是否下载" + activity.items.size() + "首歌曲?")
                    .setPositiveButton(R.string.public_ok, new SearchBatchConfirmListener(SearchBatchDownloadListener.this))
                    .setNegativeButton(R.string.public_cancel, new CloseDialogListener(SearchBatchDownloadListener.this)).create().show();
        }
    }
}
