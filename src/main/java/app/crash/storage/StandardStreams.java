/*
 * Flushes System.out and then System.err so that their buffered text leaves the process first.
 */
package app.crash.storage;

/** Flushes what the process has buffered before a crash report is written. */
public class StandardStreams {
    public static void flush() {
        System.out.flush();
        System.err.flush();
    }
}
