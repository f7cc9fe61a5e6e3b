/*
 * Base class for the screens' play handlers. It receives PlayTask results with what 16 and
 * dispatches on FLAG. Subclasses decide where the player lives, how rows redraw and how the player
 * is freed. On FLAG "0" a subclass's play may call start, which prepares synchronously and
 * attaches a PlayerListener. That listener later calls back into setState(1) and release on this
 * same handler.
 */
package com.calbedor.esog;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.IOException;

/**
 * The target of a song list's PlayTask (what=16, data FLAG/PATH): FLAG "0" plays PATH, "1" and
 * "2" report 播放资源异常. Row states: 1 idle, 2 loading, 3 playing.
 */
abstract class PlayTaskHandler extends Handler {
	/**
	 * Used for the toasts here and by PlayerListener.onError.
	 */
	final Context context;

	PlayTaskHandler(Context context) {
		this.context = context;
	}

	abstract void play(String path) throws IOException;

	/** Sets the adapter's state and redraws the rows. */
	abstract void setState(int state);

	/** Releases the screen's player. */
	abstract void release();

	/** Makes, prepares and starts a player on the path, as ESearchThematicSongs does. */
	final MediaPlayer start(String path) throws IOException {
		MediaPlayer player = new MediaPlayer();
		player.setDataSource(path);
		player.prepare();
		player.start();
		player.setOnCompletionListener(new PlayerListener(this));
		setState(3);
		return player;
	}

	public void handleMessage(Message msg) {
		// Messages other than 16 are ignored.
		if (msg.what != 16)
			return;
		Bundle bundle = msg.getData();
		String flag = bundle.getString("FLAG");
		if ("0".equals(flag)) {
			try {
				play(bundle.getString("PATH"));
			} catch (Exception e) {
				// Any exception from play, such as an IOException from setDataSource or prepare,
				// returns rows to idle and shows the failure toast.
				setState(1);
				Toast.makeText(context, "播放失败，请稍后再试", Toast.LENGTH_SHORT).show();
			}
		} else {
			// Any flag but "0", null included, returns rows to idle; only "1" and "2" also release
			// the player and show the resource toast.
			setState(1);
			if ("1".equals(flag) || "2".equals(flag)) {
				release();
				Toast.makeText(context, "播放资源异常", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
