/*
 * Handles the option chosen in a song's dialog on the download list. Option 0 deletes the song's
 * database row, removes its entry from the activity's list and refreshes the adapter. Option 1
 * adds the song's url, folder and unit name for queuing. Either way, one add-to-queue broadcast
 * tagged with the song id goes out after the switch.
 */
package com.calbedor.esog;

import android.content.DialogInterface;
import android.content.Intent;

import com.calbedor.tools.DateUtils;

import java.util.Map;

final class SongItemDialogListener implements DialogInterface.OnClickListener
{
    private EsogDownloadListActivity activity;
    private final Map                songMap;

    SongItemDialogListener( EsogDownloadListActivity activity, Map songMap )
    {
        this.activity = activity;
        this.songMap = songMap;
    }

    public final void onClick( DialogInterface dialog, int which )
    {
        // A songid that does not parse becomes -1, and that value is then used for both the
        // database delete and the broadcast.
        int songId = DateUtils.parseInt( this.songMap.get( "songid" ).toString(), -1 );
        // 发送给下载队列的广播
        Intent mIntent = new Intent( "com.calbedor.esog.addtoqueue" );
        mIntent.putExtra( "songid", songId );

        switch (which)
        {
            case 0: // 删除下载列表
            {
                activity.dao.deleteBySongId( songId );
                mIntent.putExtra( "actionid", 2 );
                for ( int i = 0; i < activity.items.size(); i++ )
                {
                    Map map = activity.items.get( i );
                    if ( map.get( "songid" ).equals( songId ) )
                    {
                        activity.items.remove( i );
                        // Stopping at the first match removes only one entry and avoids skipping
                        // the element that shifts into index i.
                        break;
                    }
                }
                activity.adapter.notifyDataSetChanged();
                break;
            }
            case 1: // 加入下载队列
            {
                mIntent.putExtra( "actionid", 1 );
                mIntent.putExtra( "songid", songId );
                mIntent.putExtra( "url", this.songMap.get( "url" ).toString() );
                mIntent.putExtra( "dir_name", this.songMap.get( "dir_name" ).toString() );
                mIntent.putExtra( "unit_name", this.songMap.get( "unit_name" ).toString() );
                break;
            }
        }
        activity.sendBroadcast( mIntent );
    }
}
