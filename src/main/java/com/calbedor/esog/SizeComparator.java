/*
 * Orders File objects by length, smallest first; any other type throws ClassCastException.
 */
package com.calbedor.esog;

import java.io.File;
import java.util.Comparator;

class SizeComparator implements Comparator {
	private ESearchManager manager;

	SizeComparator(ESearchManager manager) {
		this.manager = manager;
	}

	public int compare(Object o1, Object o2) {
		return Long.compare(((File) o1).length(), ((File) o2).length());
	}
}
