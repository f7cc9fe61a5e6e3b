/*
 * Holds one constant.
 */
package unnamed;

/**
 * Stand-in for the feedback SDK's notification style.
 */
public enum StatusBarStyle {
	NotificationBar
}
