/*
 * Forwards reads and writes of serialized objects, by file path, to ObjectFileHelper; writes keep
 * its FileNotFoundException for the caller.
 */
package unnamed;

import java.io.FileNotFoundException;

import com.calbedor.tools.ObjectFileHelper;

/**
 * The object cache of ECFLoadDataService; the files are those of ObjectFileHelper.
 */
public final class ObjectCache {

	public static Object readObject(String path) {
		return ObjectFileHelper.readObject(path);
	}

	public static void writeObject(Object data, String path) throws FileNotFoundException {
		ObjectFileHelper.writeObject(data, path);
	}
}
