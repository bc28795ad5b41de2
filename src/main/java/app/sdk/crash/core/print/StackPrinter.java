/*
 * Holds the PrintWriter that trace output goes to; the holder itself never closes it.
 */
package app.sdk.crash.core.print;

import java.io.PrintWriter;

/** The writer a capped stack trace is printed to. */
public class StackPrinter {
    public final PrintWriter writer;

    public StackPrinter(PrintWriter writer) {
        this.writer = writer;
    }
}
