// STAND-IN for the GDT (Tencent) ad SDK.
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy {
    Default, NOConfirm
}
