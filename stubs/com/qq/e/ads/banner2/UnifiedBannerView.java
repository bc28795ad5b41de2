// STAND-IN for the GDT (Tencent) ad SDK: only the types and members the GDT bridge calls.
package com.qq.e.ads.banner2;

import android.content.Context;
import android.widget.FrameLayout;

/** The banner view; the stand-in shows nothing of its own. */
public class UnifiedBannerView extends FrameLayout {
    public UnifiedBannerView(Context context) {
        super(context);
    }
}
