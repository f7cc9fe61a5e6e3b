package com.calbedor.esog;

import android.os.RemoteException;
import android.widget.Toast;

import com.calbedor.esog.Adapter.CateListAdapter;
import com.calbedor.esog.util.PlayTask;
import com.calbedor.esog.util.SharepreferenceUtil;

import unnamed.AppConfig;

/**
 * Handles the adapter's row actions: queueing a download and toggling playback.
 */
class ESearchDefaultList$3$1 implements CateListAdapter.OnCateListStatusListener {
    ESearchDefaultList$3$1(DefaultListHandler handler) {
        this.handler = handler;
    }

    private DefaultListHandler handler;

    @Override
    public final void onCateSelected(String url) {

        // The lyric setting only adds a note to the confirmation toast.
        boolean defIndex = SharepreferenceUtil.getBoolean(handler.activity, "com.calbedor.esog_preferences", "lyric_set");

        String Tip = "";
        if (defIndex) {
            Tip = "同時下載歌詞到：" + AppConfig.lyricPath;
        }
        if (handler.activity.downloadService != null) {
            try {
                if (handler.activity.downloadService != null) {
                    // Queued under the keyword the screen was launched with, not the current one.
                    handler.activity.downloadService.startDownload(url, null, 0, handler.activity.initialKeyword);
                    Toast.makeText(handler.activity, "歌曲\"" + url + "\"已经添加到下载队列！" + Tip, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(handler.activity, "下载歌曲\"" + url + "\"失败！", Toast.LENGTH_SHORT).show();
                }
            } catch (RemoteException e) {
                // A failed remote call is only logged, and no toast is shown.
                e.printStackTrace();
            }

        }
    }

    @Override
    public void setOnPlayStatus(String url, String title) {
        if (handler.activity.mediaPlayer != null) {
            // Tapping while something plays stops and frees the player and marks state 1. If the
            // adapter has no playing key, the tap only stops playback.
            if (handler.activity.mediaPlayer.isPlaying()) {
                handler.activity.mediaPlayer.stop();
                handler.activity.mediaPlayer.reset();
                handler.activity.mediaPlayer.release();
                handler.activity.mediaPlayer = null;
                handler.activity.cateAdapter.setCurrentState(1);
                handler.activity.cateAdapter.notifyDataSetChanged();
                if (handler.activity.cateAdapter.getPlayingKey().length() == 0) {
                    return;
                }
            }
        }
        if (handler.activity.downloadTask != null) {
            // The previous task is stopped first so only one play task runs.
            handler.activity.downloadTask.stop();
        }
        handler.activity.cateAdapter.setCurrentState(2);
        handler.activity.cateAdapter.notifyDataSetChanged();
        handler.activity.downloadTask = new PlayTask(url, title, handler.activity.downloadHandler);
        // Each play request runs on its own new thread.
        new Thread(handler.activity.downloadTask).start();
    }
}
