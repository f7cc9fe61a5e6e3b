/*
 * Plays the tapped row's file from the list given at construction, so row positions must match
 * that list's order.
 */
package com.calbedor.esog;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/**
 * Row tap in the folder play list dialog of ESearchManager: plays that row.
 */
final class PlayItemClickListener implements AdapterView.OnItemClickListener {
	private ESearchManager searchManager;
	private ArrayList list;

	PlayItemClickListener(ESearchManager searchManager, ArrayList list) {
		this.searchManager = searchManager;
		this.list = list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		searchManager.playAudio(position, list);
	}
}
