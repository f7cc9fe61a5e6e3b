package unnamed;

import android.os.Environment;

import com.calbedor.tools.UrlConfig;

/**
 * Process-wide settings held in static fields; every reader and writer shares the same values.
 */
public final class AppConfig {

	public static boolean enabled = false;

	private static final String SD_DIR = Environment.getExternalStorageDirectory().getPath() + "/";

	/** The cache folder of the lists, texts and pictures the screens keep. */
	public static String dataDir = SD_DIR + "esog/cache/";
	public static String DATA_DIR = dataDir, cachePath = dataDir, CACHE_PATH = dataDir;

	/** Default download folder of the ESearch screens. */
	public static String defaultPath = SD_DIR + "esog/music/";

	public static String BIKU_DIR = SD_DIR + "biku/";
	public static String BIKU_DATA_DIR = BIKU_DIR + "data/";
	public static String MP3_DIR = BIKU_DIR + "mp3/";
	public static String SPORT_DIR = BIKU_DIR + "sport/";

	public static String updateUrl = UrlConfig.UPDATE_URL;
	public static String updateKey = UrlConfig.VERSION_FILE;
	public static String channel = "esog";

    public static String downloadDir = null;

    public static String cacheDir = dataDir;

    public static String songArtist = null;


    public static String lrcDirectory = "/sdcard/esog/lrcid/";
    public static String lyricPath = lrcDirectory, LYRIC_PATH = lrcDirectory, lyricDir = lrcDirectory,
            lyricTip = lrcDirectory;

    public static String settingsFileName = "esogsettings";

    public static String downloadPathKey = "downloadpathset";

    /** The address a keyword opens: the keyword itself when it is a web address, else null. */
    public static String getLinkUrl(String keyword) {
        return keyword.startsWith("http://") || keyword.startsWith("www.") ? resolveUrl(keyword) : null;
    }

    /** An address without a scheme gets "http://". */
    public static String resolveUrl(String url) {
        return url.indexOf("://") < 0 ? "http://" + url : url;
    }

}
