/*
 * Thin layer over ObjectCache: save writes an object to a path, and load reads it back by the same
 * path. Only a missing-file error on save is caught.
 */
package unnamed;

import java.io.FileNotFoundException;

/**
 * The ESearch screens' cache files, kept by ObjectCache; a failed save is printed.
 */
public final class CacheStore {

	public static void save(Object data, String path) {
		try {
			ObjectCache.writeObject(data, path);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	public static Object load(String path) {
		return ObjectCache.readObject(path);
	}
}
