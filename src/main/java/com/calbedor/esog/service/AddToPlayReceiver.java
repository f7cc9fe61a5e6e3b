/*
 * Rebuilds the audio service's playlist from a broadcast and starts playback at the requested
 * index. A local request lists a directory's mp3 and wma files; an online request reads a
 * serialized list of song maps. Each playlist entry is a one-entry map. Its key is what play
 * needs, either an absolute path or a song id, and its value is the display name.
 */
package com.calbedor.esog.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calbedor.tools.ObjectFileHelper;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 播放的来源: SD卡或线上
 */
final class AddToPlayReceiver extends BroadcastReceiver {
	private EsogAudioPlayService service;

	AddToPlayReceiver(EsogAudioPlayService service) {
		this.service = service;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.calbedor.esog.action_addto_service_play")) {
			//0是本地 1是线上
			int dataType = -1;
			dataType = intent.getIntExtra("datatype", -1);
			//播放列表中的位置
			int newPosition = intent.getIntExtra("position", 0);
			//本地目录或线上列表缓存文件的路径
			String newPath = intent.getStringExtra("datapath");

			if ((dataType != -1) && (newPath != null)) {
				// 每次播放原来都会清空原来的队列
				service.playlist.clear();
				if (dataType == 0) {
					File file = new File(newPath);
					// 没找到对应的列表
					if (!file.exists())
						return;
					// 都添加到原来map列表中
					File[] files = file.listFiles(new AudioFileFilter(
							service));
					if (files != null) {
						// Sorted in File's natural path order, so the same directory always yields
						// the same playlist order.
						Arrays.sort(files);
						for (int i = 0; i < files.length; i++) {
							file = files[i];
							Map song = new HashMap();
							song.put(file.getAbsolutePath(), file
									.getName());
							service.playlist.add(song);
						}
					}
				} else if (dataType == 1) {
					//从文件中解析分类列表数据
					List list = (List) ObjectFileHelper
							.readObject(newPath);
					if (list == null)
						return;
					//获取序列化列表对应曲子列表
					List songs = null;
					// Search results keep their songs inside element 1 under "subdata"; any other
					// list holds the song maps directly.
					if (newPath
							.contains("/EsogSearchResultActivity")) {
						Map songsEntry = (Map<String,Object>)list.get(1);
						songs = (List<Map>)songsEntry.get("subdata");
					}else{
						songs = list;
					}
					
					for (int i = 0; i < songs.size(); i++) {
						Object song_id = ((Map) songs.get(i))
								.get("song_id");
						Object title = ((Map) songs.get(i))
								.get("title");
						// Skipped entries shift later indexes, so the requested position counts
						// only the songs that were kept.
						if (song_id == null)
							continue;
						Map song = new HashMap();
						song.put(song_id.toString(), title == null ? "未知歌曲" : title
								.toString());
						service.playlist.add(song);
					}
				}
				// play resets an out-of-range position to 0 when the list is not empty.
				service.play(dataType, newPosition, newPath);
			}
		}
	}
}
