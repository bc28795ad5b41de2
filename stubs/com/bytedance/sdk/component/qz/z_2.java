// STAND-IN for the ad SDK's delay scheduler holder (ad services are not rebuilt): z() builds the
// single-thread scheduler for delayed tasks on the given factory.
package com.bytedance.sdk.component.qz;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;

public class z_2 {
    public static volatile ScheduledExecutorService scheduler;

    public static ScheduledExecutorService z(ThreadFactory factory) {
        scheduler = new ScheduledThreadPoolExecutor(1, factory);
        return scheduler;
    }
}
