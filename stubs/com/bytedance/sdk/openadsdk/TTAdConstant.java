// STAND-IN for the Pangle/GroMore ad SDK (see TTAdSdk).
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int VERTICAL = 1;
    int HORIZONTAL = 2;
}
