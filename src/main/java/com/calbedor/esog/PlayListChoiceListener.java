/*
 * Connects the file manager adapter's play-list callback to the activity. For a chosen folder it
 * collects every .mp3 and .wav file in that tree, builds a play adapter whose callbacks play or
 * remove rows, starts the first track and shows the shared dialog, or shows a toast when the
 * folder has no audio.
 */
package com.calbedor.esog;

import com.calbedor.esog.Adapter.EsearchPlayAdpter;
import com.calbedor.esog.Adapter.FileManagerAdapter.OnPlayList;
import com.calbedor.esog.util.LogUtil;

import android.widget.Toast;

import java.util.ArrayList;

class PlayListChoiceListener implements OnPlayList {
	private ESearchManager searchManager;

	PlayListChoiceListener(ESearchManager manager) {
		this.searchManager = manager;
	}

	public void setPlayList(String path) {
		// Both lists are cleared because findAudioFiles appends to audioFiles, and after the first
		// call playList is that same list object.
		if (searchManager.audioFiles != null) {
			searchManager.audioFiles.clear();
		}
		if (searchManager.playList != null) {
			searchManager.playList.clear();
		}
		searchManager.playList = searchManager.findAudioFiles(path);
		if (searchManager.playList.size() > 0) {

			final ArrayList list = searchManager.playList;
			searchManager.playAdapter = new EsearchPlayAdpter(searchManager,
					list);
			EsearchPlayAdpter.OnPlayState state = new EsearchPlayAdpter.OnPlayState() {

				public void setOnDeletePlay(int index) {
					// Removing the last row closes the dialog; the player is stopped and released
					// only if it is playing, so a paused player is kept.
					searchManager.playList.remove(index);
					if (searchManager.playList.size() == 0) {
						searchManager.playListDialog.cancel();
						if (searchManager.mediaPlayer != null
								&& searchManager.mediaPlayer.isPlaying()) {
							searchManager.mediaPlayer.stop();
							searchManager.mediaPlayer.release();
							searchManager.mediaPlayer = null;
						}
					}
					searchManager.playAdapter.notifyDataSetChanged();
				}

				public void setOnPlayState(int index) {
					// list is the same object as playList, so removed rows also drop out of what
					// playAudio indexes.
					searchManager.playAudio(index, list);
				}

			};
			searchManager.playAdapter.setState(state);
			searchManager.playListView.setAdapter(searchManager.playAdapter);
			searchManager.playListView
					.setOnItemClickListener(new PlayItemClickListener(
							searchManager, list));
			searchManager.playAudio(0, searchManager.playList);
			searchManager.playListDialog.show();
		} else {
			Toast.makeText(searchManager, "指定文件夹下没有找到音频文件！",
					Toast.LENGTH_SHORT).show();
		}
		LogUtil.debug("tag", "playlist path----" + path);

	}
}
