/*
 * Checks that ActivityHelper's add methods all record into the one list AppHelper.loadEntries
 * returns, without blanks or repeats and with a trailing space ignored, and that entries survive
 * release followed by a new getInstance.
 */
package com.calbedor.esog.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityHelperTest {

    @Test
    public void recordsEachEntryOnceAsSavedSuggestions() {
        Context context = RuntimeEnvironment.getApplication();
        // Releasing first keeps an instance from another test from carrying over.
        ActivityHelper.release();
        ActivityHelper helper = ActivityHelper.getInstance(context);
        helper.addKeyword("雨后的街");
        helper.addItem("光影 周晨光");
        // Trailing space: expected to match the first entry and not be stored again.
        helper.addRecord("雨后的街 ");
        // A blank entry is not recorded.
        helper.add(" ");
        helper.add("北方以北 陈北风");
        ActivityHelper.release();
        // A fresh instance re-adding a saved entry must not duplicate it.
        ActivityHelper.getInstance(context).add("光影 周晨光");
        assertEquals(Arrays.asList("雨后的街", "光影 周晨光", "北方以北 陈北风"),
                new AppHelper(context).loadEntries());
    }
}
