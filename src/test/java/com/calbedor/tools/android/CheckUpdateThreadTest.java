/*
 * Runs CheckUpdateThread against the local server through the proxy and checks that the reply text
 * reaches the listener exactly once, and that cancelling before start keeps the listener from
 * being called.
 */
package com.calbedor.tools.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calbedor.tools.UrlConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CheckUpdateThreadTest {

    /**
     * Builds a fresh thread per call; the listener appends each result, and join gives up after 10
     * seconds.
     */
    private List<String> check(boolean cancel) throws InterruptedException {
        List<String> results = new ArrayList<>();
        CheckUpdateThread thread = new CheckUpdateThread(RuntimeEnvironment.getApplication(),
                UrlConfig.MOBILE_UPDATE_URL, UrlConfig.VERSION_FILE, "esog");
        thread.setCheckUpdateListener(results::add);
        if (cancel)
            thread.cancel();
        thread.start();
        thread.join(10000);
        return results;
    }

    @Test
    public void answerReachesTheListenerUnlessCancelled() throws Exception {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(standin.MusicServiceStandIn.start(0)));
        List<String> results = check(false);
        assertEquals(1, results.size());
        // The reply must name "esog", the name passed to the thread.
        assertTrue(results.get(0), results.get(0).contains("<name>esog</name>"));
        assertTrue(check(true).isEmpty());
    }
}
