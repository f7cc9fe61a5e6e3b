/*
 * Starts the download-all prompt for the album song list. When the activity's item list holds
 * songs, it shows a dialog whose message includes the song count, and the confirm button is routed
 * to AddToQueueDialogListener.
 */
package com.calbedor.esog;

import android.app.AlertDialog;
import android.view.View;

final class AlbumDownloadAllClickListener implements View.OnClickListener
{
    final EsogAlbumSongListActivity activity;

    AlbumDownloadAllClickListener( EsogAlbumSongListActivity activity )
    {
        this.activity = activity;
    }

    public final void onClick( View v )
    {
        // A null or empty list stops here with a message, so no dialog appears.
        if ( this.activity.items == null || this.activity.items.size() == 0)
        {
            this.activity.showMessage( "没有歌曲可用于下载!" );
            return;
        }

        new AlertDialog.Builder( this.activity ).setTitle( "批量下载提示" ).setMessage( "是否下载" + this.activity.items.size() + "首歌曲?" ).setPositiveButton( R.string.ok, new AddToQueueDialogListener( this ) ).setNegativeButton( R.string.cancel, new DismissDialogListener( this ) ).create().show();
    }
}
