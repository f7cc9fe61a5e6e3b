/*
 * Shows a short toast on the main thread for each download notice, using the service as the
 * Context.
 */
package com.calbedor.esog.service;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/** Notices of IDownLoadService: 0 the song was queued before; 1 no address found (obj run name). */
public class DownloadHandler extends Handler {

	private IDownLoadService service;

	public DownloadHandler(IDownLoadService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any other message code is ignored.
		if (msg.what == 0) {
			Toast.makeText(service, "该歌曲已经在下载队列中", Toast.LENGTH_SHORT).show();
		} else if (msg.what == 1) {
			// A null obj shows as the text "null" in the toast.
			Toast.makeText(service, "没有找到歌曲\"" + msg.obj + "\"的下载地址", Toast.LENGTH_SHORT).show();
		}
	}
}
