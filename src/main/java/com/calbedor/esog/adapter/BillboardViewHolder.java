/*
 * Holds the cached views of one billboard song row: icons, texts and the check box.
 */
package com.calbedor.esog.Adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class BillboardViewHolder {
	ImageView playIcon, trendIcon, itemIcon;
	TextView nameView, singerView;
	CheckBox checkBox;
}
