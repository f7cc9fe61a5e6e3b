/*
 * Negative button of the recommend batch-download confirmation, built by a
 * RecommendBatchDownloadListener; it leaves the download queue untouched.
 */
package com.calbedor.esog;

import android.content.DialogInterface;

final class RecommendBatchCancelListener implements DialogInterface.OnClickListener
{
    private RecommendBatchDownloadListener owner;

    RecommendBatchCancelListener( RecommendBatchDownloadListener owner )
    {
        this.owner = owner;
    }

    /**
     * Closes the dialog without queueing anything or sending a broadcast.
     */
    public final void onClick( DialogInterface dialog, int which )
    {
        dialog.dismiss();
    }
}
