/*
 * Queues song downloads and runs up to threadLimit of them at once, each on its own
 * MyDownLoadThread, behind the binder returned from onBind. The three add calls (addTask,
 * addDownload, startDownload) append entries to pendingEntries, then admit from its head while
 * fewer than threadLimit names are active. Each admitted name is registered in keySet, activeKeys
 * and threads together before its thread starts. Query calls look a name up in threads and fall
 * back to zero or an empty value for unknown names. Cancel, pause and stop calls interrupt threads
 * and trim the maps, and changes are announced with an action.download_add or
 * action.download_complete broadcast.
 */
package com.calbedor.esog.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.widget.Toast;

import com.calbedor.esog.entity.AnalysisEntity;
import com.calbedor.esog.util.ActivityHelper;
import com.calbedor.esog.util.LogUtil;
import com.calbedor.esog.util.MyDownLoadThread;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import unnamed.CateHelper;

/**
 * Download service bound through a DownloadService.Stub. pendingEntries is the FIFO queue of
 * entries waiting to run, activeKeys holds the run names currently admitted, threads maps a run
 * name to its MyDownLoadThread, and keySet records the run names admitted and not yet ended or
 * removed.
 */
public class IDownLoadService extends Service {
    private static String TAG = "IDownLoadService";
    /**
     * Names in admission order, with index 0 being the one startNextDownload starts. The add paths
     * put a name here and in threads together, and pauseAll, stopQueue and startNextDownload look
     * each name up in threads.
     */
    Vector activeKeys;
    private DownloadService.Stub binder;
    /**
     * Set only by startNextDownload and reset to empty by startQueue. getCurrentTask reports it
     * only while its thread is still in threads.
     */
    String currentKey;
    /**
     * Names are admitted only while activeKeys.size() is below this value. It starts at 3,
     * onCreate replaces it from the preferences, and setThreadCount can change it at any time.
     */
    int threadLimit;
    Set keySet;
    private CateHelper cateHelper;
    Handler handler;
    int counter;
    Map threads;
    Vector pendingEntries;
    private NotificationManager nManager;
    private ScreenStateReceiver screenStateReceiver;
    /**
     * Set from the screen_state extra on each onStart and returned by isBusy.
     */
    boolean screenOn;

    public IDownLoadService() {
        super();
        keySet = new HashSet();
        activeKeys = new Vector();
        threads = new HashMap();
        counter = 0;
        currentKey = "";
        pendingEntries = new Vector();
        cateHelper = new CateHelper();

        threadLimit = 3;

        // Handler is assigned after the stub is built. This works because the stub reads
        // service.handler only when a call runs, not at construction.
        binder = new DownloadService.Stub() {

            private IDownLoadService service = IDownLoadService.this;

            // Appends every entry of the Serializable Vector stored under the "list" extra, then
            // runs one admission pass from the head of pendingEntries. The intent must carry
            // extras; otherwise getExtras returns null and the call fails.
            @Override
            public final void addTask(Intent intent) {
                Bundle extra = intent.getExtras();
                Vector list = (Vector) extra.getSerializable("list");
                service.pendingEntries.addAll(list);
                LogUtil.debug("lyl", "size is " + service.pendingEntries.size());
                // The firstDownload flag in the esogosplash preferences is shared by all three add
                // paths, so the long toast shows only once, on the first add through any of them.
                // commit writes the flag synchronously before the toast is built.
                if (service.getSharedPreferences("esogosplash", MODE_PRIVATE)
                        .getInt("firstDownload", 0) == 0) {
                    service.getSharedPreferences("esogosplash", MODE_PRIVATE).edit()
                            .putInt("firstDownload", 1).commit();
                    Toast
                            .makeText(
                                    service,
                                    "\u672c\u5e94\u7528\u6700\u591a\u652f\u63013\u9996\u6b4c\u66f2\u7684\u540c\u65f6\u4e0b\u8f7d\uff0c\u6279\u91cf\u4e0b\u8f7d\u6b4c\u66f2\u5c06\u6309\u987a\u5e8f\u52a0\u5165\u4e0b\u8f7d\u961f\u5217\uff0c\u4e0b\u8f7d\u4f1a\u6d88\u8017\u4e00\u4e9b\u6d41\u91cf\uff0c\u5efa\u8bae\u5728WIFI\u73af\u5883\u4e0b\u8fdb\u884c\u4e0b\u8f7d\u3002",
                                    Toast.LENGTH_LONG)
                            .show();

                }
                // Empty here only when the Vector under "list" was itself empty.
                if (service.pendingEntries.size() == 0) {
                    LogUtil.info("lzq", "secondArray中没有数据");
                }
                else if ((service.activeKeys.size() <= service.threadLimit)
                        && (service.activeKeys.size() != service.threadLimit)) {
                    // The two tests above together mean activeKeys.size() < threadLimit. The count
                    // is the free slots capped by the queue length: with threadLimit 3, two active
                    // names and five pending it is min(1, 5) = 1; with none active and two pending
                    // it is min(3, 2) = 2.
                    int startNextCount = service.threadLimit - service.activeKeys.size() > service.pendingEntries
                            .size() ? service.pendingEntries.size()
                            : service.threadLimit - service.activeKeys.size();
                    for (int i = 0; i < startNextCount; i++) {
                        AnalysisEntity entry = (AnalysisEntity) service.pendingEntries
                                .get(0);

                        // This run name is the key in keySet, activeKeys and threads. A null
                        // singer concatenates as the text null, so "Song" with no singer becomes
                        // "Song_null".
                        String runName = entry.getMusicName() + "_"
                                + entry.getSinger();

                        String categoryPath = entry.getCategoryPath();
                        // A null category path becomes empty before it reaches the thread
                        // constructor.
                        if (categoryPath == null)
                            categoryPath = "";
                        MyDownLoadThread t = new MyDownLoadThread(runName,
                                categoryPath);
                        if (entry.getGoogleSongsId() != null) {
                            t.setGoogleSongsId(entry.getGoogleSongsId());
                        }
                        if (entry.getSinger() != null) {
                            t.setSinger(entry.getSinger());
                        }
                        t.setContext(service);
                        t.setDownloadingStatesListener(new DownloadStateListener(
                                service));
                        // The head entry is removed before the duplicate test. A duplicate
                        // therefore leaves the queue for good instead of waiting for its name to
                        // free up.
                        service.pendingEntries.remove(0);
                        // keySet.add is false for a name admitted before whose download has not
                        // ended or been removed (removeDownload). A duplicate still uses one of
                        // this call's startNextCount iterations and only signals the handler with
                        // message 0.
                        if (service.keySet.add(runName)) {
                            // All three structures are updated before start, so a status query
                            // made as the thread begins already finds it.
                            service.threads.put(runName, t);
                            service.activeKeys.add(runName);
                            ActivityHelper
                                    .getInstance(service)
                                    .add(entry.getMusicName() + " "
                                            + entry.getSinger());
                            t.start();
                        } else {
                            service.handler.sendEmptyMessage(0);
                        }
                    }
                    // Sent once per admission pass, even when every admitted entry turned out to
                    // be a duplicate.
                    service.sendBroadcast(new Intent("action.download_add"));
                } else {
                    LogUtil.info("lzq", "队列满了");
                }

            }

            // Only a thread that reports isDownloading is interrupted and dropped from threads; a
            // stopped one stays in threads. The name always leaves activeKeys but stays in keySet,
            // so the song is refused as a duplicate until removeDownload runs. Nothing is admitted
            // from pendingEntries here.
            @Override
            public final void cancelTask(String runName) {
                MyDownLoadThread thread = ((MyDownLoadThread) service.threads
                        .get(runName));
                if (thread != null) {
                    if (thread.isDownloading()) {
                        thread.interrupt();
                        service.threads.remove(runName);
                        LogUtil.info("run", "stopDL invoked");
                    } else {
                        LogUtil.debug("lyl", "thread already stopped");
                    }
                }
                service.activeKeys.remove(runName);
                // Example: cancelling the only downloading song with nothing pending leaves
                // threads empty, so download_complete is sent. Any remaining thread or pending
                // entry gives download_add.
                if ((service.threads.size() == 0)
                        && (service.pendingEntries.size() == 0)) {
                    Intent intent = new Intent("action.download_complete");
                    service.sendBroadcast(intent);
                } else {
                    Intent intent = new Intent("action.download_add");
                    service.sendBroadcast(intent);
                }
            }

            // keySet and pendingEntries are kept, so paused names are refused as duplicates until
            // removeDownload clears them.
            @Override
            public final void pauseAll() {
                // Each running thread is interrupted and stops after its current chunk.
                for (int i = 0; i < service.activeKeys.size(); i++) {
                    ((MyDownLoadThread) service.threads.get(service.activeKeys.get(i))).interrupt();
                }
                // Cleared only after the loop, because the loop finds each thread in threads by
                // its name in activeKeys.
                service.threads.clear();
                service.activeKeys.clear();
            }

            @Override
            public final void startQueue() {
                // Resets the running state only. pendingEntries and keySet are kept, so names
                // already admitted cannot be admitted again until their downloads end.
                service.activeKeys = new Vector();
                service.threads = new HashMap();
                service.counter = 0;
                service.currentKey = "";
            }

            @Override
            public final void removeTask(String runName) {
                service.removeDownload(runName);
            }

            // Interrupts every active thread and empties threads, activeKeys and pendingEntries,
            // then always broadcasts download_complete. keySet is not cleared, so stopped names
            // still count as duplicates on the next add.
            @Override
            public final void stopQueue() {
                for (int i = 0; i < service.activeKeys.size(); i++) {

                    ((MyDownLoadThread) service.threads.get(service.activeKeys
                            .get(i))).interrupt();
                }
                service.threads.clear();
                service.activeKeys.clear();
                service.pendingEntries.clear();
                Intent intent = new Intent("action.download_complete");
                service.sendBroadcast(intent);
                LogUtil.debug("lyl", "delet all ");

            }

            // Unknown names, including ones already cancelled or cleared, give 0.
            @Override
            public final long getDownloadedBytes(String runName) {
                return service.threads.containsKey(runName) ? ((MyDownLoadThread) service.threads
                        .get(runName)).getDownloadedBytes()
                        : 0L;
            }

            // Passes at most the first three active names to startDownload; this is a fixed cap
            // that does not depend on threadLimit. With five active names, runloop is 3 and names
            // 0 to 2 are passed. The size test holds whenever activeKeys is non-null, because
            // runloop never exceeds its size.
            @Override
            public final void clearCompleted() {
                int limit = 3;
                int runloop = Math.min(service.activeKeys.size(), limit);
                if (service.activeKeys != null && service.activeKeys.size() >= runloop) {
                    for (int i = 0; i < runloop; i++) {
                        service.startDownload((String) service.activeKeys.get(i));
                    }
                }
            }

            // Returns empty once currentKey's thread has left threads, for example after pauseAll,
            // stopQueue or a cancel.
            @Override
            public final String getCurrentTask() {
                return service.threads.containsKey(service.currentKey) ? service.currentKey
                        : "";
            }

            // A name with no thread in threads reports false.
            @Override
            public final boolean isDownloading(String runName) {
                return service.threads.get(runName) != null ? ((MyDownLoadThread) service.threads
                        .get(runName)).isDownloading() : false;
            }

            // Only the head of activeKeys is started and becomes currentKey. Other active names
            // are not touched.
            @Override
            public final void resumeAll() {
                service.startNextDownload();
            }

            @Override
            public final List getDownloadList() {
                return service.activeKeys;
            }

            // Unknown names report 0 progress.
            @Override
            public final int getProgress(String runName) {
                MyDownLoadThread thread = ((MyDownLoadThread) service.threads
                        .get(runName));
                if (thread != null)
                    return thread.getProgress();
                else
                    return 0;
            }

            @Override
            public final void resetAll() {
            }

            @Override
            public final void cancelAll() {
                for (int i = 0; i < service.activeKeys.size(); i++) {
                    ((MyDownLoadThread) service.threads.get(service.activeKeys.get(i)))
                            .interrupt();
                }
            }

            // Returns the screen_state extra from the last onStart, which is false until onStart
            // has run.
            @Override
            public final boolean isBusy() {
                return screenOn;
            }

            // Builds one entry from a combined name and a song id, then runs the same admission
            // pass as addTask. The category path is always empty on this path.
            @Override
            public void addDownload(String googleSongsName,
                                    String googleSongsId) {
                AnalysisEntity entry = new AnalysisEntity();
                // The name is split at its first "_", so the run name built from the getters
                // gives it back whole. A name without "_" keeps a null singer.
                String[] songs = googleSongsName.split("_", 2);
                entry.setMusicName(songs[0]);
                if (songs.length == 2) {
                    entry.setSinger(songs[1]);
                    entry.setCategoryPath("");
                }
                entry.setCategoryPath("");
                entry.setGoogleSongsId(googleSongsId);
                // Appended at the tail, so it is admitted only after the entries already waiting.
                service.pendingEntries.add(entry);
                LogUtil.debug("lyl", "size is " + service.pendingEntries.size());
                if (service.getSharedPreferences("esogosplash", MODE_PRIVATE)
                        .getInt("firstDownload", 0) == 0) {
                    service.getSharedPreferences("esogosplash", MODE_PRIVATE).edit()
                            .putInt("firstDownload", 1).commit();
                    Toast
                            .makeText(
                                    service,
                                    "\u672c\u5e94\u7528\u6700\u591a\u652f\u63013\u9996\u6b4c\u66f2\u7684\u540c\u65f6\u4e0b\u8f7d\uff0c\u6279\u91cf\u4e0b\u8f7d\u6b4c\u66f2\u5c06\u6309\u987a\u5e8f\u52a0\u5165\u4e0b\u8f7d\u961f\u5217\uff0c\u4e0b\u8f7d\u4f1a\u6d88\u8017\u4e00\u4e9b\u6d41\u91cf\uff0c\u5efa\u8bae\u5728WIFI\u73af\u5883\u4e0b\u8fdb\u884c\u4e0b\u8f7d\u3002",
                                    Toast.LENGTH_LONG)
                            .show();

                }
                if (service.pendingEntries.size() == 0) {
                    LogUtil.info("lzq", "secondArray中没有数据");
                }
                else if ((service.activeKeys.size() <= service.threadLimit)
                        && (service.activeKeys.size() != service.threadLimit)) {
                    // Same free-slot count as in addTask: the smaller of threadLimit minus active
                    // names and the pending count.
                    int startNextCount = service.threadLimit - service.activeKeys.size() > service.pendingEntries
                            .size() ? service.pendingEntries.size()
                            : service.threadLimit - service.activeKeys.size();
                    for (int i = 0; i < startNextCount; i++) {
                        AnalysisEntity next = (AnalysisEntity) service.pendingEntries
                                .get(0);

                        String runName = next.getMusicName() + "_"
                                + next.getSinger();

                        String categoryPath = next.getCategoryPath();
                        if (categoryPath == null)
                            categoryPath = "";
                        MyDownLoadThread t = new MyDownLoadThread(runName,
                                categoryPath);
                        if (next.getGoogleSongsId() != null) {
                            t.setGoogleSongsId(next.getGoogleSongsId());
                        }
                        if (next.getSinger() != null) {
                            t.setSinger(next.getSinger());
                        }
                        t.setContext(service);
                        t.setDownloadingStatesListener(new DownloadStateListener(
                                service));
                        service.pendingEntries.remove(0);
                        if (service.keySet.add(runName)) {
                            service.threads.put(runName, t);
                            service.activeKeys.add(runName);
                            ActivityHelper
                                    .getInstance(service)
                                    .add(next.getMusicName() + " "
                                            + next.getSinger());
                            t.start();
                        } else {
                            service.handler.sendEmptyMessage(0);
                        }
                    }
                    service.sendBroadcast(new Intent("action.download_add"));
                } else {
                    LogUtil.info("lzq", "队列满了");
                }

            }

            // Same as addDownload, but the category path comes from the caller and no song id is
            // set on the entry. Because of that, the thread below receives no song id.
            @Override
            public void startDownload(String runName,
                                      String googleSongsId, int albumId, String categoryPath) {
                AnalysisEntity entry = new AnalysisEntity();// 初始化分析实体
                // Split at the first "_" as in addDownload. The first part is the music name and
                // any remainder is the singer.
                String[] songs = runName.split("_", 2);
                entry.setMusicName(songs[0]);
                if (songs.length == 2) {
                    entry.setSinger(songs[1]);
                    entry.setCategoryPath(categoryPath);
                }
                entry.setCategoryPath(categoryPath);
                service.pendingEntries.add(entry);
                LogUtil.debug("lyl", "size is " + service.pendingEntries.size());
                if (service.getSharedPreferences("esogosplash", MODE_PRIVATE)
                        .getInt("firstDownload", 0) == 0) {
                    service.getSharedPreferences("esogosplash", MODE_PRIVATE).edit()
                            .putInt("firstDownload", 1).commit();
                    Toast
                            .makeText(
                                    service,
                                    "\u672c\u5e94\u7528\u6700\u591a\u652f\u63013\u9996\u6b4c\u66f2\u7684\u540c\u65f6\u4e0b\u8f7d\uff0c\u6279\u91cf\u4e0b\u8f7d\u6b4c\u66f2\u5c06\u6309\u987a\u5e8f\u52a0\u5165\u4e0b\u8f7d\u961f\u5217\uff0c\u4e0b\u8f7d\u4f1a\u6d88\u8017\u4e00\u4e9b\u6d41\u91cf\uff0c\u5efa\u8bae\u5728WIFI\u73af\u5883\u4e0b\u8fdb\u884c\u4e0b\u8f7d\u3002",
                                    Toast.LENGTH_LONG)
                            .show();
                }
                if (service.pendingEntries.size() == 0) {
                    LogUtil.info("lzq", "secondArray中没有数据");
                }
                else if ((service.activeKeys.size() <= service.threadLimit)
                        && (service.activeKeys.size() != service.threadLimit)) {
                    int startNextCount = service.threadLimit - service.activeKeys.size() > service.pendingEntries
                            .size() ? service.pendingEntries.size()
                            : service.threadLimit - service.activeKeys.size();
                    for (int i = 0; i < startNextCount; i++) {
                        AnalysisEntity next = (AnalysisEntity) service.pendingEntries.get(0);

                        // For a name that was split in two, this rebuilds runName exactly. A name
                        // without "_" gets "_null" appended.
                        String name = next.getMusicName() + "_"
                                + next.getSinger();

                        String path = next.getCategoryPath();
                        if (path == null) {
                            path = "";
                        }
                        MyDownLoadThread t = new MyDownLoadThread(name,
                                path);
                        if (next.getGoogleSongsId() != null) {
                            t.setGoogleSongsId(next.getGoogleSongsId());
                        }
                        if (next.getSinger() != null) {
                            t.setSinger(next.getSinger());
                        }
                        t.setContext(service);
                        t.setDownloadingStatesListener(new DownloadStateListener(
                                service));
                        service.pendingEntries.remove(0);
                        if (service.keySet.add(name)) {
                            service.threads.put(name, t);
                            service.activeKeys.add(name);
                            ActivityHelper
                                    .getInstance(service)
                                    .add(next.getMusicName() + " "
                                            + next.getSinger());
                            t.start();
                        } else {
                            service.handler.sendEmptyMessage(0);
                        }
                    }
                    service.sendBroadcast(new Intent("action.download_add"));
                } else {
                    LogUtil.info("lzq", "队列满了");
                }

            }

            @Override
            public String getSpeedText(String runName) {
                // Unknown names give the fixed text 0 kb/s.
                return service.threads.containsKey(runName) ? ((MyDownLoadThread) service.threads  //根据runName显示下载速度(用string显示)
                        .get(runName)).getSpeedText()
                        : "0 kb/s";
            }

            @Override
            public long getContentLength(String runName) {     //根据runName获取下载的总字节数

                return service.threads.containsKey(runName) ? ((MyDownLoadThread) service.threads
                        .get(runName)).getContentLength()
                        : 0L;
            }

            @Override
            public String[] getSavedFiles() {
                return null;
            }

            // Takes effect on the next admission pass only. Lowering n below activeKeys.size()
            // stops no running thread, but nothing new is admitted until the active count falls
            // below n. The value is not written back to the preference read in onCreate.
            @Override
            public void setThreadCount(int n) {
                threadLimit = n;
                LogUtil.debug("lyl", "thread count is " + n);
            }
        };
        // The add paths send message 0 to this handler once for each duplicate name.
        handler = new DownloadHandler(this);


    }

    /**
     * Every bind receives the same stub, which was created in the constructor.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }


    @Override
    public boolean onUnbind(Intent intent) {
        LogUtil.debug("lyl", "service onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The thread count is stored as a string preference. A missing key gives 3, and a
        // non-numeric value makes parseInt throw NumberFormatException, which fails onCreate.
        threadLimit = Integer.parseInt(getSharedPreferences("com.calbedor.esog_preferences", MODE_WORLD_READABLE).getString("set_threadcount", "3"));
        screenStateReceiver = new ScreenStateReceiver();
        // Screen on and off broadcasts reach only receivers registered at run time, so the
        // receiver is registered here and unregistered in onDestroy.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(screenStateReceiver, filter);
        nManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.info(TAG, "服务即将关闭");
        ActivityHelper.getInstance(this);
        ActivityHelper.release();
        // Pairs with the registration in onCreate. Unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        unregisterReceiver(screenStateReceiver);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // A missing intent (a restart after the process was killed) or "screen_state" extra
        // counts as false.
        screenOn = intent != null && intent.getBooleanExtra("screen_state", false);


    }

    /**
     * Starts the thread of the first active key unless it was started already, records it as
     * currentKey, and names it in the broadcast. It returns quietly when nothing is active.
     */
    public final void startNextDownload() {
        // The head name must have a thread in threads, which holds because every path that removes
        // a name from threads also removes it from activeKeys. Otherwise getState would be called
        // on null.
        if (activeKeys != null) {
            if (activeKeys.size() <= 0)
                return;
            String runName = (String) activeKeys.get(0);
            MyDownLoadThread firstAliveThread = ((MyDownLoadThread) threads.get(runName));
            // Starting a Thread twice throws IllegalThreadStateException, so only a thread still
            // in the NEW state is started.
            if (firstAliveThread.getState() == Thread.State.NEW)
                firstAliveThread.start();
            currentKey = runName;
            LogUtil.debug("run", "startDownloadS==>currentAlive="
                    + currentKey);
            Intent intent = new Intent("action.download_add");
            // The runname extra tells receivers which song was started. startDownload sends the
            // same action without this extra.
            intent.putExtra("runname", runName);
            sendBroadcast(intent);
        }
    }

    /**
     * The name leaves keySet as well, so a removed, cancelled or finished song can be added again.
     */
    public final void removeDownload(String runName) {
        // Only the bookkeeping is dropped; the thread itself is not interrupted here.
        threads.remove(runName);
        activeKeys.remove(runName);
        keySet.remove(runName);
    }

    /**
     * Unlike startNextDownload, this leaves currentKey unchanged and sends the broadcast without a
     * run name. A thread started already is left as it is.
     */
    public final void startDownload(String runName) {
        MyDownLoadThread thread = ((MyDownLoadThread) threads
                .get(runName));
        // Uses the same NEW-state guard as startNextDownload. runName must already have a thread
        // in threads.
        if (thread.getState() == Thread.State.NEW)
            thread.start();
        LogUtil.debug("run", "startDownloadS==>currentAlive=" + currentKey);
        Intent intent = new Intent("action.download_add");
        sendBroadcast(intent);
    }
}
