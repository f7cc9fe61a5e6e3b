/*
 * Stores and loads single objects by file path with Java serialization, with each stream closed by
 * try-with-resources.
 */
package com.calbedor.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The object cache: one Java-serialized object per file.
 */
public final class ObjectFileHelper {

	/** The object stored at path, or null when there is none or it cannot be read. */
	public static Object readObject(String path) {
		if (path == null)
			return null;
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(path))) {
			return in.readObject();
		} catch (Exception e) {
			// A missing file, a corrupt stream or an unknown class all give null.
			return null;
		}
	}

	/** Stores data at path, making the parent folders; a null path stores nothing. */
	public static void writeObject(Object data, String path) throws FileNotFoundException {
		if (path == null)
			return;
		File file = new File(path);
		// A path with no folder part has no parent to create.
		if (file.getParentFile() != null)
			file.getParentFile().mkdirs();
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
			out.writeObject(data);
		} catch (FileNotFoundException e) {
			// Rethrown when the file cannot be opened, for example when the path is a folder.
			throw e;
		} catch (IOException e) {
			// Other errors, such as data that is not Serializable, are only printed; the file was
			// already emptied when it was opened.
			e.printStackTrace();
		}
	}
}
