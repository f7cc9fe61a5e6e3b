/*
 * Dialog button handler that only dismisses the dialog it is attached to; the batch-download
 * listener that created it is not touched.
 */
package com.calbedor.esog;

import android.content.DialogInterface;

final class CloseDialogListener implements DialogInterface.OnClickListener
{
    private SearchBatchDownloadListener owner;

    CloseDialogListener( SearchBatchDownloadListener owner )
    {
        this.owner = owner;
    }

    public final void onClick( DialogInterface dialog, int which )
    {
        dialog.dismiss();
    }
}
