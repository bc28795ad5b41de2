// STAND-IN for the GDT (Tencent) ad SDK: only the types and members the GDT bridge calls.
package com.qq.e.comm.util;

public class AdError {
    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() { return errorCode; }
    public String getErrorMsg() { return errorMsg; }

    @Override
    public String toString() { return errorCode + " " + errorMsg; }
}
