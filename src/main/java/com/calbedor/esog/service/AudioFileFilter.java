/*
 * Accepts directory entries by file name suffix alone, and the match is case-sensitive: "a.mp3"
 * passes, but "a.MP3" and "a.ogg" do not.
 */
package com.calbedor.esog.service;

import java.io.File;
import java.io.FilenameFilter;

/**
 * 
 * 只接受mp3和wma文件
 */
final class AudioFileFilter implements FilenameFilter {
	private EsogAudioPlayService service;

	AudioFileFilter(EsogAudioPlayService service) {
		this.service = service;
	}

	@Override
	public final boolean accept(File file, String name) {
		if ((name.endsWith(".mp3")) || (name.endsWith(".wma"))) {
			return true;
		}
		return false;
	}
}
