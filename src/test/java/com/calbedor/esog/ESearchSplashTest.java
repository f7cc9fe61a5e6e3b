/*
 * Checks the splash flow: it starts the download service, shows a disclaimer on the first run
 * only, then opens the recommend screen. Back on the disclaimer also goes on, and only once.
 * Without a network, a dialog's negative button closes the splash. Each test uses a fresh Host;
 * within the first test, the second launch sees what the first run stored, so no disclaimer shows.
 */
package com.calbedor.esog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ESearchSplashTest {

    @Test
    public void disclaimerOnFirstRunOnlyThenMainScreen() throws Exception {
        Host host = new Host();
        host.launch("ESearchSplash");
        // No looper time has run yet, so the service start comes from the splash's own startup.
        assertEquals("com.calbedor.esog.service.IDownLoadService", shadowOf(RuntimeEnvironment.getApplication())
                .peekNextStartedService().getComponent().getClassName());
        // 2500 ms covers the splash delay before the disclaimer appears.
        host.run(2500);
        ((AlertDialog) Host.dialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Activity main = host.run(300);
        assertEquals(ESearchRecommand.class, main.getClass());

        // a later run goes straight on, with no disclaimer to close
        host.launch("ESearchSplash");
        Activity again = host.run(2500);
        assertEquals(ESearchRecommand.class, again.getClass());
        // A different instance shows that the second launch started a new recommend screen.
        assertNotSame(main, again);
    }

    @Test
    public void backOnTheDisclaimerGoesOnOnce() throws Exception {
        Host host = new Host();
        host.launch("ESearchSplash");
        host.run(2500);
        View window = Host.dialog().getWindow().getDecorView();
        // Both down and up are sent, so the dialog sees a complete Back press.
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(ESearchRecommand.class, host.run(300).getClass());
        // The Back press must start one activity, not two.
        assertEquals(1, host.activities.size());
    }

    @Test
    public void withoutNetworkTheDialogAndNoCloses() throws Exception {
        Host host = new Host();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the splash treat the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity splash = host.launch("ESearchSplash");
        host.run(2500);
        AlertDialog dialog = (AlertDialog) Host.dialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button starts nothing and finishes the splash.
        assertNull(host.run(100));
        assertTrue(splash.isFinishing());
    }
}
