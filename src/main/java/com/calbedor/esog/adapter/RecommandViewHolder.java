/*
 * Holds the cached views of one recommend row: icons, name and singer texts.
 */
package com.calbedor.esog.Adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class RecommandViewHolder {
	ImageView playIcon, trendView, moreView;
	TextView nameView, singerView;
}
