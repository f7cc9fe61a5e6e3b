/*
 * Checks that each tab on BottomViewPart's bar and each MenuCommand entry starts the expected
 * screen, and that confirming the exit dialog finishes the activity. A plain Activity hosts both,
 * and Robolectric records the intents it starts in order, which opened reads back one at a time.
 */
package com.calbedor.esog.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.calbedor.esog.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BottomViewPartTest {

    /**
     * Returns the short class name for an explicit intent, or the action otherwise, since the
     * share tab starts a chooser with no component.
     */
    private static String opened(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next.getComponent() != null ? next.getComponent().getShortClassName() : next.getAction();
    }

    @Test
    public void tabsAndMenuCommands() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        View bar = new BottomViewPart(a).getContentView();
        // tabs and screens are parallel: tab i must open screens[i].
        int[] tabs = {R.id.homeTab, R.id.searchTab, R.id.downloadTab, R.id.settingsTab, R.id.shareTab};
        String[] screens = {".ESearchRecommand", ".ESearchActivity", ".ESearchManager", ".ESearchCategory", Intent.ACTION_CHOOSER};
        for (int i = 0; i < tabs.length; i++) {
            bar.findViewById(tabs[i]).performClick();
            assertEquals(screens[i], opened(a));
        }

        MenuCommand command = new MenuCommand(a);
        command.openBillboard();
        assertEquals(".ESearchBillboard", opened(a));
        command.showConfirmDialog();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs work the positive button posted before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }
}
