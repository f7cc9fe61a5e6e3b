/*
 * Exception whose message is always the fixed text "bad network".
 */
package unnamed;

public final class NetworkException extends Exception {
	@Override
	public final String getMessage() {
		return "bad network";
	}
}
