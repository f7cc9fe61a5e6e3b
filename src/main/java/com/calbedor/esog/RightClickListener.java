/*
 * Replaces the downloading container's content with the file-manager list layout and wires its
 * back bar to the manager's click listener.
 */
package com.calbedor.esog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

/** Shows the file manager in the container: the list and its back bar. */
class RightClickListener implements View.OnClickListener {
	private ESearchManager manager;

	RightClickListener(ESearchManager manager) {
		this.manager = manager;
	}

	public void onClick(View v) {
		// Clearing the container first means repeated clicks swap the views rather than stack
		// them.
		manager.downloadingContainer.removeAllViews();
		// The layout is inflated without a parent, so addView gives it default layout params.
		View view = LayoutInflater.from(manager).inflate(R.layout.base_widget_left_listview, null);
		manager.downloadingContainer.addView(view);
		manager.fileListView = (ListView) view.findViewById(R.id.base_widget_left_listview);
		manager.backBar = (LinearLayout) view.findViewById(R.id.toolbars);
		manager.backBar.setOnClickListener(manager.clickListener);
		// Called only after fileListView and backBar are assigned, so both are ready when it runs.
		manager.initFileManagerView();
	}
}
