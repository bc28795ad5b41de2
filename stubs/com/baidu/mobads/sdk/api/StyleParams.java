// STAND-IN for the Baidu mobads SDK: native style options handed on as a mediation extra only.
package com.baidu.mobads.sdk.api;

public class StyleParams {
    public static class Builder {
        public StyleParams build() {
            return new StyleParams();
        }
    }
}
