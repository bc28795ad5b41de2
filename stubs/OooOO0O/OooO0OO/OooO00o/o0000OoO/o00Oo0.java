// STAND-IN for the app's renamed (obfuscated) copy of Lottie's parser, under the names GdtUtils
// calls: hands on to the served com.airbnb.android:lottie library.
package OooOO0O.OooO0OO.OooO00o.o0000OoO;

import com.airbnb.lottie.utils.Utils;

public class o00Oo0 {
    /** The screen density scale (Utils.dpScale). */
    public static float OooO0o0() {
        return Utils.dpScale();
    }
}
