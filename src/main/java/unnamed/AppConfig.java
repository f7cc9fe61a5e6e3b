package unnamed;

/**
 * Process-wide settings held in static fields; every reader and writer shares the same values.
 */
public final class AppConfig {

	public static boolean enabled = false;

    public static String songId = null;

    public static String songTitle = null;

    public static String songArtist = null;


    private static String lrcDirectory = "/sdcard/esog/lrcid/";

    public static String settingsFileName = "esogsettings";

    public static String downloadPathKey = "downloadpathset";

}
