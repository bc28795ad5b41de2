/*
 * Plain holder of the navigation mode; style is UNKNOWN until a caller assigns one.
 */
package app.navbar.core;

/** The navigation mode read from the system settings: gestures on, gesture hint shown, bar style. */
public class NavigationConfig {
    public boolean gesture;
    public boolean hintVisible;
    public NavigationStyle style = NavigationStyle.UNKNOWN;
}
