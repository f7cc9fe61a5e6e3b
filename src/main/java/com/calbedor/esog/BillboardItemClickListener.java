/*
 * Starts the billboard songs screen for a tapped row, passing the row index as billboardId along
 * with the item's name, image and description.
 */
package com.calbedor.esog;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calbedor.esog.entity.AnalysisSubjectInfo;

/**
 * A billboard opens its songs; the position is the billboard id.
 */
final class BillboardItemClickListener implements AdapterView.OnItemClickListener {
	private ESearchBillboard activity;

	BillboardItemClickListener(ESearchBillboard activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// activity.items must be in the same order as the list rows, because the position indexes
		// it directly.
		AnalysisSubjectInfo item = (AnalysisSubjectInfo) activity.items.get(position);
		Intent intent = new Intent(activity, ESearchBillboardSongs.class);
		intent.putExtra("billboardId", position);
		intent.putExtra("title", item.getSpecialName());
		intent.putExtra("billboardimage", item.getThematicImage());
		intent.putExtra("billboarddescription", item.getThematicDescription());
		activity.startActivity(intent);
	}
}
