/*
 * Search-result adapter that queues songs under a folder name set through setTitle, not the base
 * class's fixed one. addToDownloadQueue builds a row keyed songid, url, dir_name and unit_name
 * from a map keyed song_id, title and author, then inserts it with DownloadDatabaseHelper and
 * closes the helper. A positive insert result triggers a toast and an add-to-queue broadcast with
 * action id 1; otherwise nothing else happens.
 */
package com.calbedor.esog.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.calbedor.esog.dao.DownloadDatabaseHelper;
import com.calbedor.tools.DateUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EsogSearchResultSimpleAdapter extends BaseSongListAdapter
{
    /**
     * Kept here because the base class's context field is private.
     */
    private Context context;
    private String  dirName = "推荐";

    public EsogSearchResultSimpleAdapter( Context context, List data, String[] from, int[] to )
    {
        super( context, data, from, to );
        this.context = context;
    }

    /**
     * Only songs queued after this call use the new name; rows already inserted keep theirs.
     */
    public void setTitle( String dirName )
    {
        this.dirName = dirName;
    }

    @Override
    public final void addToDownloadQueue( Map map )
    {
        int songId = DateUtils.parseInt( map.get( "song_id" ).toString(), -1 );
        DownloadDatabaseHelper dao = new DownloadDatabaseHelper( this.context );
        Map dataMap = new HashMap();
        dataMap.put( "songid", songId );
        dataMap.put( "url", "http://tingapi.ting.baidu.com/v1/restserver/ting?method=baidu.ting.song.getInfo&format=xml&songid=" + songId + "&bduss=123" );
        dataMap.put( "dir_name", this.dirName );
        dataMap.put( "unit_name", map.get( "title" ).toString() + "-" + map.get( "author" ).toString() );
        int state = (int) dao.insertDownload( dataMap );
        dao.close();

        if ( state > 0 )
        {
            Toast.makeText( this.context, "歌曲:\"" + map.get( "title" ).toString() + "\" 已加入下载队列,可以在下载管理中查看!", Toast.LENGTH_SHORT ).show();
            // 发送广播，开始后台下载
            Intent intent = new Intent( "com.calbedor.esog.addtoqueue" );
            intent.putExtra( "actionid", 1 );
            intent.putExtra( "songid", songId );
            intent.putExtra( "url", dataMap.get( "url" ).toString() );
            // The broadcast carries the same dirName that was written to the database row.
            intent.putExtra( "dir_name", this.dirName );
            intent.putExtra( "unit_name", map.get( "title" ).toString() + "-" + map.get( "author" ).toString() );
            this.context.sendBroadcast( intent );
        }
    }
}
