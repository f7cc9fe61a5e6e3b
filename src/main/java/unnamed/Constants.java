/*
 * Shared names: the app name, the exit flag key, and a mutable package name that starts as null.
 */
package unnamed;

public final class Constants {

	public static String packageName = null;

	public static final String APP_NAME = "esog";

	public static final String EXIT_FLAG = "exit_flag";
}
