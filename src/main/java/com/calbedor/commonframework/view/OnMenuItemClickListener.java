/*
 * Callback that BottomMenuView uses to report the view id of the clicked item.
 */
package com.calbedor.commonframework.view;

/**
 * Receives the id of the bottom-menu item that was clicked.
 */
public interface OnMenuItemClickListener {
	void onMenuItemClick(int id);
}
