/*
 * Covers the search result screen for both search types. Type 0 gives song results with play,
 * download and ticked-queue actions; type 1 gives the other result list with its own download
 * button. The tests also cover pause, new-intent and ACTION_SEARCH handling, and the no-result
 * path back to the search screen. Two helpers build the launch intent and inflate row 0 of the
 * result list.
 */
package com.calbedor.esog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.SearchManager;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.calbedor.esog.entity.AnalysisEntity;
import com.calbedor.esog.entity.AnanlysisGoogle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ESearchResultTest {

    /**
     * keyword and type are the extras the screen reads; as the tests show, type 0 fills songList
     * and type 1 fills googleList.
     */
    private static Intent search(String keyword, int type) {
        return new Intent(RuntimeEnvironment.getApplication(), ESearchResult.class)
                .putExtra("keyword", keyword).putExtra("type", type);
    }

    /**
     * Each call inflates a new view for position 0, so a clicked button belongs to that view and
     * not to one on screen.
     */
    private static View row(ESearchResult a) {
        ListView list = (ListView) a.findViewById(R.id.esearchResultlistView);
        return list.getAdapter().getView(0, null, list);
    }

    @Test
    public void songsPlayQueueAndTicked() throws Exception {
        Host host = new Host();
        ESearchResult a = (ESearchResult) host.start(search("光影", 0));
        host.run(1500);
        assertEquals("光影", ((AnalysisEntity) a.songList.get(0)).getMusicName());

        row(a).findViewById(R.integer.v_result_download).performClick();
        // 300 ms lets the queued request post its toast.
        host.run(300);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("已经添加到下载队列"));

        row(a).findViewById(R.integer.v_result_play).performClick();
        host.run(1500);
        assertNotNull(a.mediaPlayer);
        assertTrue(a.mediaPlayer.isPlaying());

        // tick the first row, queue the ticked ones
        ListView list = (ListView) a.findViewById(R.id.esearchResultlistView);
        // Tapping row 0 ticks it; the next button then queues the ticked songs, and songVector
        // holds that one entry.
        list.performItemClick(list, 0, 0);
        a.findViewById(R.id.esearchResult_nextButton).performClick();
        assertEquals(1, a.songVector.size());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("下载队列"));
    }

    @Test
    public void pauseNewTypeAndSearchAction() throws Exception {
        Host host = new Host();
        ESearchResult a = (ESearchResult) host.start(search("光影", 0));
        host.run(1500);
        ListView list = (ListView) a.findViewById(R.id.esearchResultlistView);
        host.activities.get(0).pause();
        // Pausing empties the list view.
        assertEquals(0, list.getCount());
        // A type 1 intent arrives through newIntent followed by resume, switching the same screen
        // and list over to the other result kind.
        host.activities.get(0).newIntent(search("Luna", 1)).resume();
        host.run(1500);
        assertTrue(list.getAdapter().getCount() > 0);
        list.performItemClick(list, 0, 0);
        // A tapped type 1 row enters the adapter's checked set, with the searched keyword as its
        // category path.
        assertEquals("Luna", ((AnalysisEntity) a.googleAdapter.getCheckedEntities().get(0)).getCategoryPath());

        // a search action hands the query to a new result screen and closes this one
        ESearchResult searching = (ESearchResult) host.start(new Intent(Intent.ACTION_SEARCH)
                .setClass(a, ESearchResult.class).putExtra(SearchManager.QUERY, "光影"));
        assertTrue(searching.isFinishing());
        assertEquals("光影", ((ESearchResult) host.run(1500)).keyword);
    }

    @Test
    public void googleResultsAndNoResult() throws Exception {
        Host host = new Host();
        ESearchResult a = (ESearchResult) host.start(search("Luna", 1));
        host.run(1500);
        assertEquals("Luna Grey", ((AnanlysisGoogle) a.googleList.get(0)).getSinger().get(0));
        row(a).findViewById(R.id.item_google_search_download_btn).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("已经添加到下载队列"));

        // A keyword with no matches sends the user to the search activity with an apology toast.
        host.start(search("没有这首歌", 0));
        assertEquals(ESearchActivity.class, host.run(1500).getClass());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("很抱歉"));
    }
}
