// STAND-IN for the GDT (Tencent) ad SDK: only the types and members the GDT bridge calls.
package com.qq.e.comm.listeners;

import java.util.Map;

public interface ADRewardListener {
    void onReward(Map<String, Object> map);
}
