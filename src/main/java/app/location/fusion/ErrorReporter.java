/*
 * Holds the code, reason and message of the last failure in one shared instance. report sets all
 * three under the instance lock so they change together.
 */
package app.location.fusion;

/** Keeps the reason of the last failed location, for the caller to show. */
public class ErrorReporter {
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    public int code;
    public int reason;
    public String message;

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public synchronized void report(int code, int reason, String message) {
        this.code = code;
        this.reason = reason;
        this.message = message;
    }
}
