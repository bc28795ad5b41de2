// STAND-IN for the Pangle/GroMore ad SDK (see com.bytedance.sdk.openadsdk.TTAdSdk).
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationBaseManager {
    /** True while the ad is loaded and not yet shown. */
    boolean isReady();

    /** The winning source of the last show, or null before a show. */
    MediationAdEcpmInfo getShowEcpm();
}
