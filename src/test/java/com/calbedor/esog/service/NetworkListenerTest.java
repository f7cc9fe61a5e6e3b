package com.calbedor.esog.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.calbedor.esog.entity.PushInfoEntity;
import com.calbedor.esog.util.AppHelper;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkListenerTest {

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
        assertEquals(1, app.getPackageManager().queryBroadcastReceivers(
                new Intent("android.net.conn.CONNECTIVITY_CHANGE").setPackage(app.getPackageName()), 0).size());

        ArrayList tips = tipsAfter(app, new NetworkListener());
        assertEquals(3, tips.size());
        assertTrue(((PushInfoEntity) tips.get(0)).getTitle().startsWith("新歌推荐"));
        assertTrue(((PushInfoEntity) tips.get(0)).getContent().length() > 0);

        // within the day nothing is fetched again
        new AppHelper(app).savePushTips(new ArrayList());
        Thread.sleep(300);
        assertTrue(tipsAfter(app, new NetworkListener()).isEmpty());
    }
}
