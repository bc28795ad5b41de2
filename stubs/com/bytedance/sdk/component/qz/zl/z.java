// STAND-IN for the ad SDK's thread class (ad services are not rebuilt): a plain Thread with a
// stack size.
package com.bytedance.sdk.component.qz.zl;

public class z extends Thread {
    public z(Runnable runnable, String name) {
        super(runnable, name);
    }

    public z(ThreadGroup group, Runnable runnable, String name, long stackSize) {
        super(group, runnable, name, stackSize);
    }
}
