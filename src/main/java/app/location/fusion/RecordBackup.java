/*
 * Keeps the records that overflowed LocationCache in an unbounded queue. save ignores null, and
 * next hands records out oldest first, or null when the queue is empty.
 */
package app.location.fusion;

import java.util.concurrent.ConcurrentLinkedQueue;

/** Records that overflowed the cache; uploaded to the secondary URL once the cache is empty. */
public class RecordBackup {
    private static final ConcurrentLinkedQueue<String> RECORDS = new ConcurrentLinkedQueue<>();

    public static void save(String record) {
        if (record != null) {
            RECORDS.add(record);
        }
    }

    public static String next() {
        return RECORDS.poll();
    }
}
