// STAND-IN for the ad SDK's internal delay scheduler (not the real SDK).
package com.bytedance.sdk.component.qz;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

public class z_2 {
    private static ScheduledExecutorService scheduler;

    /** Makes the delayed-task scheduler with the given thread factory (once) and returns it. */
    public static synchronized ScheduledExecutorService z(ThreadFactory factory) {
        if (scheduler == null) scheduler = Executors.newSingleThreadScheduledExecutor(factory);
        return scheduler;
    }
}
