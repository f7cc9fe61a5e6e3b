/*
 * Copies a list row into a new download entry; the source entity is not changed.
 */
package com.calbedor.esog.util;

import com.calbedor.esog.entity.AnalysisEntity;

public class EntityConverter {

	/**
	 * The entry a selected row adds to DownloadService.addTask: the row's song, its singer (the
	 * list name when it has none) and the list name as the folder.
	 */
	public static AnalysisEntity convert(AnalysisEntity e, String listName) {
		AnalysisEntity entry = new AnalysisEntity();
		entry.setMusicName(e.getMusicName());
		// A row without a singer takes the list name, so a download always has a singer.
		entry.setSinger(e.getSinger() != null ? e.getSinger() : listName);
		entry.setCategoryPath(listName);
		entry.setGoogleSongsId(e.getGoogleSongsId());
		// Keeps the row's check state, so a selected row stays selected in the copy.
		entry.setCheckstate(e.isCheckstate());
		return entry;
	}
}
