/*
 * Handles the previous, next and download buttons on the play-list screen. Previous and next
 * broadcast a play request to the player service with the data type, path and a new position,
 * refreshing the playing state first. The download button queues the current song instead. Every
 * branch needs a non-empty item list and otherwise shows the same hint.
 */
package com.calbedor.esog;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class PlayListButtonListener implements View.OnClickListener {

	private EsogPlayListActivity activity;
	
	PlayListButtonListener(EsogPlayListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		// Previous and next send this same broadcast. Only the position extra differs: one below
		// or one above the activity's playIndex (the first song after the last).
		Intent intent = new Intent("com.calbedor.esog.action_addto_service_play");
		intent.putExtra("datatype", activity.dataType);
		intent.putExtra("datapath", activity.currentPath);
		// Copied into a local, so activity.playIndex itself is not changed here; the player's
		// reply is what updates it.
		int playIndex = activity.playIndex;
		
		if(v.getId() == R.id.play_prev_button)
		{
			if(activity.items != null && activity.items.size()>0)
			{
				playIndex--;
				intent.putExtra("position",playIndex);
				// The playing-state refresh runs before the broadcast is sent.
				activity.refreshPlayingState();
				activity.sendBroadcast(intent);
			}
			else
			{
				Toast.makeText(activity, "请先选择您要听的歌曲！", Toast.LENGTH_SHORT).show();
			}
		}
		else if(v.getId() == R.id.play_next_button)
		{
			if(activity.items != null && activity.items.size()>0)
			{				
				playIndex++;
				// Past the last song the list starts again at the first, as the player does.
				if (playIndex > activity.items.size() - 1) {
					playIndex = 0;
				}
				intent.putExtra("position",playIndex);				
				String title = activity.items.get(playIndex).get("title").toString();
				String author = activity.items.get(playIndex).get("author").toString();
				activity.refreshPlayingState();
				activity.sendBroadcast(intent);
			}			
			else
			{
				Toast.makeText(activity, "请先选择您要听的歌曲！", Toast.LENGTH_SHORT).show();
			}
		}
		else if(v.getId() == R.id.play_play_button)
		{
			if(activity.items != null && activity.items.size()>0)
			{
				// Despite the button id, this branch only queues the current song for download and
				// tells the user so.
				Toast.makeText(activity, "歌曲:\""+activity.items.get(playIndex).get("title").toString()+"\" 已加入下载队列,可以在下载管理中查看!", Toast.LENGTH_SHORT).show();
				Intent queueIntent = new Intent("com.calbedor.esog.addtoqueue");
				queueIntent.putExtra("actionid", 1);
				// The song id must parse as an int, or Integer.parseInt throws
				// NumberFormatException here.
				queueIntent.putExtra("songid", Integer.parseInt(activity.items.get(playIndex).get("song_id").toString()));
				queueIntent.putExtra("url", "http://tingapi.ting.baidu.com/v1/restserver/ting?method=baidu.ting.song.getInfo&format=xml&songid="+activity.items.get(playIndex).get("song_id").toString()+"&bduss=123");
				// Downloads queued from here always go to the "推荐" directory.
				queueIntent.putExtra("dir_name", "推荐");
				// The unit name joins title and author with a hyphen, whereas the lyric paths use
				// an underscore.
				queueIntent.putExtra("unit_name", (activity.items.get(playIndex).get("title").toString()+"-"+activity.items.get(playIndex).get("author").toString()));
				activity.sendBroadcast(queueIntent);
			}			
			else
			{
				Toast.makeText(activity, "请先选择您要听的歌曲！", Toast.LENGTH_SHORT).show();
			}
		}		
	}
}
