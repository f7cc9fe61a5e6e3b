/*
 * Feeds update answers to UpdateCheckListener from an ESearchRecommand activity. Equal versions
 * with no package address must show no dialog. A newer version with an address must show an offer
 * whose positive button downloads the package and then starts an activity for the saved file.
 */
package com.calbedor.esog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckListenerTest {

    @Test
    public void offeredPackageIsDownloadedAndOpened() {
        Host host = new Host();
        ESearchRecommand activity = (ESearchRecommand) host.start(
                new Intent(RuntimeEnvironment.getApplication(), ESearchRecommand.class));
        // This is compared by identity afterwards, so any new dialog, not only an offer, fails the
        // first check.
        Object before = ShadowDialog.getLatestDialog();
        new UpdateCheckListener(activity).onResult("<update><version>1</version><newest>1</newest></update>");
        host.run(200);
        assertSame("no offer without a package address", before, ShadowDialog.getLatestDialog());

        new UpdateCheckListener(activity).onResult("<update><version>1</version><newest>2</newest>"
                + "<url>http://update.calbedor.com/esog/esog.apk</url></update>");
        host.run(200);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent install = null;
        // Polls for up to 5000 ms of real time for an activity start, idling the main looper each
        // round so that posted work can run.
        for (long end = System.currentTimeMillis() + 5000; install == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        File apk = new File(AppConfig.defaultPath, "esog.apk");
        assertEquals(Uri.fromFile(apk), install.getData());
        // The expected size is 15 characters, the request path plus a newline, times 1024: 15360
        // bytes.
        assertEquals(("/esog/esog.apk\n").length() * 1024, apk.length());
    }
}
