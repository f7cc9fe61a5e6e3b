/*
 * Clears all cached list data in one call by removing the folder at AppConfig.cachePath.
 */
package unnamed;

import android.content.Context;

import com.calbedor.tools.PrefsHelper;

public final class CacheCleaner {

	/** Deletes the cache folder with its files; CacheStore makes it again on the next save. */
	public static void clean(Context context) {
		PrefsHelper.deleteFile(AppConfig.cachePath, true);
	}
}
