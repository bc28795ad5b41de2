/*
 * Named values for the system navigation bar layouts.
 */
package app.navbar.core;

/** How the system navigation bar is shown (AppUtils.getGestureNavigationMode). */
public enum NavigationStyle {
    /** The classic three-button bar. */
    CLASSIC,
    /** Full-screen gestures. */
    GESTURES,
    /** Full-screen gestures in the three-stage form. */
    GESTURES_THREE_STAGE,
    /** The two-button bar. */
    DOUBLE,
    /**
     * Default style of NavigationConfig before anything is assigned.
     */
    UNKNOWN
}
