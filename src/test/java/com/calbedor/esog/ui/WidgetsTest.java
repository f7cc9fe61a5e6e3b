/*
 * Exercises four custom widgets on a plain Robolectric activity: CustomerPanel laying out children
 * that cannot all fit, SearchFrame given the same keywords it was built from, DowndloadPathView's
 * up button at the filesystem root, and ProgressBarDialog failing a download. The last test runs
 * its own one-shot HTTP server on a free port and also tries a port with nothing listening.
 */
package com.calbedor.esog.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private final Activity a = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void crowdedPanelStillLaysOut() throws Exception {
        CustomerPanel panel = new CustomerPanel(a);
        // Each child is 200 wide, the panel's full width, and half the screen tall, so three of
        // them overflow the height.
        int w = 200, h = a.getResources().getDisplayMetrics().heightPixels;
        for (int i = 0; i < 3; i++) {
            View word = new View(a);
            word.setMinimumWidth(w);
            word.setMinimumHeight(h / 2);
            panel.addView(word);
        }
        // Raw sizes act as MeasureSpecs with zero mode bits, the UNSPECIFIED mode.
        panel.measure(w, h);
        // on a thread of its own, so a layout that never ends fails the test
        FutureTask<Void> layout = new FutureTask<>(() -> panel.layout(0, 0, w, h), null);
        Thread thread = new Thread(layout);
        // A daemon thread left stuck in layout does not keep the JVM from exiting.
        thread.setDaemon(true);
        thread.start();
        // Throws TimeoutException after 10 seconds, failing the test if layout never returns.
        layout.get(10, TimeUnit.SECONDS);
        // Since each child fills the width, the third must start a new row at left 0.
        assertEquals(0, panel.getChildAt(2).getLeft());
    }

    @Test
    public void sameHotWordsAgainStayShown() {
        SearchFrame frame = new SearchFrame(a);
        ArrayList words = new ArrayList(Arrays.asList("风中的公路", "Paper Skies"));
        // The same list is passed to initPanels and setKeywords.
        frame.initPanels(words);
        frame.setKeywords(words);
        // The list given in must still hold both words, and the first panel must still show
        // children.
        assertEquals(2, words.size());
        assertTrue(((CustomerPanel) frame.getChildAt(0)).getChildCount() > 0);
    }

    @Test
    public void upFromTheRootStaysThere() {
        // A download path of "/" makes the view start at the root.
        a.getSharedPreferences("esogosplash_downloadpath", Context.MODE_PRIVATE).edit()
                .putString("downloadpath", "/").commit();
        DowndloadPathView view = new DowndloadPathView(a);
        view.upLayout.performClick();
        // Going up from "/" leaves rootPath at "/".
        assertEquals("/", view.rootPath);
    }

    @Test
    public void failedUpdateDownloadIsReported() throws IOException {
        // Port 0 lets the system pick a free port.
        ServerSocket server = new ServerSocket(0);
        new Thread(() -> {
            try (Socket s = server.accept()) {
                // Reads the request once, up to 4096 bytes, before replying.
                s.getInputStream().read(new byte[4096]);
                // An HTTP/1.0 reply with no Content-Length and a three-byte body.
                s.getOutputStream().write("HTTP/1.0 200 OK\r\n\r\napk".getBytes());
            } catch (IOException e) {
                // the test fails on the dialog
            }
        }).start();
        // no server on port 1; then a reply without a length
        for (String url : new String[] {"http://127.0.0.1:1/esog.apk",
                "http://127.0.0.1:" + server.getLocalPort() + "/esog.apk"}) {
            // Resetting makes the checked toast the one from this round.
            ShadowToast.reset();
            ProgressBarDialog dialog = new ProgressBarDialog(a);
            dialog.setDownloadInfo(url, a.getCacheDir() + "/");
            dialog.show();
            dialog.startDownload();
            // Idles the main looper for up to 5 seconds while the dialog still shows.
            for (long end = System.currentTimeMillis() + 5000; dialog.isShowing() && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(url, dialog.isShowing());
            // Both a refused connection and a reply without a length must end in this failure
            // toast.
            assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        }
        server.close();
    }
}
