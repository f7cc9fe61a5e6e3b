/*
 * Click handler on a DownloadAdapter row that asks whether the row's fullpath should become the
 * default download path. Confirm goes to SetDownloadPathListener with the same map, and cancel
 * goes to DismissListener.
 */
package com.calbedor.esog.adapter;

import android.app.AlertDialog;
import android.view.View;

import java.util.Map;

final class SetDefaultPathClickListener implements View.OnClickListener
{
    final DownloadAdapter    owner;
    private final Map songMap;

    SetDefaultPathClickListener( DownloadAdapter owner, Map songMap )
    {
        this.owner = owner;
        this.songMap = songMap;
    }

    public final void onClick( View v )
    {
        new AlertDialog.Builder( this.owner.context ).setTitle( "确认" ).setIcon( android.R.drawable.ic_dialog_alert ).setMessage( "是否将:\n" + this.songMap.get( "fullpath" ) + "\n设置为默认下载路径。" ).setNegativeButton( "取消", new DismissListener( this ) ).setPositiveButton( "确定", new SetDownloadPathListener( this, this.songMap ) ).show();
    }
}
