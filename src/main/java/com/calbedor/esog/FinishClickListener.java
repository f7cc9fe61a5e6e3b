/*
 * Click handler that finishes the download-list activity, closing that screen, whenever the view
 * it is attached to is clicked.
 */
package com.calbedor.esog;

import android.view.View;

final class FinishClickListener implements View.OnClickListener
{
    private EsogDownloadListActivity activity;

    FinishClickListener( EsogDownloadListActivity activity )
    {
        this.activity = activity;
    }

    public final void onClick( View v )
    {
        activity.finish();
    }
}
