/*
 * A mutable static name that WriteTask passes to writeReport, where it appears in the log line for
 * each written file.
 */
package app.crash.storage;

/** Name of the queue that written crash reports belong to. */
public class EventQueue {
    public static String queueName = "npth_crash";
}
