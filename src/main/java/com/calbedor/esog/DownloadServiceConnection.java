/*
 * Converts the binder from the service binding into the DownloadService interface through its AIDL
 * Stub. It passes the result to a consumer, which writes the screen's field; on disconnect the
 * consumer gets null.
 */
package com.calbedor.esog;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.calbedor.esog.service.DownloadService;

import java.util.function.Consumer;

/**
 * Hands the bound download service to the screen (its downloadService), null once it is gone. The
 * other screens' connections hand on to this one.
 */
class DownloadServiceConnection implements ServiceConnection {
	private Consumer<DownloadService> owner;

	DownloadServiceConnection(Consumer<DownloadService> owner) {
		this.owner = owner;
	}

	DownloadServiceConnection(ESearchRecommand activity) {
		this(service -> activity.downloadService = service);
	}

	/** The download list is shown again once the service is there. */
	DownloadServiceConnection(ESearchManager manager) {
		this(service -> {
			manager.downloadService = service;
			// This is skipped on disconnect, when service is null.
			if (service != null) {
				manager.updateDownloadingView();
			}
		});
	}

	public void onServiceConnected(ComponentName name, IBinder service) {
		owner.accept(DownloadService.Stub.asInterface(service));
	}

	/**
	 * After this call, users of downloadService must check it for null, as
	 * DownloadingDeleteListener does.
	 */
	public void onServiceDisconnected(ComponentName name) {
		owner.accept(null);
	}
}
