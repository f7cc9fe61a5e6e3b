/*
 * A GridView that always measures its height with AT_MOST and a very large limit. It therefore
 * reports the full height of all its rows instead of scrolling internally, which suits placement
 * inside another scrolling container.
 */
package com.calbedor.esog.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class MyGridView extends GridView {

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(
				widthMeasureSpec,
				View.MeasureSpec.makeMeasureSpec(536870911,
						MeasureSpec.AT_MOST));
	}

}
