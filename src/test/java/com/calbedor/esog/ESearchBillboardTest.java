/*
 * Walks the billboard screens end to end. The category list has seven boards, and the first opens
 * a song list whose row button queues one song. With nothing ticked, the next button only warns;
 * after prev it queues every song. A second play() releases the player that is still preparing.
 * The third board lists singers, and a singer opens songs, a description and picture bytes.
 */
package com.calbedor.esog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ESearchBillboardTest {

    @Test
    public void boardsSongsQueueAndSingerBoard() throws Exception {
        Host host = new Host();
        ESearchBillboard boards = (ESearchBillboard) host.start(new Intent(RuntimeEnvironment.getApplication(), ESearchBillboard.class));
        ListView list = (ListView) boards.findViewById(R.id.categoryList);
        // Seven boards are expected in the category list.
        assertEquals(7, list.getAdapter().getCount());

        // a board: its songs, one queued, then all ticked and queued
        list.performItemClick(list, 0, 0);
        // The cast assumes host.run hands back the activity started by the click, here the board's
        // song list.
        ESearchBillboardSongs songs = (ESearchBillboardSongs) host.run(1500);
        assertEquals("新歌TOP100", songs.billboardTitle);
        ListView songList = (ListView) songs.findViewById(R.id.songList);
        assertTrue(songList.getAdapter().getCount() > 0);
        songList.getAdapter().getView(0, null, songList).findViewById(R.integer.v_song_download).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("已经添加到下载队列"));
        // Nothing is ticked yet, so the next button shows only the hint.
        songs.findViewById(R.id.nextButton).performClick();
        assertEquals("请先选择歌曲", ShadowToast.getTextOfLatestToast());
        // prev is expected to tick every song, so the following next press queues them all and the
        // toast names songs.size().
        songs.findViewById(R.id.prevButton).performClick();
        songs.findViewById(R.id.nextButton).performClick();
        assertEquals(songs.songs.size() + "首歌曲已经添加到下载队列！", ShadowToast.getTextOfLatestToast());
        // a second song while the first still prepares: the first is released
        ESearchBillboardSongs.play(songs, "http://example.com/a.mp3");
        // Kept so that, after the second play, the test can check that this instance reached END,
        // that is, was released.
        MediaPlayer preparing = songs.mediaPlayer;
        ESearchBillboardSongs.play(songs, "http://example.com/b.mp3");
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(preparing).getState());

        // the singer board lists singers; a singer opens his songs, picture and description
        songs.finish();
        // Lets the finish complete before the board list is used again.
        host.run(200);
        // Position 2 is the singer board, whose rows open a singer's page instead of playing
        // songs.
        list.performItemClick(list, 2, 2);
        ESearchBillboardSongs singers = (ESearchBillboardSongs) host.run(1500);
        ListView singerList = (ListView) singers.findViewById(R.id.songList);
        singerList.performItemClick(singerList, 0, 0);
        ESearchSingerSongs singer = (ESearchSingerSongs) host.run(1500);
        assertTrue(singer.songs.size() > 0);
        assertTrue(((TextView) singer.findViewById(R.id.esearchSingerSongs_singer_desc)).getText().length() > 0);
        assertTrue(singer.picture.length > 0);
    }
}
