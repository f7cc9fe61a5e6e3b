/*
 * Runs MyAnalysisDataThread against pages from a local server, reached through an HTTP proxy
 * setting made once for the class, and checks what reaches its Handler. run starts one thread per
 * call, joins it, then idles the main looper so every message it sent is delivered, returning them
 * as what and obj pairs in order. List types send a Bundle holding a "list" entry, search types
 * send the ArrayList itself, and type 101 sends three messages.
 */
package com.calbedor.esog.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calbedor.esog.entity.AnalysisEntity;
import com.calbedor.esog.entity.AnanlysisGoogle;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyAnalysisDataThreadTest {

    @BeforeClass
    public static void standIn() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(standin.MusicServiceStandIn.start(0)));
    }

    /** Runs one thread and returns the messages its handler got on the main looper (what, obj). */
    private static List<Object[]> run(int type, String keyword, String url) throws InterruptedException {
        final List<Object[]> got = new ArrayList<>();
        // Bound to the main looper, so messages wait until the looper is idled.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                got.add(new Object[] {msg.what, msg.obj});
            }
        };
        MyAnalysisDataThread thread = new MyAnalysisDataThread(RuntimeEnvironment.getApplication(), handler, type);
        thread.setKeyword(keyword);
        thread.setUrl(url);
        thread.start();
        // Joining first means every message has been sent before any is delivered.
        thread.join();
        shadowOf(Looper.getMainLooper()).idle();
        return got;
    }

    private static ArrayList list(Object[] message) {
        // List pages wrap their rows in a Bundle under "list".
        return (ArrayList) ((Bundle) message[1]).getSerializable("list");
    }

    @Test
    public void listPagesReachTheHandler() throws Exception {
        Object[] top100 = run(1, null, null).get(0);
        // The message what equals the type, 1.
        assertEquals(1, top100[0]);
        AnalysisEntity first = (AnalysisEntity) list(top100).get(0);
        assertEquals("雨后的街", first.getMusicName());
        assertEquals("林小雨", first.getSinger());
        assertEquals("趋势：上升", first.getTrend());

        AnalysisEntity singer = (AnalysisEntity) list(run(3, null, null).get(0)).get(0);
        assertEquals("林小雨", singer.getSinger());
        // Singer list rows carry a singer but no song name.
        assertNull(singer.getMusicName());

        // the jinqu page holds three lists: type 6 gets only its own
        Object[] western = run(6, null, null).get(0);
        // what again equals the type, 6.
        assertEquals(6, western[0]);
        for (Object song : list(western)) {
            // Every row must come from type 6's own list, so rows from the page's other two lists
            // would fail here.
            assertEquals(true, ((AnalysisEntity) song).getSinger().matches("Luna Grey|The Paper Kites Club"));
        }

        // The singer's description URL from the type 3 result drives type 101.
        List<Object[]> singerPage = run(101, null, singer.getSingerDescriptionUrl());
        // Message 0 is a list of three rows, message 1 a Bundle with the description, message 2 a
        // Bundle with non-empty "bitBy" bytes.
        assertEquals(3, ((ArrayList) singerPage.get(0)[1]).size());
        assertEquals("清新民谣女声，擅长钢琴弹唱。", ((Bundle) singerPage.get(1)[1]).getString("singerDescription"));
        assertEquals(true, ((Bundle) singerPage.get(2)[1]).getByteArray("bitBy").length > 0);
    }

    @Test
    public void searchesReachTheHandler() throws Exception {
        // Type 10 sends its ArrayList directly as obj.
        Object[] songs = run(10, "Luna Grey", null).get(0);
        assertEquals(10, songs[0]);
        assertEquals(3, ((ArrayList) songs[1]).size());
        // The category name joins title and singer with an underscore, the same form the download
        // names use.
        assertEquals("Harbor Lights_Luna Grey", ((AnalysisEntity) ((ArrayList) songs[1]).get(0)).getCategoryName());

        // Type 12 gives AnanlysisGoogle rows whose singers are a list.
        Object[] google = run(12, "北方以北", null).get(0);
        assertEquals(12, google[0]);
        AnanlysisGoogle row = (AnanlysisGoogle) ((ArrayList) google[1]).get(0);
        assertEquals("北方以北", row.getName());
        assertEquals("陈北风", row.getSinger().get(0));

        // A search with no match still sends a message, with an empty list.
        assertEquals(0, ((ArrayList) run(10, "no such song", null).get(0)[1]).size());
    }
}
