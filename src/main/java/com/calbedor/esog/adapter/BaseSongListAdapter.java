/*
 * Song list adapter that binds rows from the song_item layout and lets each row queue its song for
 * download. bindItem attaches a MapClickListener holding the row's data map to the row's icon.
 * addToDownloadQueue turns a source map keyed song_id, title and author into a download row keyed
 * songid, url, dir_name and unit_name. It inserts that row through DownloadDatabaseHelper and,
 * only on a positive insert result, shows a toast and broadcasts the same data so a background
 * download can start.
 */
package com.calbedor.esog.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.calbedor.commonframework.view.adapter.ECFSimpleAdapter;
import com.calbedor.esog.R;
import com.calbedor.esog.dao.DownloadDatabaseHelper;
import com.calbedor.tools.DateUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseSongListAdapter extends ECFSimpleAdapter
{
    private Context context;

    public BaseSongListAdapter( Context context, List data, String[] from, int[] to )
    {
        super( context, data, R.layout.song_item, from, to );
        this.context = context;
    }

    @Override
    public final void bindItem( View view, Object data )
    {
        super.bindItem( view, data );
        final Map dataMap = (Map) data;

        ( (ImageView) view.findViewById( R.id.video_item_icon ) ).setOnClickListener( new MapClickListener( this, dataMap ) );
    }

    /**
     * 加入下载队列
     * @param map 歌曲数据
     */
    public void addToDownloadQueue( Map map )
    {
        int songId = DateUtils.parseInt( map.get( "song_id" ).toString(), -1 );
        DownloadDatabaseHelper dao = new DownloadDatabaseHelper( this.context );
        Map dataMap = new HashMap();
        dataMap.put( "songid", songId );
        dataMap.put( "url", "http://tingapi.ting.baidu.com/v1/restserver/ting?method=baidu.ting.song.getInfo&format=xml&songid=" + songId + "&bduss=123" );
        dataMap.put( "dir_name", "推荐" );
        // Example: title "A" and author "B" give unit name "A-B"; a missing title or author throws
        // from toString.
        dataMap.put( "unit_name", map.get( "title" ).toString() + "-" + map.get( "author" ).toString() );
        int state = (int) dao.insertDownload( dataMap );
        dao.close();

        // The helper is already closed at this check; a result of zero or less skips both the
        // toast and the broadcast.
        if ( state > 0 )
        {
            Toast.makeText( this.context, "歌曲:\"" + map.get( "title" ).toString() + "\" 已加入下载队列,可以在下载管理中查看!", Toast.LENGTH_SHORT ).show();
            // 发送广播，开始后台下载
            Intent intent = new Intent( "com.calbedor.esog.addtoqueue" );
            intent.putExtra( "actionid", 1 );
            intent.putExtra( "songid", songId );
            intent.putExtra( "url", dataMap.get( "url" ).toString() );
            intent.putExtra( "dir_name", "推荐" );
            intent.putExtra( "unit_name", map.get( "title" ).toString() + "-" + map.get( "author" ).toString() );
            this.context.sendBroadcast( intent );
        }
    }
}
