/*
 * Lists folders as bare TextViews made in code, with no layout file. Each is styled with black
 * 20sp text and 10px padding on every side.
 */
package com.calbedor.esog.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

/** One row per folder, showing its name. */
public class FolderAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<File> folders;

	public FolderAdapter(Context context, ArrayList<File> folders) {
		this.context = context;
		this.folders = folders;
	}

	public int getCount() {
		// A null list reports zero rows, so the list never asks getView for one.
		return folders == null ? 0 : folders.size();
	}

	public Object getItem(int position) {
		return folders.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuse assumes every convertView came from this adapter and is a TextView.
		TextView view = convertView != null ? (TextView) convertView : new TextView(context);
		view.setText(folders.get(position).getName());
		view.setTextSize(20);
		view.setTextColor(Color.BLACK);
		view.setPadding(10, 10, 10, 10);
		return view;
	}
}
