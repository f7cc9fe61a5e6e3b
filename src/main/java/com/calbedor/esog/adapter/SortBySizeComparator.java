/*
 * Orders Files smallest first by length; java.io.File leaves a directory's length unspecified, so
 * folders can land anywhere.
 */
package com.calbedor.esog.Adapter;

import java.io.File;
import java.util.Comparator;

class SortBySizeComparator implements Comparator {
	private FileManagerAdapter adapter;

	SortBySizeComparator(FileManagerAdapter adapter) {
		this.adapter = adapter;
	}

	public int compare(Object o1, Object o2) {
		return Long.compare(((File) o1).length(), ((File) o2).length());
	}
}
