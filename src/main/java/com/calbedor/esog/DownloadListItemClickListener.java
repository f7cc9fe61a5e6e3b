/*
 * Dispatches taps on the download-list activity's popup menu. The tapped position indexes the
 * activity's menuIcons array, and the value found there picks the action. The actions are: send an
 * add-to-queue broadcast with action id 3, delete unfinished entries and reload before that same
 * broadcast, queue every listed song with one broadcast each, or open the local file list. The
 * popup is dismissed after every tap, handled or not.
 */
package com.calbedor.esog;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calbedor.tools.DateUtils;

import java.util.Map;

final class DownloadListItemClickListener implements AdapterView.OnItemClickListener
{
    private EsogDownloadListActivity activity;

    DownloadListItemClickListener( EsogDownloadListActivity activity )
    {
        this.activity = activity;
    }

    public final void onItemClick( AdapterView parent, View view, int position, long id )
    {
        // Branches key on the icon value stored at the position, not on the position itself, so
        // reordering menuIcons keeps each action tied to its entry.
        switch (this.activity.menuIcons[position])
        {
            case 2130837543:
            {
                Intent mIntent = new Intent( "com.calbedor.esog.addtoqueue" );
                mIntent.putExtra( "actionid", 3 );
                activity.sendBroadcast( mIntent );
                break;
            }

            case 2130837535:
            {
                // Unfinished rows are deleted and the list is reloaded before the broadcast goes
                // out.
                activity.dao.deleteUnfinished();
                activity.loadData();
                Intent mIntent = new Intent( "com.calbedor.esog.addtoqueue" );
                mIntent.putExtra( "actionid", 3 );
                activity.sendBroadcast( mIntent );
                break;
            }

            case 2130837540:
            {
                // 把列表中的所有歌曲加入下载队列
                for ( int i = 0; i < this.activity.items.size(); i++ )
                {
                    Map map = this.activity.items.get( i );
                    // 发送广播，开始后台下载
                    Intent mIntent = new Intent( "com.calbedor.esog.addtoqueue" );
                    mIntent.putExtra( "actionid", 1 );
                    // Each item must hold songid, url, dir_name and unit_name. A missing key
                    // throws from toString, and a songid that does not parse becomes -1.
                    mIntent.putExtra( "songid", DateUtils.parseInt( map.get( "songid" ).toString(), -1 ) );
                    mIntent.putExtra( "url", map.get( "url" ).toString() );
                    mIntent.putExtra( "dir_name", map.get( "dir_name" ).toString() );
                    mIntent.putExtra( "unit_name", map.get( "unit_name" ).toString() );
                    activity.sendBroadcast( mIntent );
                }
                break;
            }

            case 2130837539:
            {
                Intent mIntent = new Intent( activity, EsogLoaclFileListActivity.class );
                activity.startActivity( mIntent );
                break;
            }

            default:
                // 未处理的类型
                break;
        }

        activity.menu.dismiss();
    }

}
