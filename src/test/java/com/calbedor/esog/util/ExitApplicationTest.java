/*
 * Checks that ExitApplication's singleton drops finished activities: the first activity is
 * finished before a second is added, and its private activities list, read by reflection, must no
 * longer hold the first. Nothing else touches the list in between, so the test expects the pruning
 * on addActivity.
 */
package com.calbedor.esog.util;

import static org.junit.Assert.assertFalse;

import android.app.Activity;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitApplicationTest {

    @Test
    public void finishedScreensAreLetGo() throws Exception {
        ExitApplication exit = ExitApplication.getInstance();
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        exit.addActivity(first);
        first.finish();
        exit.addActivity(Robolectric.buildActivity(Activity.class).setup().get());
        // Read by reflection, as the test has no other way to see the list.
        Field activities = ExitApplication.class.getDeclaredField("activities");
        activities.setAccessible(true);
        assertFalse(((List) activities.get(exit)).contains(first));
    }
}
