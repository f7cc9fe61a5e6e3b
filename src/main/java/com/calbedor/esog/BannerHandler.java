/*
 * Runs on its looper's thread, where it unpacks the "list" entry of the message's Bundle and has a
 * SubjectAdapter fill the flipper. The flipper and listener come through suppliers, so the
 * screen's fields are read when the message arrives, not when the handler is built.
 */
package com.calbedor.esog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ViewFlipper;

import com.calbedor.esog.Adapter.SubjectAdapter;

import java.util.List;
import java.util.function.Supplier;

/**
 * Fills a screen's banner flipper with one view per item that BannerThread loaded, each carrying
 * the screen's banner click listener.
 */
class BannerHandler extends Handler {
	private Context context;
	private Supplier<ViewFlipper> flipper;
	private Supplier<View.OnClickListener> listener;

	BannerHandler(Context context, Supplier<ViewFlipper> flipper, Supplier<View.OnClickListener> listener) {
		this.context = context;
		this.flipper = flipper;
		this.listener = listener;
	}

	public void handleMessage(Message msg) {
		List items = msg.obj == null ? null : (List) ((Bundle) msg.obj).getSerializable("list");
		ViewFlipper view = flipper.get();
		// Nothing changes when there is no Bundle, the list is empty, or there is no flipper yet.
		if (items == null || items.size() == 0 || view == null)
			return;
		new SubjectAdapter(context, items, listener.get()).fill(view);
	}
}
