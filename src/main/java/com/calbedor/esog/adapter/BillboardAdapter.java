/*
 * Backs the billboard list with a plain list of AnalysisSubjectInfo. Each row is inflated once and
 * refilled when reused, and item ids are just positions.
 */
package com.calbedor.esog.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbedor.esog.R;
import com.calbedor.esog.entity.AnalysisSubjectInfo;

import java.util.ArrayList;

/**
 * The billboards of ESearchBillboard: icon (a drawable id kept as text), name and description.
 */
public class BillboardAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Held by reference, not copied, so outside changes show after notifyDataSetChanged.
	 */
	private ArrayList items;

	public BillboardAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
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
		// Reuses convertView when given. With no view holder, every refill repeats the three
		// findViewById lookups below.
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.esearch_billboard_item, null);
		// getThematicImage holds a drawable resource id as text; parseInt throws
		// NumberFormatException on non-numeric text.
		AnalysisSubjectInfo item = (AnalysisSubjectInfo) items.get(position);
		((ImageView) view.findViewById(R.id.billboard_item_icon)).setImageResource(Integer.parseInt(item.getThematicImage()));
		((TextView) view.findViewById(R.id.billboard_item_name)).setText(item.getSpecialName());
		((TextView) view.findViewById(R.id.billboard_item_description)).setText(item.getThematicDescription());
		return view;
	}
}
