/*
 * Orders Files by lastModified, oldest first; Long.compare avoids the overflow of subtracting two
 * timestamps.
 */
package com.calbedor.esog;

import java.io.File;
import java.util.Comparator;

class TimeComparator implements Comparator {
	private ESearchManager manager;

	TimeComparator(ESearchManager manager) {
		this.manager = manager;
	}

	public int compare(Object o1, Object o2) {
		return Long.compare(((File) o1).lastModified(), ((File) o2).lastModified());
	}
}
