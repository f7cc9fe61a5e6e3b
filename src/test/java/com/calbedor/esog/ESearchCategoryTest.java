/*
 * Drives the category screen end to end under Robolectric, then follows a tap on its first child
 * into the song list screen. It starts the screen through the shared Host and waits for its two
 * groups to load. That one song list instance is then exercised in turn: queueing, a play/stop
 * toggle, a failed-address message, the banner flipper and a new-intent keyword. Each step relies
 * on the state left by the step before it.
 */
package com.calbedor.esog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Message;
import android.widget.ExpandableListView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ESearchCategoryTest {

    @Test
    public void groupsEntryListAndQueue() throws Exception {
        Host host = new Host();
        ESearchCategory category = (ESearchCategory) host.start(new Intent(RuntimeEnvironment.getApplication(), ESearchCategory.class));
        // 1500 ms lets the group data arrive; by then the progress dialog must be closed.
        host.run(1500);
        assertEquals(2, category.parentList.size());
        assertEquals(false, category.progressDialog.isShowing());

        // an entry (a singer) opens its song list
        ExpandableListView groups = (ExpandableListView) category.findViewById(R.id.expandableList);
        groups.expandGroup(0);
        // With group 0 expanded at flat position 0, position 1 is its first child, and the opened
        // screen must carry that child's keyword.
        groups.performItemClick(groups, 1, 0);
        ESearchDefaultList list = (ESearchDefaultList) host.run(1500);
        assertEquals(category.childList.get(0).get(0).get("keyword"), list.initialKeyword);
        ListView rows = (ListView) list.findViewById(R.id.cateList);
        assertTrue(rows.getAdapter().getCount() > 0);
        // getView inflates a new row view for position 0 each call, and its buttons are looked up
        // by ids declared as integer resources.
        rows.getAdapter().getView(0, null, rows).findViewById(R.integer.v_cate_download).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("已经添加到下载队列"));
        // play a row, a second tap stops it
        rows.getAdapter().getView(0, null, rows).findViewById(R.integer.v_cate_play).performClick();
        host.run(1000);
        assertTrue(list.mediaPlayer.isPlaying());
        // The second tap on the same row releases the player and clears the field, so the null
        // check follows without running the looper.
        rows.getAdapter().getView(0, null, rows).findViewById(R.integer.v_cate_play).performClick();
        assertEquals(null, list.mediaPlayer);
        // a play address that could not be found is reported
        Message failed = list.playHandler.obtainMessage(16);
        failed.getData().putString("FLAG", "1");
        list.playHandler.handleMessage(failed);
        assertEquals("播放资源异常", ShadowToast.getTextOfLatestToast());
        // the banner's buttons flip it
        assertTrue(list.viewFlipper.getChildCount() > 1);
        list.rightButton.performClick();
        assertEquals(1, list.viewFlipper.getDisplayedChild());
        // a new keyword for the running list
        host.activities.get(1).newIntent(new Intent(list, ESearchDefaultList.class).putExtra("keyword", "光影"));
        assertEquals("光影", list.keyword);
    }
}
