/*
 * Checks that NetworkListener is declared for connectivity changes, fetches push tips from the
 * local server through the proxy, and fetches nothing on a second change within the day. The tips
 * AppHelper stores are the shared state: the listener fills them, ESearchRecommand shows the first
 * one as a dialog, and the test empties them before the second check.
 */
package com.calbedor.esog.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.calbedor.esog.ESearchRecommand;
import com.calbedor.esog.Host;
import com.calbedor.esog.R;
import com.calbedor.esog.entity.PushInfoEntity;
import com.calbedor.esog.util.AppHelper;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NetworkListenerTest {

    /**
     * Delivers the broadcast, then polls up to 100 times 50 ms, about 5 seconds, idling the main
     * looper, until stored tips appear; after a timeout it returns the empty list.
     */
    private static ArrayList tipsAfter(Application app, NetworkListener listener) throws Exception {
        listener.onReceive(app, new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        for (int i = 0; i < 100 && new AppHelper(app).getPushTips().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return new AppHelper(app).getPushTips();
    }

    @Test
    public void registeredAndFetchesThePushItemsOnceADay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(standin.MusicServiceStandIn.start(0)));
        // setPackage limits the query to this app, so exactly one receiver must be declared for
        // the action.
        assertEquals(1, app.getPackageManager().queryBroadcastReceivers(
                new Intent("android.net.conn.CONNECTIVITY_CHANGE").setPackage(app.getPackageName()), 0).size());

        ArrayList tips = tipsAfter(app, new NetworkListener());
        assertEquals(3, tips.size());
        assertTrue(((PushInfoEntity) tips.get(0)).getTitle().startsWith("新歌推荐"));
        assertTrue(((PushInfoEntity) tips.get(0)).getContent().length() > 0);

        // the main screen shows them as tips
        new Host().start(new Intent(app, ESearchRecommand.class));
        TextView tip = null;
        // Keeps the last dialog that is still showing and has a tipMessage view.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.tipMessage) != null) {
                tip = dialog.findViewById(R.id.tipMessage);
            }
        }
        PushInfoEntity first = (PushInfoEntity) tips.get(0);
        // The tip text is the title, a newline, then the content.
        assertEquals(first.getTitle() + "\n" + first.getContent(), tip.getText().toString());

        // within the day nothing is fetched again
        new AppHelper(app).savePushTips(new ArrayList());
        Thread.sleep(300);
        // tipsAfter waits its full 5 seconds here and returns the still empty list.
        assertTrue(tipsAfter(app, new NetworkListener()).isEmpty());
    }
}
