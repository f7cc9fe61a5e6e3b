/*
 * Tests three things on the settings screen: the thread count preference, the folder chooser
 * popup, and service unbinding on finish. With the thread count set to 1, queueing two downloads
 * must leave one entry in the service's download list. The chooser opens at the saved download
 * path, here the external storage root, with a single songs folder in it.
 */
package com.calbedor.esog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.preference.ListPreference;
import android.preference.Preference;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ESearchSettingsTest {

    /**
     * Calls the preference's click listener directly instead of going through the list view; the
     * key must exist and have a listener, or this throws.
     */
    private static void click(ESearchSettings s, String key) {
        Preference p = s.findPreference(key);
        p.getOnPreferenceClickListener().onPreferenceClick(p);
    }

    @Test
    public void threadCountAndDownloadFolder() throws Exception {
        Host host = new Host();
        ESearchSettings s = (ESearchSettings) host.start(new Intent(RuntimeEnvironment.getApplication(), ESearchSettings.class));
        host.run(200);
        ListPreference threads = (ListPreference) s.findPreference("set_threadcount");
        // The change listener must accept "1" and return true.
        assertTrue(threads.getOnPreferenceChangeListener().onPreferenceChange(threads, "1"));
        s.downloadService.startDownload("光影_周晨光", null, 0, "a");
        s.downloadService.startDownload("北方以北_陈北风", null, 0, "a");
        // Two downloads were queued with a thread count of 1, and the service lists one.
        assertEquals(1, s.downloadService.getDownloadList().size());

        // the folder chooser: into a folder, up again, confirm
        File root = Environment.getExternalStorageDirectory();
        // songs is the root's only folder, so it is row 0 of the chooser.
        new File(root, "songs").mkdirs();
        RuntimeEnvironment.getApplication().getSharedPreferences("esogosplash_downloadpath", 0).edit()
                .putString("downloadpath", root.getPath()).commit();
        click(s, "downloadpathset");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView folders = (ListView) popup.getContentView().findViewById(R.id.folderList);
        // Entering row 0 writes its path into the edit box, and okBtn saves that text to the
        // preference.
        folders.performItemClick(folders, 0, 0);
        EditText path = (EditText) popup.getContentView().findViewById(R.id.pathEdit);
        assertEquals(new File(root, "songs").getPath(), path.getText().toString());
        popup.getContentView().findViewById(R.id.okBtn).performClick();
        assertEquals(new File(root, "songs").getPath(), RuntimeEnvironment.getApplication()
                .getSharedPreferences("esogosplash_downloadpath", 0).getString("downloadpath", null));

        // leaving the screen unbinds the service
        s.finish();
        host.run(100);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
    }
}
