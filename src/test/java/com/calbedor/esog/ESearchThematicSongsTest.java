/*
 * Opens a topic songs screen from position, url, picture url and title extras, then checks that
 * the list, description and picture bytes load. Queue-all must download files named title_singer
 * into a folder named after the title under AppConfig.defaultPath. A play tap must be dropped if
 * the screen pauses before the song's address arrives.
 */
package com.calbedor.esog;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.calbedor.esog.entity.AnalysisEntity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class ESearchThematicSongsTest {

    @Test
    public void topicSongsAndQueueAll() throws Exception {
        Host host = new Host();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ESearchThematicSongs.class)
                .putExtra("position", 0).putExtra("url", "http://list.mp3.baidu.com/zt/t101.html")
                .putExtra("picurl", "http://qukufile2.qianqian.com/data2/pic/topic_t101.png").putExtra("title", "雨天听的歌");
        ESearchThematicSongs topic = (ESearchThematicSongs) host.start(intent);
        host.run(1500);
        ListView list = (ListView) topic.findViewById(R.id.tsongList);
        assertTrue(list.getAdapter().getCount() > 0);
        assertTrue(topic.description.length() > 0);
        assertTrue(topic.pictureData.length > 0);

        // queue all: every song is downloaded as "title_singer" into the topic's folder
        topic.findViewById(R.id.playlist_next).performClick();
        AnalysisEntity first = (AnalysisEntity) topic.songs.get(0);
        // The expected path joins the title extra as a folder with the first song's name and
        // singer.
        File file = new File(AppConfig.defaultPath + "雨天听的歌/" + first.getMusicName() + "_" + first.getSinger() + ".mp3");
        // Polls up to 50 times at 200 ms each, about 10 seconds, and stops as soon as the file
        // appears.
        for (int i = 0; i < 50 && !file.exists(); i++) {
            host.run(200);
        }
        assertTrue(file.exists());

        // a song tapped, the screen left before its address is found: nothing plays
        list.getAdapter().getView(0, null, list).findViewById(R.id.thematic_album_icon).performClick();
        // Pausing while the address is still being looked up must leave player null after 1500 ms.
        host.activities.get(0).pause();
        host.run(1500);
        assertNull(topic.player);
    }
}
