/*
 * Main-thread handler that turns a what-0 message, whose obj is a song map, into an add-to-queue
 * broadcast for that song's lyric file. Any other what value is ignored.
 */
package com.calbedor.esog;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import java.util.Map;

final class DownloadQueueHandler extends Handler
{
	private EsogPlayListActivity activity;
	DownloadQueueHandler(EsogPlayListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if(msg.what==0)
		{
			try
			{
				Map songMap = (Map) msg.obj;
				Intent intent = new Intent("com.calbedor.esog.addtoqueue");
				intent.putExtra("actionid", 1);
				// The song id is stored under the key "0", not "songid".
				intent.putExtra("0",(String) songMap.get("songid"));
				intent.putExtra("url",(String)songMap.get("lrclink"));					
				intent.putExtra("dir_name", activity.lyricPath);					
				// The file name is built from the activity's currently playing item
				// (title_author), not from msg.obj, so playIndex must point into items when this
				// runs.
				intent.putExtra("unit_name", activity.items.get(activity.playIndex).get("title").toString()+"_"+activity.items.get(activity.playIndex).get("author").toString());					
				activity.sendBroadcast(intent);
			}
			catch(IllegalArgumentException e)
			{
				e.printStackTrace();
			}	
			catch(IllegalStateException ex)
			{
				ex.printStackTrace();
			}
		}
	}
}
