/*
 * Static helpers that return fixed codes: parseCode yields -1 for every argument, null included,
 * and defaultCode yields 0.
 */
package app.location.fusion;

import java.util.concurrent.locks.ReentrantLock;

public class SystemUtil {
    static {
        new ReentrantLock();
    }

    public static int parseCode(String convert) {
        if(convert != null) {
            if("".equals(convert)) {
            }
        }

        return -1;
    }

    public static int defaultCode() {
        return 0;
    }
}
