/*
 * The play key here is the Google song id. The listener gets that id plus firstSinger's name, not
 * a URL.
 */
package com.calbedor.esog.Adapter;

import android.view.View;

import com.calbedor.esog.entity.AnanlysisGoogle;

/** The play icon of a Google row: plays it by its id, or stops it when it is the one playing. */
class GoogleStateClickListener implements View.OnClickListener {
	private EsearchResultAdpter_Google adapter;
	private int position;

	GoogleStateClickListener(EsearchResultAdpter_Google adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		AnanlysisGoogle song = (AnanlysisGoogle) adapter.entities.get(position);
		// Tapping the same id again clears playingKey to empty; another id replaces it.
		adapter.playingKey = adapter.playingKey.equals(song.getId()) ? "" : song.getId();
		adapter.listener.setOnPlayStatus(song.getId(), GoogleCheckClickListener.firstSinger(adapter, song));
	}
}
