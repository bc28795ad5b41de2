// STAND-IN for the GDT (Tencent) ad SDK (not the real SDK).
package com.qq.e.comm.listeners;

import java.util.Map;

public interface ADRewardListener {
    void onReward(Map<String, Object> map);
}
