/*
 * Clicks on the flipper's arrow buttons page the flipper. Any other view goes to the inherited
 * topic opening, which needs a topic tag and a parent.
 */
package com.calbedor.esog;

import android.view.View;

/**
 * The banner of ESearchDefaultList; its buttons ib1/ib2 show the previous/next banner view.
 */
final class DefaultListBannerClickListener extends BannerClickListener {
	private ESearchDefaultList defaultList;

	DefaultListBannerClickListener(ESearchDefaultList defaultList) {
		super(defaultList);
		this.defaultList = defaultList;
	}

	public void onClick(View v) {
		if (v == defaultList.leftButton)
			defaultList.viewFlipper.showPrevious();
		else if (v == defaultList.rightButton)
			defaultList.viewFlipper.showNext();
		else
			super.onClick(v);
	}
}
