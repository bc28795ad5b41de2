// STAND-IN for the GroMore GDT adapter base (not served by any reachable registry).
package com.bytedance.msdk.adapter.gdt.base.proto;

import java.util.function.Function;

/** A bridge function wrapped for an adapter; getBridge hands back the function inside. */
public class AdnAdapterBridgeWrapper implements Function<Object, Object> {
    private final Function<Object, Object> bridge;

    public AdnAdapterBridgeWrapper(Function<Object, Object> bridge) {
        this.bridge = bridge;
    }

    public Function<Object, Object> getBridge() {
        return bridge;
    }

    @Override
    public Object apply(Object input) {
        return bridge.apply(input);
    }
}
