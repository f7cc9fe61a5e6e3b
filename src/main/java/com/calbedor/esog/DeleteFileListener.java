/*
 * Holds the file chosen by a long press until the dialog's button is pressed.
 */
package com.calbedor.esog;

import android.content.DialogInterface;

import java.io.File;

/** Deletes the file, a folder with its content, and shows the folder again. */
class DeleteFileListener implements DialogInterface.OnClickListener {
	private ESearchManager manager;
	private File file;

	DeleteFileListener(ESearchManager manager, File file) {
		this.manager = manager;
		this.file = file;
	}

	/**
	 * Deletes depth-first, so children go before their folder, since a folder must be empty to be
	 * deleted. A plain file lists as null and is deleted at once.
	 */
	private static void delete(File target) {
		File[] children = target.listFiles();
		if (children != null) {
			for (int i = 0; i < children.length; i++) {
				delete(children[i]);
			}
		}
		target.delete();
	}

	public void onClick(DialogInterface dialog, int which) {
		delete(file);
		manager.initFileManagerView();
	}
}
