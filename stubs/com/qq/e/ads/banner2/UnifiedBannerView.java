// STAND-IN for the GDT (Tencent) ad SDK (not the real SDK): a banner whose ad is a solid shape
// with the word "Ad". loadAD reports onADReceive, or onNoAD while the ad stand-in's loads fail.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void loadAD() {
        post(() -> {
            if (TTAdSdk.standInLoadsFail()) { listener.onNoAD(new AdError(-1, "stand-in load failed")); return; }
            TextView ad = new TextView(getContext());
            ad.setText("Ad");
            ad.setGravity(Gravity.CENTER);
            ad.setTextColor(Color.WHITE);
            ad.setBackgroundColor(0xFFE65100);
            ad.setOnClickListener(v -> listener.onADClicked());
            removeAllViews();
            addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            listener.onADReceive();
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
