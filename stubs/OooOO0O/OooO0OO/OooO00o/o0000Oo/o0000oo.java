// STAND-IN for the app's renamed (obfuscated) copy of Lottie's parser, under the names GdtUtils
// calls: hands on to the served com.airbnb.android:lottie library.
package OooOO0O.OooO0OO.OooO00o.o0000Oo;

import OooOO0O.OooO0OO.OooO00o.o0000Oo.o0000oO.OooO0OO;

import java.io.IOException;

/** Reads one value (Lottie's ValueParser). */
public interface o0000oo<T> {
    T OooO00o(OooO0OO reader, float scale) throws IOException;
}
