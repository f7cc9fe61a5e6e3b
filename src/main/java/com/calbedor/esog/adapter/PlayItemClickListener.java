/*
 * Row tap in the play list: passes the position captured at bind time to
 * adapter.state.setOnPlayState.
 */
package com.calbedor.esog.Adapter;

import android.view.View;

class PlayItemClickListener implements View.OnClickListener {
	private EsearchPlayAdpter adapter;
	private int position;

	PlayItemClickListener(EsearchPlayAdpter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		adapter.state.setOnPlayState(position);
	}
}
