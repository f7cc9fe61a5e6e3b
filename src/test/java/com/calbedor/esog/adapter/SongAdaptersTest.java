/*
 * Checks two adapters directly, without the app's activities. A thematic song row must show the
 * album picture named by a resource id, and checked Google results with no singers must still come
 * back, taking the category as their singer.
 */
package com.calbedor.esog.Adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.calbedor.esog.R;
import com.calbedor.esog.entity.AnalysisEntity;
import com.calbedor.esog.entity.AnanlysisGoogle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SongAdaptersTest {

    @Test
    public void topicRowShowsItsAlbumPicture() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        AnalysisEntity song = new AnalysisEntity();
        song.setMusicName("雨后的街");
        song.setSinger("林小雨");
        // The album picture is given as the decimal string of a drawable resource id, and the
        // row's icon background must be created from that same id.
        song.setAlbumPicture(String.valueOf(R.drawable.icon));
        View row = new ESearchThematicSongsAdpter(a, new ArrayList(Arrays.asList(song)), "雨天听的歌")
                .getView(0, null, new FrameLayout(a));
        assertEquals(R.drawable.icon,
                shadowOf(row.findViewById(R.id.thematic_album_icon).getBackground()).getCreatedFromResId());
    }

    @Test
    public void checkedGoogleSongsWithoutSingerTakeTheCategory() {
        ArrayList songs = new ArrayList();
        // One song has a null singer list and the other an empty one; both are checked.
        for (ArrayList singers : new ArrayList[] {null, new ArrayList()}) {
            AnanlysisGoogle song = new AnanlysisGoogle();
            song.setName("Paper Skies");
            song.setSinger(singers);
            song.setCheckstate(true);
            songs.add(song);
        }
        // The third argument is the category; the second checked entity, the one with the empty
        // list, must carry it as its singer.
        Vector checked = new EsearchResultAdpter_Google(null, songs, "Google").getCheckedEntities();
        assertEquals(2, checked.size());
        assertEquals("Google", ((AnalysisEntity) checked.get(1)).getSinger());
    }
}
