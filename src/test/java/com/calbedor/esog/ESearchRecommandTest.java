/*
 * One long test walks the recommend screen from its first launch. It covers the shortcut prompt,
 * the loaded chart with its queue and play buttons, and replacing a player that is still
 * preparing. It then checks the topic banner and tab, and the question notification. All steps
 * share one screen instance and its result_list view, so the topic tab reuses the ListView that
 * showed the chart.
 */
package com.calbedor.esog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.calbedor.esog.entity.AnalysisEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ESearchRecommandTest {

    @Test
    public void topListTopicsShortcutBannerAndQuestion() throws Exception {
        Host host = new Host();
        ESearchRecommand a = (ESearchRecommand) host.start(new Intent(RuntimeEnvironment.getApplication(), ESearchRecommand.class));
        // first run: the shortcut prompt; 确定 sends the launcher broadcast and stops asking
        AlertDialog prompt = (AlertDialog) Host.dialog();
        // idle() lets the dialog's posted click run before the broadcast list is read; get(0)
        // relies on no earlier broadcast in this test.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent shortcut = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
        assertEquals(ESearchSplash.class.getName(), ((Intent) shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT))
                .getComponent().getClassName());
        // The stored 1 is what stops the prompt on later runs.
        assertEquals(1, a.getSharedPreferences("settings", Context.MODE_PRIVATE).getInt("shortcut", 0));
        // 3000 ms gives the chart and topic requests time to fill the list and the banner.
        host.run(3000);

        // the Top-100 of the stand-in, a row's download queued
        ListView list = (ListView) a.findViewById(R.id.result_list);
        assertEquals("雨后的街", ((AnalysisEntity) a.recommendList.get(0)).getMusicName());
        assertTrue(list.getAdapter().getCount() > 0);
        list.getAdapter().getView(0, null, list).findViewById(R.integer.v_recommand_more).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("已经添加到下载队列"));

        // a row plays
        list.getAdapter().getView(0, null, list).findViewById(R.integer.v_recommand_play).performClick();
        host.run(1000);
        assertTrue(a.mediaPlayer.isPlaying());
        // a second song while the first still prepares: the first is released
        a.playFromNextWork("http://example.com/a.mp3");
        MediaPlayer preparing = a.mediaPlayer;
        a.playFromNextWork("http://example.com/b.mp3");
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(preparing).getState());

        // the banner holds the topics
        assertTrue(((ViewFlipper) a.findViewById(R.id.esearch_viewflipper)).getChildCount() > 0);

        // the topic tab lists the topics; a topic opens its songs
        a.findViewById(R.id.thematic_button).performClick();
        host.run(1000);
        assertTrue(a.thematicList.size() > 0);
        list.performItemClick(list, 0, 0);
        host.run(500);
        assertEquals(ESearchThematicSongs.class, host.top().getClass());

        // the question check posted its notification; its intent shows the question page
        NotificationManager nm = (NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id is read from the screen's field, so the test does not depend on its value.
        assertNotNull(shadowOf(nm).getNotification(a.notificationId));
        // The saved intent of the content PendingIntent is delivered as a new intent to activity
        // 0, the recommend screen; the question dialog must show and the notification be
        // cancelled.
        Intent question = shadowOf(shadowOf(nm).getNotification(a.notificationId).contentIntent).getSavedIntent();
        host.activities.get(0).newIntent(question);
        Dialog dialog = Host.dialog();
        assertNotNull(dialog.findViewById(R.id.question_webview));
        assertEquals(null, shadowOf(nm).getNotification(a.notificationId));
    }
}
