/*
 * Feeds an ExpandableListView from two parallel lists. groups holds each group's title, and
 * children holds that group's child maps at the same index. Group and child rows use the
 * platform's simple one-line layouts and are reused when Android hands back a convertView.
 */
package com.calbedor.esog.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * The category groups of ESearchCategory; a child is a TreeMap whose "name" is shown.
 */
public class CategoryExpandableAdapter extends BaseExpandableListAdapter {
	private Context context;
	private ArrayList<String> groups;
	/**
	 * Must hold one list per group; a shorter outer list throws IndexOutOfBoundsException in
	 * getChildrenCount.
	 */
	private ArrayList<List<TreeMap<String, String>>> children;

	public CategoryExpandableAdapter(Context context, ArrayList<String> groups,
			ArrayList<List<TreeMap<String, String>>> children) {
		this.context = context;
		this.groups = groups;
		this.children = children;
	}

	public int getGroupCount() {
		return groups.size();
	}

	public int getChildrenCount(int groupPosition) {
		return children.get(groupPosition).size();
	}

	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	public Object getChild(int groupPosition, int childPosition) {
		return children.get(groupPosition).get(childPosition);
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * Ids are positions, so every group's first child is 0; ids are unique only within a group.
	 */
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public boolean hasStableIds() {
		return false;
	}

	/**
	 * The TextView cast holds because the platform's simple_expandable_list_item_1 has a TextView
	 * as its root.
	 */
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		TextView view = (TextView) (convertView != null ? convertView
				: LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_1, parent, false));
		view.setText(groups.get(groupPosition));
		return view;
	}

	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		TextView view = (TextView) (convertView != null ? convertView
				: LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
		// A child map without a "name" entry yields null, which the TextView shows as empty.
		view.setText(children.get(groupPosition).get(childPosition).get("name"));
		return view;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
