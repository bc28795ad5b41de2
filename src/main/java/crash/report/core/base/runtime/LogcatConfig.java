/*
 * Plain mutable settings; callers change the public fields directly.
 */
package crash.report.core.base.runtime;

/** How much logcat a report takes: the last lineCount lines at level (0 = V ... 5 = F) and up. */
public class LogcatConfig {
    public int lineCount = 100;
    public int level = 0;
}
