/*
 * Reads a process's output on a separate thread so the process does not block on a full pipe.
 * Callers should join the thread before reading the shared list.
 */
package crash.report.core.base.runtime;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

/** Drains a process stream line by line into a list. */
public class StreamReaderThread extends Thread {
    private final InputStream stream;
    private final List<String> lines;

    public StreamReaderThread(InputStream stream, List<String> lines) {
        this.stream = stream;
        this.lines = lines;
    }

    @Override
    public void run() {
        // The reader uses the platform default charset, and try-with-resources closes the stream
        // when reading ends.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } catch (Exception ignored) {
        }
    }
}
