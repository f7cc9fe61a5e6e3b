/*
 * Handles the confirm button of a batch-download prompt: it closes the dialog, then sends one
 * add-to-queue broadcast with action id 4, the owning activity's data path and a fixed folder
 * name, and shows a confirmation message.
 */
package com.calbedor.esog;

import android.content.DialogInterface;
import android.content.Intent;

final class AddToQueueConfirmListener implements DialogInterface.OnClickListener
{
    private RecommendBatchDownloadListener owner;

    AddToQueueConfirmListener( RecommendBatchDownloadListener owner )
    {
        this.owner = owner;
    }

    public final void onClick( DialogInterface dialog, int which )
    {
        dialog.dismiss();

        // 发送广播，开始后台下载
        Intent intent = new Intent( "com.calbedor.esog.addtoqueue" );
        intent.putExtra( "actionid", 4 );
        intent.putExtra( "datapath", this.owner.activity.dataPath );
        intent.putExtra( "dir_name", "推荐" );
        this.owner.activity.sendBroadcast( intent );
        this.owner.activity.showMessage( "已经加入下载队列!" );
    }
}
