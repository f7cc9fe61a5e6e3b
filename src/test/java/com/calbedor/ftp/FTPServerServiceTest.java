/*
 * Starts FTPServerService under Robolectric, downloads a file over FTP with java.net.URL's ftp
 * handler, and checks FTPServerService.getWifiIp before and after a Wi-Fi connection is set on the
 * shadowed WifiManager. The stored download path ends in "music/" and the file is fetched at
 * /music/list/a.mp3, so the served tree is expected to show that folder under its own name.
 */
package com.calbedor.ftp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class FTPServerServiceTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void servesTheDownloadFolderUnderItsNameAndGivesTheWifiAddress() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File music = new File(tmp.getRoot(), "esog/music");
        // The stored path keeps its trailing slash.
        app.getSharedPreferences("esogosplash_downloadpath", 0).edit().putString("downloadpath", music.getPath() + "/").commit();
        byte[] song = "ID3 song bytes".getBytes("UTF-8");
        new File(music, "list").mkdirs();
        Files.write(new File(music, "list/a.mp3").toPath(), song);

        // Only onCreate runs; the test expects the server listening after it.
        ServiceController<FTPServerService> controller = Robolectric.buildService(FTPServerService.class).create();
        try (InputStream in = new URL("ftp://127.0.0.1:" + FTPServerService.getPort() + "/music/list/a.mp3").openStream()) {
            assertArrayEquals(song, in.readAllBytes());
        } finally {
            // Destroying in finally stops the server even when the read or assertion fails.
            controller.destroy();
        }

        // getWifiIp takes no context, so it is expected to use the one set on Globals.
        Globals.setContext(app);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // With no connection info set yet, no address is given.
        assertNull(FTPServerService.getWifiIp());
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.23"));
        shadowOf(wifi).setConnectionInfo(info);
        assertEquals("192.168.1.23", FTPServerService.getWifiIp().getHostAddress());
    }
}
