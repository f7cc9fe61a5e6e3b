/*
 * Orders Files by name ignoring case, so "b.mp3" comes before "C.mp3"; anything other than a File
 * throws ClassCastException.
 */
package com.calbedor.esog.Adapter;

import java.io.File;
import java.util.Comparator;

class SortByNameComparator implements Comparator {
	private FileManagerAdapter adapter;

	SortByNameComparator(FileManagerAdapter adapter) {
		this.adapter = adapter;
	}

	public int compare(Object o1, Object o2) {
		return ((File) o1).getName().compareToIgnoreCase(((File) o2).getName());
	}
}
