/*
 * Click handler on the local file list screen that starts the download-list activity with an
 * explicit intent; the current screen is not finished.
 */
package com.calbedor.esog;

import android.content.Intent;
import android.view.View;

final class OpenDownloadListListener implements View.OnClickListener
{
    private EsogLoaclFileListActivity activity;

    OpenDownloadListListener( EsogLoaclFileListActivity activity )
    {
        this.activity = activity;
    }

    public final void onClick( View view )
    {
        Intent intent = new Intent( activity, EsogDownloadListActivity.class );
        activity.startActivity( intent );
    }
}
