/*
 * Forwards reward events: onReward logs the reward map and, when the holder has an event callback,
 * prepares a SparseArray through AdEventBridge, adds the map and applies the callback.
 * adHolder.eventCallback is read on each event, so a callback set later still takes effect.
 */
package adn.gdt.bridge.util;

import android.util.SparseArray;

import com.qq.e.comm.listeners.ADRewardListener;

import java.util.Map;

import adn.common.base.internal.AdEventBridge;

public class RewardAdListener implements ADRewardListener{
    public final RewardAdHolder adHolder;

    public RewardAdListener(RewardAdHolder holder) {
        this.adHolder = holder;
    }

    @Override
    public void onReward(Map<String, Object> map) {
        AdEventBridge.logValue("onReward map = ", map);
        if (adHolder.eventCallback != null) {
            final SparseArray<Object> input = new SparseArray<>();
            AdEventBridge.prepareCallbackArray(
                    60007,
                    input,
                    -99999987,
                    -99999985,
                    Void.class);
            input.put(50010, map);
            adHolder.eventCallback.apply(input);
        }
    }
}
