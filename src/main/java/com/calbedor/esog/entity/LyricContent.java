/*
 * Holds one lyric line with its time value, through plain getters and setters, with no checks or
 * derived state.
 */
package com.calbedor.esog.entity;

public class LyricContent {
	private String lyric;
	private int lyricTime;

	public final String getLyric() {
		return lyric;
	}

	public final int getLyricTime() {
		return lyricTime;
	}

	public void setLyric(String lyric) {
		this.lyric = lyric;
	}

	public void setLyricTime(int lyricTime) {
		this.lyricTime = lyricTime;
	}

}
