package com.calbedor.esog;

import android.view.View;

/**
 * The banner of ESearchDefaultList; its buttons ib1/ib2 show the previous/next banner view.
 */
final class DefaultListClickListener extends BannerClickListener {
	private ESearchDefaultList a;

	DefaultListClickListener(ESearchDefaultList a) {
		super(a);
		this.a = a;
	}

	public void onClick(View v) {
		if (v == a.leftButton)
			a.viewFlipper.showPrevious();
		else if (v == a.rightButton)
			a.viewFlipper.showNext();
		else
			super.onClick(v);
	}
}
