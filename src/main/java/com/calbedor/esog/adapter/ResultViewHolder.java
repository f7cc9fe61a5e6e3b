/*
 * Holds the cached views of one search result row: icons, texts and the check box.
 */
package com.calbedor.esog.Adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class ResultViewHolder {
	ImageView playIcon;
	TextView nameView;
	TextView singerView;
	ImageView itemIcon;
	CheckBox checkBox;
}
