/*
 * Orders LyricContent entries by ascending lyric time. compare casts both arguments to
 * LyricContent, so a list must hold only that type.
 */
package com.calbedor.esog.dao;

import com.calbedor.esog.entity.LyricContent;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Lyric comparator.
 */
final class LyricComparator implements Comparator {

    /** Source object. */
    private LyricSource source;

    /**
     * Constructor.
     *
     * @param src Source object
     */
    LyricComparator(final LyricSource src) {
        this.source = src;
    }

    /** {@inheritDoc} */
    @Override
    public int compare(final Object o1, final Object o2) {
        Collator collator = Collator.getInstance(Locale.CHINA);
        int lyricTime1 = ((LyricContent) o1).getLyricTime();
        int lyricTime2 = ((LyricContent) o2).getLyricTime();

        // Example: times 1500 and 3200 give a difference of -1700, so the result is -1 and the
        // 1500 line sorts first. Equal times give 0.
        return (lyricTime1 - lyricTime2 < 0) ? -1
                : (lyricTime1 - lyricTime2 > 0) ? 1 : 0;
    }

}
