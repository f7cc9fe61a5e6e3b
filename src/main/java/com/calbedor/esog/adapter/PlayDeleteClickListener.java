/*
 * Delete icon of a play-list row: passes only the bound position to adapter.state.setOnDeletePlay,
 * so the list must not shift between bind and tap.
 */
package com.calbedor.esog.Adapter;

import android.view.View;

class PlayDeleteClickListener implements View.OnClickListener {
	private EsearchPlayAdpter adapter;
	private int position;

	PlayDeleteClickListener(EsearchPlayAdpter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		adapter.state.setOnDeletePlay(position);
	}
}
