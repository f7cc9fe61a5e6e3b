/*
 * Holds the views of one song row: album, trend and play images, name and singer text, and a check
 * box.
 */
package com.calbedor.esog.Adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class ThematicSongsViewHolder {
	ImageView albumView, trendView, playButton;
	TextView nameView, singerView;
	CheckBox checkBox;
}
