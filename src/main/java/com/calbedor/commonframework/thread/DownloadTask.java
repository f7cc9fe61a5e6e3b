/*
 * Downloads one item's URL into its local path on a worker thread, showing progress and completion
 * as notifications whose views, icon, flags and target activity come from subclasses. run skips
 * the work when the local file already has the expected length, and asks the server for the length
 * when it is unknown. It then rewrites the file from the start while updating the item's progress.
 * The volatile running flag is shared with stop(), which any thread may call. The two-argument
 * constructor sets up the fields that run and the notification helpers need.
 */
package com.calbedor.commonframework.thread;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.calbedor.commonframework.module.DownloadItem;
import com.calbedor.commonframework.module.TaskListener;
import com.calbedor.tools.PrefsHelper;
import com.calbedor.tools.android.AndroidUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public abstract class DownloadTask implements Runnable
{
    private static String TAG = "DownloadTask";
    /**
     * Each read moves at most 32768 bytes.
     */
    public static final int BYTES_BUFFER_SIZE = 32 * 1024;
    /**
     * Expected total length; zero or less means unknown and makes run ask the server.
     */
    protected long mFileSize;
    protected volatile boolean mIsRunning;
    
    protected DownloadItem mDownloadItem;
    private NotificationManager notificationManager;
    protected TaskListener mTaskListener = null;
    
    public DownloadTask()
    {
    }
    
    public DownloadTask(DownloadItem downloadItem, TaskListener taskListener)
    {
        mDownloadItem = downloadItem;
        mTaskListener = taskListener;
        mFileSize = downloadItem.getFileSize();
        mIsRunning = false;
        notificationManager = (NotificationManager)mTaskListener.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Returning null skips the completion notification.
     */
    protected abstract RemoteViews getDownloadDoneView(String title);
    
    public DownloadItem getDownloadItem()
    {
    	return mDownloadItem;
    }
    
    /**
     * Reads the Content-Length header from a fresh connection; gives -1 when the server omits it,
     * when it exceeds Integer.MAX_VALUE, or on any exception.
     */
    public int getFileSizeAtURL(URL url)
    {
        int size = -1;
        try
        {
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            size = connection.getContentLength();
            connection.disconnect();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Activity class launched when the user taps any of this task's notifications.
     */
    protected abstract Class<?> getIntentForLatestInfo();
    
    /**
     * Auto-cancel removes the notification once it is tapped.
     */
    protected int getNotificationFlag()
    {
    	return Notification.FLAG_AUTO_CANCEL;
    }
    
    protected int getNotificationIcon()
    {
    	return android.R.drawable.stat_sys_download;
    }

    /**
     * Returning null skips that progress update's notification.
     */
    protected abstract RemoteViews getProgressView(String title, String fileSizeText, int downloadProgress);
    
    public boolean isRunning()
    {
        return mIsRunning;
    }

    @Override
    public void run()
    {
        mIsRunning = true;
        long fileSize = 0;
        String pathName = mDownloadItem.getPath();
        if (pathName != null)
        {
            File file = new File(pathName);
            if (file.exists()) fileSize = file.length();
        }
        // For example, an expected 1048576 bytes and a local file of 1048576 bytes return at once,
        // with no network request.
        if (fileSize == mFileSize && fileSize > 0)
        {
            mIsRunning = false;
            return;
        }
        HttpURLConnection connection = null;
        RandomAccessFile out = null;
        BufferedInputStream is = null;
        try
        {
            URL url = new URL(mDownloadItem.getUrl());
            if (mFileSize <= 0)
            {
                mFileSize = getFileSizeAtURL(url);
                mDownloadItem.setFileSize (mFileSize);
                // fileSize is the local length, so this detects an existing full file once the
                // size is known; the file is kept.
                if (mFileSize == fileSize)
                {
                	mIsRunning = false;
                	// Toasts must be shown on the main thread, so the message is posted to a
                	// Handler on the main looper.
                	new Handler(Looper.getMainLooper()).post(new Runnable() {
                		public void run() {
                			Toast.makeText(mTaskListener.getContext(), "文件已经存在无需下载!", Toast.LENGTH_SHORT).show();
                		}
                	});
                    return;
                }
            }
            // 如果文件存在则删除
            PrefsHelper.deleteFile (mDownloadItem.getPath());
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(5000);
            connection.setRequestMethod("GET");
            // Mode rwd writes each content update to storage synchronously; with the old file
            // deleted above, every run restarts from byte zero.
            out = new RandomAccessFile (
                    mDownloadItem.getPath(), "rwd");
            int count = 0;
            int downloadSize = 0;
            int readCount = 0;
            is = new BufferedInputStream (connection.getInputStream());
            byte[] buff = new byte[BYTES_BUFFER_SIZE];
            // read runs before the flag test, so after stop() one more buffer is read and then
            // discarded.
            while ((count = is.read(buff)) != -1 && mIsRunning)
            {
                downloadSize += count;
                out.write(buff, 0, count);
                
                // Updates on the 1st, 21st and 41st buffer and so on, which is at most once per 20
                // full buffers (640 KB).
                if (readCount++ % 20 == 0){
                    mDownloadItem.setDownloadSize (downloadSize);
                    RemoteViews view = getProgressView (mDownloadItem.getName(), mDownloadItem.getSizeText(), mDownloadItem.getProgress());
                    if (view != null)
                    	showNotification (view, mDownloadItem.getName());
                }
            }
            // Closing here and again in finally is harmless, since a second close on these streams
            // has no effect.
            out.close();
            is.close();

            // Only a download that was not stopped gets the completion view.
            if (mIsRunning)
            {
                RemoteViews view = getDownloadDoneView (mDownloadItem.getName());
                if (view != null)
                	showNotification (view, mDownloadItem.getName());
            }
            mIsRunning = false;
        }
        catch (Exception e)
        {
            // Errors are only logged; no failure notification is shown.
            AndroidUtils.log (TAG, e.toString());
        }
        finally
        {
            try
            {
                if (out != null) out.close();
                if (is != null) is.close();
            }
            catch (IOException e)
            {
                AndroidUtils.log (TAG, e.toString());
            }
            if (connection != null) connection.disconnect();
        }
    }
    
    /**
     * Every helper posts under the item's notification id, so each call replaces the previous
     * notification; tapping it opens the activity from getIntentForLatestInfo.
     */
    protected void showNotification(RemoteViews contentView, String tickerText)
    {
    	Notification notice = new Notification (getNotificationIcon(), tickerText, System.currentTimeMillis());
    	notice.contentView = contentView;
        PendingIntent contentIntent = PendingIntent.getActivity (mTaskListener.getContext(), 0,
                new Intent(mTaskListener.getContext(), getIntentForLatestInfo()), PendingIntent.FLAG_IMMUTABLE);
        notice.contentIntent = contentIntent;
        notice.flags = getNotificationFlag();
        notificationManager.notify(mDownloadItem.getNotificationId(), notice);
    }
    
    /**
     * Shows title as the ticker text, and info and expandedInfo as the expanded title and text,
     * with the default icon.
     */
    protected void showNotification(String title, String info, String expandedInfo)
    {
        Notification notice = new Notification(getNotificationIcon(), 
                title, System.currentTimeMillis());
        PendingIntent contentIntent = PendingIntent.getActivity (mTaskListener.getContext(), 0, 
                new Intent(mTaskListener.getContext(), getIntentForLatestInfo()), PendingIntent.FLAG_IMMUTABLE);
              
        notice.setLatestEventInfo(mTaskListener.getContext(), info, expandedInfo, contentIntent);
        notice.flags = getNotificationFlag();
        notificationManager.notify(mDownloadItem.getNotificationId(), notice);
    }
    
    /**
     * Same as the three-argument form, but with a caller-chosen icon.
     */
    protected void showNotification(String title, String info, String expandedInfo, int icon)
    {
        Notification notice = new Notification(icon, title, System.currentTimeMillis());
        PendingIntent contentIntent = PendingIntent.getActivity (mTaskListener.getContext(), 0, 
                new Intent(mTaskListener.getContext(), getIntentForLatestInfo()), PendingIntent.FLAG_IMMUTABLE);
              
        notice.setLatestEventInfo(mTaskListener.getContext(), info, expandedInfo, contentIntent);
        notice.flags = getNotificationFlag();
        notificationManager.notify(mDownloadItem.getNotificationId(), notice);
    }
    
    /**
     * Clearing the flag ends run's copy loop after its current read and suppresses the completion
     * notification.
     */
    public void stop() {
        mIsRunning = false;
        notificationManager.cancel(mDownloadItem.getNotificationId());
    }
}
