/*
 * Reads the ticked rows and the download service through suppliers on every click, so a service
 * bound later is picked up. The rows go to addTask in one Intent under "list".
 */
package com.calbedor.esog;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.view.View;
import android.widget.Toast;

import com.calbedor.esog.service.DownloadService;

import java.util.Vector;
import java.util.function.Supplier;

/**
 * Queues the ticked rows of a song list (the adapter's Vector of entities) with
 * DownloadService.addTask.
 */
class QueueSelectedListener implements View.OnClickListener {
	private Context context;
	private Supplier<Vector> selected;
	private Supplier<DownloadService> service;

	QueueSelectedListener(Context context, Supplier<Vector> selected, Supplier<DownloadService> service) {
		this.context = context;
		this.selected = selected;
		this.service = service;
	}

	public void onClick(View v) {
		// Before the service is bound, a click does nothing, not even a toast.
		if (service.get() == null)
			return;
		Vector list = selected.get();
		if (list.size() == 0) {
			Toast.makeText(context, "请先选择歌曲", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent();
		// A Vector is Serializable, so this picks the Serializable overload of putExtra.
		intent.putExtra("list", list);
		try {
			service.get().addTask(intent);
			// With three ticked rows, for example, the toast starts with 3.
			Toast.makeText(context, list.size() + "首歌曲已经添加到下载队列！", Toast.LENGTH_SHORT).show();
		} catch (RemoteException e) {
			// A remote failure is only logged; no toast is shown.
			e.printStackTrace();
		}
	}
}
