/*
 * Keeps the download list screen in step with download-progress broadcasts. A broadcast with no
 * song id reloads the whole list; otherwise only the matching row's progress and status are
 * patched and the adapter is told to redraw.
 */
package com.calbedor.esog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

final class DownloadProgressReceiver extends BroadcastReceiver {

	private EsogDownloadListActivity activity;

	DownloadProgressReceiver(EsogDownloadListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		 if (intent.getAction().equals("com.calbedor.esog.action_activity_updateprogress")) {
			 int songid = intent.getIntExtra(
					 "songid", -1);
			 // Minus one is the fallback when the "songid" extra is absent, which this code treats
			 // as a full reload.
			 if (songid == -1) { 
				 // 查询整个任务列表
				 this.activity.loadData();
			 } else {
				 // 查询单项
				 if(this.activity.items != null) {
					 for(int i = 0; i<this.activity.items.size();i++) {
						 Map item = this.activity.items.get(i);
						 // 找到对应的song
						 if(item.get("songid").equals(songid)) {							 
							 item.put("progress_pos", intent.getIntExtra("progress", 0));
							 item.put("status", 1);
							 break;
						 }
					 }
					 // Runs even when no row matched, which costs one extra redraw.
					 this.activity.adapter.notifyDataSetChanged();
				 }
			 }
		 }

	}

}
