package com.calbedor.esog;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calbedor.esog.entity.AnalysisEntity;

/**
 * A row of the singer board (id 2) opens the singer's songs; a song row is ticked or unticked.
 */
final class SongsItemClickListener implements AdapterView.OnItemClickListener {
	private ESearchBillboardSongs a;

	SongsItemClickListener(ESearchBillboardSongs a) {
		this.a = a;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AnalysisEntity entity = (AnalysisEntity) a.songs.get(position);
		if (a.billboardId == 2) {
			Intent intent = new Intent(a, ESearchSingerSongs.class);
			intent.putExtra("singer", entity.getSinger());
			intent.putExtra("url", entity.getSingerDescriptionUrl());
			a.startActivity(intent);
		} else {
			entity.setCheckstate(!entity.isCheckstate());
			a.songsAdapter.notifyDataSetChanged();
		}
	}
}
