// STAND-IN for the GroMore GDT adapter base (not the real SDK): wraps the bridge object handed across.
package com.bytedance.msdk.adapter.gdt.base.proto;

public class AdnAdapterBridgeWrapper {
    private final Object bridge;

    public AdnAdapterBridgeWrapper(Object bridge) {
        this.bridge = bridge;
    }

    public Object getBridge() {
        return bridge;
    }
}
