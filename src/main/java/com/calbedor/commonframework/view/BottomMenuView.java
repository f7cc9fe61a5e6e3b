/*
 * Builds a bottom menu from a layout resource looked up by name at run time. It walks the inflated
 * tree depth-first, collects every ImageView as an icon, and makes each icon's parent clickable. A
 * click on any of those parents goes through one shared listener, which forwards the parent's id
 * to the registered OnMenuItemClickListener if one is set. Calling setMenuLayout again replaces
 * the view and refills the icon list.
 */
package com.calbedor.commonframework.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom menu bar inflated from a layout given by name. The ImageViews of the layout, in layout
 * order, are the item icons; the parent of each icon is the item, whose id a click reports.
 */
public class BottomMenuView {

	private final Context context;
	protected View contentView;
	public List iconViews = new ArrayList();
	/**
	 * menuItems and menus are the same list object as iconViews, so clearing or filling one
	 * changes all three.
	 */
	public List menuItems = iconViews;
	public List menus = iconViews;
	private OnMenuItemClickListener listener;

	private final View.OnClickListener itemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View item) {
			if (listener != null)
				listener.onMenuItemClick(item.getId());
		}
	};

	public BottomMenuView(Context context, String layoutName) {
		this.context = context;
		setMenuLayout(layoutName);
	}

	public void setMenuLayout(String layoutName) {
		int layout = context.getResources().getIdentifier(layoutName, "layout", context.getPackageName());
		contentView = LayoutInflater.from(context).inflate(layout, null);
		iconViews.clear();
		addIcons(contentView);
	}

	private void addIcons(View view) {
		if (view instanceof ImageView) {
			iconViews.add(view);
			((View) view.getParent()).setOnClickListener(itemClickListener);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				addIcons(((ViewGroup) view).getChildAt(i));
		}
	}

	public View getView() {
		return contentView;
	}

	public void setMenuItemClickListener(OnMenuItemClickListener listener) {
		this.listener = listener;
	}
}
