/*
 * Compares Files for ESearchManager's type sort. The extension is lowercased, so "A.MP3" and
 * "b.mp3" tie on type and fall through to the name.
 */
package com.calbedor.esog;

import java.io.File;
import java.util.Comparator;

/** Folders first, then by extension and name. */
class TypeComparator implements Comparator {
	private ESearchManager manager;

	TypeComparator(ESearchManager manager) {
		this.manager = manager;
	}

	private static String extension(String name) {
		// A name without a dot gives an empty extension, which sorts before any real one;
		// "song.tar.gz" gives "gz".
		int dot = name.lastIndexOf('.');
		return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
	}

	public int compare(Object o1, Object o2) {
		File f1 = (File) o1;
		File f2 = (File) o2;
		if (f1.isDirectory() != f2.isDirectory()) {
			return f1.isDirectory() ? -1 : 1;
		}
		int byExtension = extension(f1.getName()).compareTo(extension(f2.getName()));
		return byExtension != 0 ? byExtension : f1.getName().compareToIgnoreCase(f2.getName());
	}
}
