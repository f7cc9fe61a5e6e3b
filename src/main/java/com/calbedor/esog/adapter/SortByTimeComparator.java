/*
 * Orders Files oldest first by lastModified; a missing file reports 0 and sorts to the front.
 */
package com.calbedor.esog.Adapter;

import java.io.File;
import java.util.Comparator;

class SortByTimeComparator implements Comparator {
	private FileManagerAdapter adapter;

	SortByTimeComparator(FileManagerAdapter adapter) {
		this.adapter = adapter;
	}

	public int compare(Object o1, Object o2) {
		return Long.compare(((File) o1).lastModified(), ((File) o2).lastModified());
	}
}
