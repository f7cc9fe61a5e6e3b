/*
 * Handles broadcasts with one action string that change a download service's shared queue and
 * running task, choosing the operation by the integer "actionid" extra. Action 1 queues one song,
 * action 2 removes one song by id and stops it if it is running, action 3 empties the queue and
 * stops the running task, and action 4 queues songs read from a saved list file. Each queue entry
 * is a map with the keys songid, url, dir_name and unit_name.
 */
package com.calbedor.esog.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calbedor.tools.DateUtils;
import com.calbedor.tools.ObjectFileHelper;
import com.calbedor.tools.android.AndroidUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class DownloadQueueReceiver extends BroadcastReceiver {
	private EsogDownloadService service;
	
	DownloadQueueReceiver(EsogDownloadService service) {
		this.service = service;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if(intent.getAction().equals("com.calbedor.esog.addtoqueue")) {
			int songId = intent.getIntExtra("songid", -1);
			int actionId = intent.getIntExtra("actionid", -1);
			if(actionId == 1){
				Map<String, Object> song = new HashMap<String, Object>();
				try {

					song.put("songid", songId);
					song.put("url", intent.getStringExtra("url"));
					song.put("dir_name", intent.getStringExtra("dir_name"));
					song.put("unit_name", intent.getStringExtra("unit_name"));
					
					// put can block and throws InterruptedException, so the queue is a
					// BlockingQueue; the status update runs only after the put succeeds.
					service.queue.put(song);
					service.database.updateStatus(songId, 1);
					
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			else if (actionId == 2) {
				if (service.currentTask != null) {
					int currentSongId = service.currentTask.getItem().getSongId();
					for (Map<String, Object> song : service.queue) {
						// Entries from action 1 hold an Integer, and entries from action 4 hold
						// whatever object the file held, so ids are compared through their string
						// form; 0 is passed as the fallback for text that does not parse.
						int id = DateUtils.parseInt(song.get("songid").toString(), 0);
						if(id == songId) {
							// Breaking right after the removal stops the for-each from going on
							// over the changed queue.
							service.queue.remove(song);
							AndroidUtils.log("EsogDownloadService","remove songname=" + song.get("unit_name"));
							break;
						}
					}
					if(currentSongId == songId) {
						service.currentTask.stop();
						service.currentTask = null;
					}
					return;
				}
			}
			else if(actionId == 3) {
				service.queue.clear();
				if (service.currentTask != null) {
					service.currentTask.stop();
					service.currentTask = null;
				}
			}
			else if(actionId == 4) {
				
				String path = intent.getStringExtra("datapath");

				String dirName = intent.getStringExtra("dir_name");
						
				List<Map<String, Object>> data = 
					(List<Map<String, Object>>)ObjectFileHelper.readObject(path);
				if(data == null) {
					return;
				}
				
				if(path.contains("/EsogSearchResultActivity")) {
					// 搜索结果的歌曲列表保存在第二项的subdata中
					Map<String, Object> songsEntry = data.get(1);
					data = (List<Map<String, Object>>)songsEntry.get("subdata");
				}
				
				for (int i = 0; i < data.size(); i++) {
					Object id = data.get(i).get("song_id");
					Object title = data.get(i).get("title");
					Object author = data.get(i).get("author");
					
					if(id != null) {
						Map<String, Object> song = new HashMap<String, Object>();
						song.put("songid", id);
						song.put("url", "http://tingapi.ting.baidu.com/v1/restserver/ting?" +
								"method=baidu.ting.song.getInfo&format=xml&songid=" + id.toString() + "&bduss=123");
						song.put("dir_name", dirName);
						// A missing title or author is replaced with placeholder text, so a song
						// titled "A" with no author gets the unit name "A-" followed by the author
						// placeholder.
						song.put("unit_name", (title == null ? "未知歌曲" : title.toString()) + "-"
								+ (author == null ? "未知" : author.toString()));
						
						// Only songs whose insert returns a positive value are queued; offer does
						// not block and returns false if the queue has no room.
						if(service.database.insertDownload(song)> 0)
							service.queue.offer(song);
					}
					
				}
			}
		}
	}

}
