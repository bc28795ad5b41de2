// STAND-IN for the Baidu location SDK's service holder; the app reads only its context.
package com.baidu.location;

import android.content.Context;

public class f {
    public static Context OooO0oo;
}
