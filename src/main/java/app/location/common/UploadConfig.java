/*
 * A mutable static throttle setting: skipLimit 5, for example, uploads on every sixth tick, and
 * the default 0 is not above 4.
 */
package app.location.common;

/** Upload throttle: above 4, only every (skipLimit+1)th cache tick uploads. */
public class UploadConfig {
    public static int skipLimit = 0;
}
