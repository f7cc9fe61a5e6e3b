package com.calbedor.commonframework.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import unnamed.ImageLoadTask;

/**
 * SimpleAdapter that loads http pictures, numbers the rows under the key "num" when the row has
 * no such value, and calls bindItemView (also named bindItem) for each row after binding.
 */
public class ECFSimpleAdapter extends SimpleAdapter {

	public List dataList;
	private final String[] from;
	private final int[] to;

	public ECFSimpleAdapter(Context context, List<? extends Map<String, ?>> data, int resource,
			String[] from, int[] to) {
		super(context, data, resource, from, to);
		// This is the same list the superclass binds from, so changes to it show after
		// notifyDataSetChanged.
		dataList = data;
		this.from = from;
		this.to = to;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		Map row = (Map) getItem(position);
		for (int i = 0; i < from.length; i++) {
			// Numbers are one-based: position 0 shows 1 and position 4 shows 5. The view bound to
			// "num" must be a TextView, or the cast fails.
			if ("num".equals(from[i]) && !row.containsKey("num"))
				((TextView) view.findViewById(to[i])).setText(String.valueOf(position + 1));
		}
		bindItemView(view, row);
		return view;
	}

	/** Per-row hook, called with the row's data after the binding. */
	public void bindItemView(View view, Object item) {
		bindItem(view, item);
	}

	public void bindItem(View view, Object item) {
	}

	@Override
	public void setViewImage(ImageView v, String value) {
		if (value.startsWith("http://"))
			new ImageLoadTask(v).execute(value);
		else
			super.setViewImage(v, value);
	}
}
