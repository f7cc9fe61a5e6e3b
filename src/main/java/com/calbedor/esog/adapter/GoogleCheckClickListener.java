/*
 * On tap, reads the Google song at the bound position and passes its "name_singer" key and its id
 * to onGoogleSongSelected.
 */
package com.calbedor.esog.Adapter;

import android.view.View;

import com.calbedor.esog.entity.AnanlysisGoogle;

/** The download icon of a Google row: hands on "name_singer" and the Google song id. */
class GoogleCheckClickListener implements View.OnClickListener {
	private EsearchResultAdpter_Google adapter;
	private int position;

	GoogleCheckClickListener(EsearchResultAdpter_Google adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	/**
	 * Returns the first singer, or adapter.category when the list is null, empty or starts with
	 * null; e.g. singers [null, "B"] gives the category, not "B".
	 */
	static String firstSinger(EsearchResultAdpter_Google adapter, AnanlysisGoogle song) {
		if (song.getSinger() == null || song.getSinger().size() == 0 || song.getSinger().get(0) == null) {
			return adapter.category;
		}
		return (String) song.getSinger().get(0);
	}

	public void onClick(View v) {
		AnanlysisGoogle song = (AnanlysisGoogle) adapter.entities.get(position);
		adapter.listener.onGoogleSongSelected(song.getName() + "_" + firstSinger(adapter, song), song.getId());
	}
}
