/*
 * Receives a DownloadTask's progress, pause, finish and error events, and supplies the application
 * Context the task uses for notifications, layouts and its database.
 */
package unnamed;

import android.content.Context;

import com.calbedor.esog.entity.DownloadItem;

/**
 * 下载过程中的回调
 */
public interface DownloadCallback {

    /**
     * 下载中
     * @param item 下载项
     */
    void onProgress(DownloadItem item);

    /**
     * 下载被停止
     */
    void onPaused(DownloadTask task);

    /**
     * 下载完成
     */
    void onFinished(DownloadTask task, DownloadItem item);

    /**
     * 下载出错
     */
    void onError(DownloadTask task);

    Context getApplicationContext();
}
