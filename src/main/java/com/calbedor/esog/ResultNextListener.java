/*
 * Collects the ticked rows from the adapter that matches searchType and keeps them on the result
 * screen as songVector or googleVector. It then queues them with the download service in one
 * Intent.
 */
package com.calbedor.esog;

import android.content.Intent;
import android.os.RemoteException;
import android.view.View;
import android.widget.Toast;

import java.util.Vector;

/** Queues the ticked rows. */
class ResultNextListener implements View.OnClickListener {
	private ESearchResult result;

	ResultNextListener(ESearchResult result) {
		this.result = result;
	}

	public void onClick(View v) {
		Vector vector;
		if (result.searchType == 0) {
			// The chained assignment stores the latest selection on the activity even when it is
			// empty.
			vector = result.songVector = result.songAdapter.getSelectedSongs();
		} else {
			vector = result.googleVector = result.googleAdapter.getCheckedEntities();
		}
		if (vector.size() == 0) {
			Toast.makeText(result, "请先选择歌曲！", Toast.LENGTH_SHORT).show();
			return;
		}
		// If the service is not yet bound, nothing is queued and no toast appears.
		if (result.downloadService != null) {
			Intent intent = new Intent();
			intent.putExtra("list", vector);
			try {
				result.downloadService.addTask(intent);
				Toast.makeText(result, vector.size() + "首歌曲已经添加到下载队列！", Toast.LENGTH_SHORT).show();
			} catch (RemoteException e) {
				// A remote failure is only logged.
				e.printStackTrace();
			}
		}
	}
}
