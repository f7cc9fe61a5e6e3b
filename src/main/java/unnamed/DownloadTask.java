/*
 * Downloads one song file on whatever thread runs it, reporting to a DownloadCallback and a
 * status-bar notification. run asks a lookup service for the real file link and extension, fetches
 * and stores the file size if it is unknown, then streams the body into the save file while
 * updating progress. stop clears the running flag, which ends the copy loop and turns the result
 * into a pause instead of a finish; a failure at any stage deletes the saved file and reports
 * onError.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.calbedor.esog.EsogRecommendActivity;
import com.calbedor.esog.R;
import com.calbedor.esog.dao.DownloadDatabaseHelper;
import com.calbedor.esog.dao.EsogCommonDataService;
import com.calbedor.esog.dao.SearchDataLoader;
import com.calbedor.esog.dao.UrlXmlHandler;
import com.calbedor.esog.entity.DownloadItem;
import com.calbedor.tools.DateUtils;
import com.calbedor.tools.PrefsHelper;
import com.calbedor.tools.android.AndroidUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * 下载任务体
 */
public final class DownloadTask implements Runnable {
    private DownloadCallback callback;
    private DownloadItem item;
    private NotificationManager notificationManager;
    /**
     * Copied from the item; zero or less means unknown and makes run look the size up.
     */
    private long fileSize;
    /**
     * Volatile so that a stop from another thread is seen by the copy loop in run.
     */
    private volatile boolean running;
    private static String TAG = "DownloadTask";

    public DownloadTask() {
    }

    public DownloadTask(DownloadItem item, DownloadCallback callback) {
        this.item = item;
        this.callback = callback;
        this.fileSize = item.getFileSize();
        running = false;
        // The callback must be non-null here, since the notification service comes from its
        // context.
        notificationManager = (NotificationManager)this.callback.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** 获取Url文件大小
     */
    private static int fetchContentLength(URL url){
		// Stays -1 when the connection fails or the server reports no length.
		int contentLength = -1;
    	try {
    		  HttpURLConnection connection = (HttpURLConnection) url.openConnection();
    		  contentLength = connection.getContentLength();
    		  connection.disconnect();
    	}catch(Exception e){
    		
    	}  
    	return contentLength;  
    }

    /** 取扩展名中最后一个路径分隔符之后的部分
     */
    private static String extensionOf(Object value) {
        String ext = value.toString();
        // Whichever separator comes last wins; with none, cut is -1 and the whole string is kept,
        // so "mp3" stays "mp3" and "a/b\mp3" gives "mp3".
        int cut = Math.max(ext.lastIndexOf('/'), ext.lastIndexOf('\\'));
        return ext.substring(cut + 1);
    }

    private void showNotification(RemoteViews remoteViews, String msgContent) {
        Notification notification = new Notification(android.R.drawable.stat_sys_download, msgContent, System.currentTimeMillis());
        notification.contentView = remoteViews;
        PendingIntent pendingIntent = PendingIntent.getActivity(callback.getApplicationContext(), 0, new Intent(callback.getApplicationContext(),
                EsogRecommendActivity.class), 0x4000000);
        notification.contentIntent = pendingIntent;
        // Auto-cancel, so tapping the notification dismisses it.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // The song id is the notification id, so each update replaces the same entry and stop can
        // cancel it.
        notificationManager.notify(item.getSongId(), notification);
    }

    public final DownloadItem getItem() {
        return this.item;
    }

    public final void stop() {
        running = false;
        // The loop in run notices the cleared flag only after its current read returns.
        notificationManager.cancel(item.getSongId());
    }

    @Override
    public final void run() {
        int downloadSize = 0;
        running = true;
        URL url;
        String filename;
        UrlXmlHandler dataHandler = new UrlXmlHandler();
        EsogCommonDataService downloadDataService = new EsogCommonDataService(dataHandler);
        downloadDataService.setDataLoader(new SearchDataLoader(item.getDownloadUrl()));
        Object data = downloadDataService.getData(null);
        // A non-null lookup result is read as a list of maps; the first with a non-empty file_link
        // replaces the download URL and appends its extension to the save name, so "song" with
        // extension "mp3" becomes "song.mp3". Without a result, the original URL and name are
        // kept.
        if (data != null) {
            List linkList = (List)data;
            for (int i = 0; i < linkList.size(); i++) {
                Map songMap = (Map)linkList.get(i);
                String downUrl = songMap.get("file_link").toString();
                if (downUrl.length() > 0) {
                    item.setDownloadUrl(downUrl);
                    filename = item.getSaveFileName() + "." + extensionOf(songMap.get("file_extension"));
                    item.setSaveFileName(filename);
                    break;
                }
            }

        }
        PrefsHelper.prepareFile(item.getSaveFileName());
        try {
            url = new URL(item.getDownloadUrl());
            // An unknown size of -1 is stored as is in the item and the database.
            if (fileSize <= 0L) {
                fileSize = fetchContentLength(url);
                item.setFileSize(fileSize);
                DownloadDatabaseHelper helper = new DownloadDatabaseHelper(callback.getApplicationContext());
                helper.updateFileSize(item.getSongId(), fileSize);
                helper.close();
            }
		} catch (Exception e1) {			
			AndroidUtils.log(TAG, e1.toString());
			item.deleteSavedFile();
	        callback.onError(this);
			return;
		}
        HttpURLConnection connection = null;
        RandomAccessFile saveFile = null;
        BufferedInputStream bis = null;
        try {
            connection = (HttpURLConnection)url.openConnection();
            connection.setConnectTimeout(5000);
            connection.setRequestMethod("GET");
            // Mode rwd writes each block's content straight to storage; writing starts at offset 0
            // and no range is requested, so each run downloads the whole file anew.
            saveFile = new RandomAccessFile(item.getSaveFileName(), "rwd");
            bis = new BufferedInputStream(connection.getInputStream());
            byte[] buffer = new byte[32768];
            int len = 0;
            int i = 0;
            // The read happens before the running check, so after stop the last block read is
            // dropped, not written.
            while ((len = bis.read(buffer)) != -1 && running) {
                downloadSize += len;
                saveFile.write(buffer, 0, len);
                // 每20次读取刷新一次进度
                if (i++ % 20 == 0) {
                    item.setDownloadSize(downloadSize);
                    callback.onProgress(item);
                    String songTitle = item.getUnitName();
                    String songSize = item.getFileSizeText();
                    int songProgress = item.getProgress();
                    RemoteViews songDownloadView = new RemoteViews(this.callback.getApplicationContext().getPackageName(), R.layout.download_item_inner);
                    songDownloadView.setTextViewText(R.id.download_item_unit_name, songTitle);
                    songDownloadView.setTextViewText(R.id.download_item_file_size, songSize);
                    songDownloadView.setTextViewText(R.id.download_item_file_progress_string, String.valueOf(songProgress) + "%");
                    songDownloadView.setProgressBar(R.id.download_item_file_progress, 100, songProgress, false);
                    // Only downloads whose URL lacks "lrc" get a progress notification.
                    if (item.getDownloadUrl().indexOf("lrc")==-1)
                        showNotification(songDownloadView, "歌曲：" + item.getUnitName());
                    
                    if(item.getDownloadUrl().indexOf("lrc")!=-1){
                        if(item.getDownloadUrl().indexOf("lrc") == -1){
                            showNotification(songDownloadView, "歌词：" + item.getUnitName());
                        }
                    }
                }
            }
            saveFile.close();
            bis.close();
            // A cleared flag means stop was called: the saved file is deleted and the task reports
            // a pause, not a finish.
            if (!running) {
                item.deleteSavedFile();
                callback.onPaused(this);
            } else {
                callback.onFinished(this, item);
                String songTitle = item.getUnitName();
                RemoteViews songDownloadView = new RemoteViews(this.callback.getApplicationContext().getPackageName(), R.layout.download_item_finished);
                songDownloadView.setTextViewText(R.id.download_item_unit_name, songTitle);
                // The finished notification shows the song name and the completion time formatted
                // as HH:mm.
                songDownloadView.setTextViewText(R.id.download_item_time, DateUtils.format("HH:mm"));
                if (item.getDownloadUrl().indexOf("lrc")==-1)
                    showNotification(songDownloadView, "歌曲：" + item.getUnitName());
                
                else if(item.getDownloadUrl().indexOf("lrc")==-1){
                        showNotification(songDownloadView, "歌词：" + item.getUnitName());
                } 
            }
            running = false;
        } catch (Exception e) {
        	AndroidUtils.log(TAG, e.toString());
            item.deleteSavedFile();
            callback.onError(this);
        } finally {
            try {
                if (saveFile != null) saveFile.close();
                if (bis != null) bis.close();
            } catch (IOException e) {
                AndroidUtils.log(TAG, e.toString());
            }
            if (connection != null) connection.disconnect();
        }
    }
}
