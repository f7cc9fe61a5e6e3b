/*
 * Parses an LRC lyric file into LyricContent entries, one for each time tag, and sorts them with
 * LyricComparator. A caller runs parseLyric, then reads the result through getLyricList. Each call
 * replaces the list, so a list fetched earlier is left unchanged.
 */
package com.calbedor.esog.dao;

import com.calbedor.esog.entity.LyricContent;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads an LRC file into lyric lines sorted by time.
 */
public class LyricSource {

    /** One time tag, [mm:ss] or [mm:ss.xx]. */
    private static final Pattern TIME_TAG = Pattern.compile("^\\[(\\d+):(\\d+(?:\\.\\d+)?)\\]");

    private List<LyricContent> lyricList = new ArrayList<LyricContent>();

    /**
     * Each time tag at the start of a line gives one entry with the text after the tags; lines
     * without a time tag ([ti:...], [ar:...]) are skipped. Every call starts a new list.
     */
    public void parseLyric(String lrcPath) throws IOException {
        // The list is replaced before the file is opened. If the file cannot be opened, the
        // IOException leaves an empty list behind rather than the previous lyrics.
        lyricList = new ArrayList<LyricContent>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(lrcPath), "UTF-8"));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                List<Integer> times = new ArrayList<Integer>();
                Matcher m = TIME_TAG.matcher(line.trim());
                String text = line.trim();
                // TIME_TAG is anchored with ^, so a second find on the same matcher cannot match
                // after the first tag. The matcher is rebuilt on the remaining text so that tags
                // in a row are read one by one. For example, "[00:12.50][01:02]Hello" gives 12500
                // and 62000, both with the text "Hello".
                while (m.find()) {
                    // A minute field too long for an int throws NumberFormatException out of the
                    // method, after the finally block has closed the reader.
                    times.add(Integer.parseInt(m.group(1)) * 60000
                            + Math.round(Float.parseFloat(m.group(2)) * 1000));
                    text = text.substring(m.end());
                    m = TIME_TAG.matcher(text);
                }
                // A line with tags but no text adds entries with empty lyrics. A line with no
                // numeric tag adds nothing.
                for (Integer time : times) {
                    LyricContent content = new LyricContent();
                    content.setLyricTime(time);
                    content.setLyric(text.trim());
                    lyricList.add(content);
                }
            }
        } finally {
            reader.close();
        }
        Collections.sort(lyricList, new LyricComparator(this));
    }

    public List<LyricContent> getLyricList() {
        return lyricList;
    }
}
