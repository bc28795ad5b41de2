// STAND-IN for the GDT (Tencent) ad SDK: only the types and members the GDT bridge calls.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADEventListener {
    void onADExposed();
    void onADClicked();
    void onADError(AdError adError);
    void onADStatusChanged();
}
