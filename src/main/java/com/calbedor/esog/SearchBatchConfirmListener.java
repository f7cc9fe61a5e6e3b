/*
 * Positive button of the search screen's batch-download dialog. It closes the dialog, asks by
 * broadcast for the whole search to be queued, and tells the user.
 */
package com.calbedor.esog;

import android.content.DialogInterface;
import android.content.Intent;

final class SearchBatchConfirmListener implements DialogInterface.OnClickListener
{
    private SearchBatchDownloadListener owner;

    SearchBatchConfirmListener( SearchBatchDownloadListener owner )
    {
        this.owner = owner;
    }

    public final void onClick( DialogInterface dialog, int which )
    {
        // The dialog is dismissed first; the broadcast and the message then go through the owner's
        // activity.
        dialog.dismiss();

        // 发送广播，开始后台下载
        Intent mIntent = new Intent( "com.calbedor.esog.addtoqueue" );
        // The action 4 batch request puts the keyword in dir_name, the folder the search rows use.
        mIntent.putExtra( "actionid", 4 );
        // dataPath and keyword are read at click time from the activity the owner holds.
        mIntent.putExtra( "datapath", this.owner.activity.dataPath );
        mIntent.putExtra( "dir_name", this.owner.activity.keyword );
        this.owner.activity.sendBroadcast( mIntent );
        this.owner.activity.showMessage( "已经加入下载队列!" );
    }
}
