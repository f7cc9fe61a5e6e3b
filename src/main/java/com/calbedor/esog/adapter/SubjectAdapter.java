/*
 * Builds banner TextViews from AnalysisSubjectInfo items. Each view is tagged with its item and
 * shares one click listener, which can read the topic back through getTag. fill rebuilds the
 * ViewFlipper's children from scratch and starts the rotation.
 */
package com.calbedor.esog.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.calbedor.esog.entity.AnalysisSubjectInfo;

import java.util.List;

/**
 * The views of the ESearch banner: one text per topic (AnalysisSubjectInfo), tagged with it.
 */
public class SubjectAdapter extends BaseAdapter {
	private Context context;
	private List items;
	private View.OnClickListener listener;

	public SubjectAdapter(Context context, List items, View.OnClickListener listener) {
		this.context = context;
		this.items = items;
		this.listener = listener;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = convertView == null ? new TextView(context) : (TextView) convertView;
		AnalysisSubjectInfo item = (AnalysisSubjectInfo) items.get(position);
		view.setText(item.getSpecialName());
		// The tag is set on every bind, so a reused view carries its current topic rather than its
		// old one.
		view.setTag(item);
		view.setOnClickListener(listener);
		return view;
	}

	/** Puts one view per item into the banner and starts flipping. */
	public void fill(ViewFlipper flipper) {
		// Clearing first keeps repeated fill calls from stacking duplicate views.
		flipper.removeAllViews();
		// Passing null forces a fresh TextView per item, since the flipper needs distinct child
		// views.
		for (int i = 0; i < getCount(); i++)
			flipper.addView(getView(i, null, flipper));
		flipper.startFlipping();
	}
}
