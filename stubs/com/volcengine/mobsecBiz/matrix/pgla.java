// STAND-IN for the volcengine security SDK's native bridge. The real call is native and hides the
// SDK's strings; this stand-in decodes nothing and answers null.
package com.volcengine.mobsecBiz.matrix;

public final class pgla {
    public static Object a(int command, int flags, long value, String text, byte[] data) {
        return null;
    }
}
