/*
 * A ViewGroup that scatters its children at random positions and tries to keep them from
 * overlapping. onMeasure measures every child with the panel's own specs. onLayout repositions the
 * children only on the first pass, or on every pass once setReFlash(true) is set, and only when
 * the panel is taller than a third of screenHeight. placedRects is shared with tryPlace and
 * cleared at the start of each scatter. Only the single-argument constructor sets screenHeight, so
 * the XML constructors leave it at 0 and any positive height passes the check.
 */
package com.calbedor.esog.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.calbedor.esog.util.LogUtil;

import java.util.ArrayList;
import java.util.Random;

public class CustomerPanel extends ViewGroup {

	private static String logTag = "CustomerPanel";
	private Random random;
	/**
	 * Holds Rect objects in panel-local coordinates whose origin is at 0, not at the panel's
	 * offset within its parent.
	 */
	private ArrayList placedRects;
	private boolean reFlash = false;
	/**
	 * Starts at 0 and becomes 1 after the first scatter, so later layouts are skipped unless
	 * reFlash is true.
	 */
	private int layoutState = 0;
	private int screenHeight;

	public CustomerPanel(Context context) {
		super(context);
		init();
		
		// The cast requires an Activity context; any other Context throws ClassCastException here.
		Activity act = (Activity) context;
		DisplayMetrics dm = new DisplayMetrics();
		act.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// 有效屏幕
		Rect outrect = new Rect();
		act.getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(outrect);
        // This is the full display height in pixels, not the visible frame.
        screenHeight=dm.heightPixels;
	}

	public CustomerPanel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public CustomerPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		random = new Random();
		placedRects = new ArrayList();
	}

	// Returns true if the rect overlaps an already placed one; otherwise records it.
	private boolean tryPlace(Rect newRect) {
		boolean flag = false;
		for (int i = 0; i < placedRects.size(); i++) {
			Rect rect = (Rect) placedRects.get(i);
			// Rect.contains treats right and bottom as exclusive, so two rects that only share an
			// edge, such as one ending at x=200 and another starting at x=200, are not counted as
			// overlapping.
			if (rect.contains(newRect.left, newRect.top)
					|| rect.contains(newRect.right, newRect.top)
					|| rect.contains(newRect.left, newRect.bottom)
					|| rect.contains(newRect.right, newRect.bottom)
					|| newRect.contains(rect.left, rect.top)
					|| newRect.contains(rect.right, rect.top)
					|| newRect.contains(rect.left, rect.bottom)
					|| newRect.contains(rect.right, rect.bottom)) {
				flag = true;
				break;
			}
		}

		if (!flag)
			placedRects.add(newRect);
		return flag;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		LogUtil.debug(logTag, "onLayout==>enter");

		// A right edge of 0 means the panel has not been given a width yet, so that pass does
		// nothing.
		if (r != 0) {
			if (reFlash || layoutState == 0) {
				layoutState = 1;
				placedRects.clear();
				int panelHeight = b - t;
				LogUtil.info("jdoe", "height is "+panelHeight);
				// For example, with screenHeight 1920 the panel must be taller than 640 px before
				// its children are placed.
				if (panelHeight>(screenHeight/3))
				{
					int childCount = getChildCount();
					// Only the differences between these bounds are used below, so children are
					// positioned from the panel's top-left corner and the padding offset itself is
					// not added.
					int paddingLeft = l + getPaddingLeft();
					int paddingRight = r - getPaddingRight();
					int paddingTop = t + getPaddingTop();
					int paddingBottom = b - getPaddingBottom();
					for (int j = 0; j < childCount; j++) {
						View widget = getChildAt(j);
						// The raw pixel sizes carry no mode bits, so they act as UNSPECIFIED
						// measure specs and the child picks its own size.
						widget.measure(r - l, panelHeight);
						int childWidth = widget.getMeasuredWidth();
						int childHeight = widget.getMeasuredHeight();
						Rect newRect = new Rect(0, 0, 0, 0);
						int x;
						int y;
						int tries = 0;
						// pick random positions until the child doesn't overlap a placed one; after
						// 100 tries it keeps the last one, overlapping. A child as large as the
						// content area or larger goes at 0 on that axis.
						while (true) {
							// For example, a content width of 720 and a child width of 200 give x
							// in the range 0 to 519.
							x = random.nextInt(Math.max(1, (paddingRight - paddingLeft)
									- childWidth));
							y = random.nextInt(Math.max(1, (paddingBottom - paddingTop)
									- childHeight));
							newRect.left = x;
							newRect.top = y;
							newRect.right = x + childWidth;
							newRect.bottom = y + childHeight;
							LogUtil.debug(logTag, "get rect");
							// tryPlace records the rect only on success. On the 100th failure the
							// loop stops and the last rect is used without being recorded, so
							// later children can overlap it.
							if (!tryPlace(newRect) || ++tries >= 100) {
								break;
							}
						}
						// forceLayout and invalidate make the child re-run its layout and redraw
						// at the new position.
						widget.forceLayout();
						widget.invalidate();
						widget.layout(x, y, x + childWidth, y + childHeight);
					}
				}
				

			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The panel's own size comes from the default handling of the specs. Children get the
		// panel's unpadded specs here and are measured again in onLayout.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			child.measure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	/**
	 * The flag stays set until it is cleared, so while it is true every layout pass re-scatters
	 * all children.
	 */
	public void setReFlash(boolean flag) {
		reFlash = flag;
	}

}
