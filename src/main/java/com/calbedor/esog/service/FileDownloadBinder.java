/*
 * Binder that only holds a reference to its FileDownloadService and exposes no methods.
 */
package com.calbedor.esog.service;

import android.os.Binder;

public final class FileDownloadBinder extends Binder {
	private FileDownloadService service;

	public FileDownloadBinder(FileDownloadService service) {
		this.service = service;
	}
}
