/*
 * Checks LyricSource on real files in a temporary folder, as plain JUnit without Robolectric. It
 * covers parsing an LRC file, what a second parse does, and what happens on a missing file.
 */
package com.calbedor.esog.dao;

import static org.junit.Assert.assertEquals;

import com.calbedor.esog.entity.LyricContent;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LyricSourceTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void parsesTagsSortedAndStartsANewListEachTime() throws Exception {
        File lrc = tmp.newFile("a.lrc");
        // The ti and ar tag lines give no entries and the blank line is skipped. A line with two
        // time tags gives two entries, and [00:05] without hundredths reads as 5000 ms.
        Files.write(lrc.toPath(), ("[ti:雨后的街]\n[ar:林小雨]\n[00:12.50][01:02.05]副歌\n"
                + "[00:01.00]第一句\n\n[00:05]第二句\n").getBytes(StandardCharsets.UTF_8));
        LyricSource source = new LyricSource();
        source.parseLyric(lrc.getPath());
        List<LyricContent> lines = source.getLyricList();
        assertEquals(4, lines.size());
        // Entries come back sorted by time; 01:02.05 is 62000 ms plus 5 hundredths, which gives
        // 62050.
        int[] times = {1000, 5000, 12500, 62050};
        String[] texts = {"第一句", "第二句", "副歌", "副歌"};
        for (int i = 0; i < 4; i++) {
            assertEquals(times[i], lines.get(i).getLyricTime());
            assertEquals(texts[i], lines.get(i).getLyric());
        }

        File other = tmp.newFile("b.lrc");
        Files.write(other.toPath(), "[00:03.00]另一首\n".getBytes(StandardCharsets.UTF_8));
        source.parseLyric(other.getPath());
        assertEquals(1, source.getLyricList().size());
        // The earlier list still holds 4 entries, so a parse builds a new list instead of clearing
        // the old one.
        assertEquals(4, lines.size());
    }

    @Test(expected = FileNotFoundException.class)
    public void missingFileThrows() throws Exception {
        new LyricSource().parseLyric(new File(tmp.getRoot(), "none.lrc").getPath());
    }
}
