/*
 * Shows each AnalysisSubjectInfo topic in the platform two-line layout: text1 holds the topic name
 * and text2 its description. Item ids are positions.
 */
package com.calbedor.esog.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calbedor.esog.entity.AnalysisSubjectInfo;

import java.util.ArrayList;

/**
 * The topics of ESearchRecommand: name and description.
 */
public class ThematicAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Held by reference, so changes show once the list gets notifyDataSetChanged.
	 */
	private ArrayList topics;

	public ThematicAdapter(Context context, ArrayList topics) {
		this.context = context;
		this.topics = topics;
	}

	public int getCount() {
		return topics.size();
	}

	public Object getItem(int position) {
		return topics.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflating with a null parent drops the layout's own root params; reused rows skip
		// inflation.
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, null);
		AnalysisSubjectInfo topic = (AnalysisSubjectInfo) topics.get(position);
		((TextView) view.findViewById(android.R.id.text1)).setText(topic.getSpecialName());
		((TextView) view.findViewById(android.R.id.text2)).setText(topic.getThematicDescription());
		return view;
	}
}
