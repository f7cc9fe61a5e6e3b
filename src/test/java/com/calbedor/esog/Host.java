/*
 * Runs the Android system's side of the app for Robolectric tests. The constructor mounts external
 * storage, starts the local music server and points the JVM's HTTP proxy at it, fakes media
 * durations, and creates and registers the app's bindable services. launch and start push
 * activities onto activities. run lets real time pass while calling follow, which turns the
 * intents the app queued on the shadow application into service and activity lifecycle calls. top,
 * dialog and window then read what is on top.
 */
package com.calbedor.esog;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.PopupWindow;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * The parts of the Android host that Robolectric leaves to a runner: external storage mounted, the
 * proxy setting pointing the app's addresses at the stand-in music service, a media decoder, and
 * the activities and services that the app starts, binds or stops, which are started and destroyed
 * here as the system would.
 */
public final class Host {

    /** Activities started and not finished, the top one last. */
    public final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    /** Services created and not stopped, one per class. */
    public final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    private final Application app = RuntimeEnvironment.getApplication();

    /** Sets up storage, the stand-in (started once per JVM), the proxy setting and the decoder. */
    public Host() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The port comes from the system property standin.port, or 0 when it is unset; the port
        // that start returns is the one written to the proxy setting.
        int port = standin.MusicServiceStandIn.start(Integer.getInteger("standin.port", 0));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        // Every data source reports a 30000 ms duration and prepares with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        for (String name : new String[] {"service.IDownLoadService", "service.EsogAudioPlayService"}) {
            try {
                Class<?> cls = Class.forName("com.calbedor.esog." + name);
                Intent intent = new Intent(app, cls);
                // The service is created now, before any activity, and its binder is registered,
                // so a later bindService with an equal intent reaches this same instance.
                IBinder binder = service(cls, intent).get().onBind(intent);
                shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                        intent, new ComponentName(app, cls), binder);
            } catch (ClassNotFoundException e) {
                // not in the build yet
            }
        }
    }

    @SuppressWarnings("unchecked")
    private ServiceController<? extends Service> service(Class<?> cls, Intent intent) {
        // There is one controller per class; the intent only matters when the service is first
        // created, and later starts pass their own intent through withIntent.
        return services.computeIfAbsent(cls, c ->
                Robolectric.buildService((Class<? extends Service>) c, intent).create());
    }

    /** Launches an activity of this package the way the launcher does. */
    public Activity launch(String simpleName) throws ClassNotFoundException {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, "com.calbedor.esog." + simpleName);
        return start(intent);
    }

    /** Creates, starts and resumes the activity an intent names, on top of the others. */
    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>)
                    Class.forName(intent.getComponent().getClassName());
            if (!activities.isEmpty()) {
                // The current top gets onPause and onStop before the new activity is set up, as
                // when another activity covers it.
                activities.get(activities.size() - 1).pause().stop();
            }
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(cls, intent).setup();
            activities.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The activity on top. */
    public Activity top() {
        return activities.get(activities.size() - 1).get();
    }

    /**
     * Lets the given real time pass while the main looper runs (its clock advances with it), and
     * starts each activity and service that the app asks for; finished activities are destroyed
     * and the one below comes back.
     */
    public Activity run(long millis) {
        // Real time bounds the loop so that the app's threads, which sleep for real (see
        // RealSleep), get their turn; the body runs at least once, so run(0) still makes one pass.
        long end = System.currentTimeMillis() + millis;
        do {
            // Each pass moves the main looper's clock 100 ms and runs what falls due; follow then
            // handles what that work started.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            follow();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        follow();
        return activities.isEmpty() ? null : top();
    }

    /**
     * All stop requests queued so far are handled before any start request, whatever order the app
     * made them in; after that, started activities are pushed, and finishing ones are removed
     * last.
     */
    private void follow() {
        Intent next;
        while ((next = shadowOf(app).getNextStoppedService()) != null) {
            for (Class<?> cls : new ArrayList<>(services.keySet())) {
                if (next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())) {
                    services.remove(cls).destroy();
                }
            }
        }
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            // Intents for other packages are taken off the queue and ignored.
            if (next.getComponent() != null
                    && next.getComponent().getPackageName().equals(app.getPackageName())) {
                try {
                    // Delivers onStartCommand with flags 0 and start id 1 on every start.
                    service(Class.forName(next.getComponent().getClassName()), next)
                            .withIntent(next).startCommand(0, 1);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null
                    && next.getComponent().getPackageName().equals(app.getPackageName())) {
                start(next);
            }
        }
        boolean changed = false;
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).get().isFinishing()) {
                ActivityController<? extends Activity> gone = activities.remove(i);
                // The removed entry was on top exactly when its index equals the new size. With
                // [A, B, C] and C finishing, i = 2 and the size becomes 2, so C is paused first
                // and changed is set, which brings B back.
                if (i == activities.size()) {
                    gone.pause();
                }
                gone.stop().destroy();
                changed |= i == activities.size();
            }
        }
        if (changed && !activities.isEmpty()) {
            ActivityController<? extends Activity> back = activities.get(activities.size() - 1);
            // This is the path of a stopped activity returning to the foreground; it runs only
            // when the top activity was removed.
            back.restart().start().resume();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's threads pace themselves with SystemClock.sleep, which sleeps for real here (robolectric.properties). */
    @Implements(SystemClock.class)
    public static class RealSleep extends ShadowPausedSystemClock {
        /**
         * Sleeps the calling thread in real time; an interrupt ends the sleep early and sets the
         * flag again.
         */
        @Implementation
        protected static void sleep(long millis) {
            try {
                Thread.sleep(millis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The dialog shown on top of the activity, the latest that is showing, or null. */
    public static Dialog dialog() {
        // The list can hold dialogs that are no longer showing; scanning from the newest returns
        // the latest one still showing.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The root view of the window on top: the showing popup window, else the dialog, else the activity. */
    public View window() {
        // Only the latest popup is looked at; if it has been dismissed, the dialog or the activity
        // is used instead.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            return popup.getContentView().getRootView();
        }
        Dialog dialog = dialog();
        // Without a showing dialog this falls back to top(), so an activity must be on the stack.
        return (dialog != null ? dialog.getWindow() : top().getWindow()).getDecorView();
    }
}
