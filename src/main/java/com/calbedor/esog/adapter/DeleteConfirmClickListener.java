/*
 * Click handler on a SongAdapter row that asks for delete confirmation and shows the item's file
 * name. The confirm button goes to DeleteConfirmListener with the same map, and the cancel button
 * goes to a no-op listener.
 */
package com.calbedor.esog.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.calbedor.tools.DateUtils;

import java.util.Map;

final class DeleteConfirmClickListener implements View.OnClickListener
{
    final SongAdapter  owner;
    private final Map songMap;

    DeleteConfirmClickListener( SongAdapter owner, Map songMap )
    {
        this.owner = owner;
        this.songMap = songMap;
    }

    public final void onClick( View v )
    {
        // When the item's icon value equals the constant, the prompt asks about deleting a whole
        // folder instead of a single item.
        String dr = DateUtils.parseInt( this.songMap.get( "icon" ).toString(), -1 ).intValue() == 2130837526 ? "确定删除整个文件夹?" : "确定删除?";
        new AlertDialog.Builder( this.owner.context ).setTitle( "确认" ).setIcon( android.R.drawable.ic_dialog_alert ).setMessage( this.songMap.get( "file_name" ) + "\r\n" + dr ).setNegativeButton( "取消", new NoOpCancelListener( this ) ).setPositiveButton( "确定", new DeleteConfirmListener( this, this.songMap ) ).show();
    }
}
