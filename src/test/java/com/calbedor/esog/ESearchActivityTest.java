/*
 * Drives the search screen through Host. After loading, the hot words and built-in suggestions are
 * present, and clicking the first hot word starts a song search for it. An empty search shows a
 * toast and starts nothing. A typed word with the second option chosen starts a search carrying
 * that word and type 1.
 */
package com.calbedor.esog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ESearchActivityTest {

    @Test
    public void hotWordsSuggestionsAndSearch() throws Exception {
        Host host = new Host();
        ESearchActivity a = (ESearchActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), ESearchActivity.class));
        // Lets the loading work finish before the lists are checked.
        host.run(1000);
        assertTrue(a.results.contains("雨后的街"));
        // A built-in word is expected among the suggestions the screen shows.
        assertTrue(a.suggestions.contains("Luna Grey"));

        // a hot word opens its song search
        ((ViewGroup) ((ViewGroup) a.findViewById(R.id.searchFrame)).getChildAt(0)).getChildAt(0).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(ESearchResult.class.getName(), started.getComponent().getClassName());
        assertTrue(a.results.contains(started.getStringExtra("keyword")));

        // empty box: a message; else the Google search of the typed word
        a.findViewById(R.id.search).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
        // null means the empty search started no activity.
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        ((AutoCompleteTextView) a.findViewById(R.id.input)).setText("光影");
        // Chooses the second option before searching, so the started intent must carry type 1.
        a.findViewById(R.id.second).performClick();
        a.findViewById(R.id.search).performClick();
        started = shadowOf(a).getNextStartedActivity();
        assertEquals("光影", started.getStringExtra("keyword"));
        assertEquals(1, started.getIntExtra("type", 0));
    }
}
