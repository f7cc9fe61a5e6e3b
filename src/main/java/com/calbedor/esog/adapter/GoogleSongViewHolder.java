/*
 * Holds the cached views of one Google result row: state and check icons, texts and the check box.
 */
package com.calbedor.esog.Adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class GoogleSongViewHolder {
	ImageView stateView;
	TextView nameView;
	TextView singerView;
	ImageView checkView;
	CheckBox checkBox;
}
