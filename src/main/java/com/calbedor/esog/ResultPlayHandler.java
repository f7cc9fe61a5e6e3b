/*
 * Runs the same flow as PlayTaskHandler, written inline for the results screen. The player lives
 * in result.mediaPlayer, and state goes to the adapter that matches searchType. The row states are
 * 1 idle and 3 playing.
 */
package com.calbedor.esog;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/** Plays what PlayTask found (what 16, FLAG "0" with PATH) and keeps the row's state. */
class ResultPlayHandler extends Handler {
	private ESearchResult result;

	ResultPlayHandler(ESearchResult result) {
		this.result = result;
	}

	/**
	 * Each state change is followed by a redraw, so the row icons match the state.
	 */
	private void setState(int state) {
		if (result.searchType == 0) {
			result.songAdapter.setCurrentState(state);
			result.songAdapter.notifyDataSetChanged();
		} else {
			result.googleAdapter.setCurrentState(state);
			result.googleAdapter.notifyDataSetChanged();
		}
	}

	private void releasePlayer() {
		if (result.mediaPlayer != null) {
			result.mediaPlayer.release();
			// Nulling the field after release lets later checks see that no player is left.
			result.mediaPlayer = null;
		}
	}

	public void handleMessage(Message msg) {
		if (msg.what != 16) {
			return;
		}
		Bundle bundle = msg.getData();
		String flag = bundle.getString("FLAG");
		if ("0".equals(flag)) {
			try {
				// prepare blocks on this handler's thread; if any step throws, the half-built
				// player is released in the catch.
				result.mediaPlayer = new MediaPlayer();
				result.mediaPlayer.setDataSource(bundle.getString("PATH"));
				result.mediaPlayer.prepare();
				result.mediaPlayer.start();
				result.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer mp) {
						// Completion returns rows to idle and frees the player.
						setState(1);
						releasePlayer();
					}
				});
				// State 3 is set only after start succeeded.
				setState(3);
			} catch (Exception e) {
				setState(1);
				releasePlayer();
				Toast.makeText(result, "播放失败，请稍后再试", Toast.LENGTH_SHORT).show();
			}
		} else if ("1".equals(flag) || "2".equals(flag)) {
			setState(1);
			releasePlayer();
			Toast.makeText(result, "播放资源异常", Toast.LENGTH_SHORT).show();
		} else {
			// An unknown or missing flag only resets the rows, leaving any player as it is.
			setState(1);
		}
	}
}
