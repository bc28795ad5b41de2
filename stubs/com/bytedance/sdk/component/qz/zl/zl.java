// STAND-IN for the ad SDK's thread pool class (ad services are not rebuilt): a plain
// ThreadPoolExecutor.
package com.bytedance.sdk.component.qz.zl;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class zl extends ThreadPoolExecutor {
    public zl(int core, int max, long keepAlive, TimeUnit unit, BlockingQueue<Runnable> queue, ThreadFactory factory) {
        super(core, max, keepAlive, unit, queue, factory);
    }
}
