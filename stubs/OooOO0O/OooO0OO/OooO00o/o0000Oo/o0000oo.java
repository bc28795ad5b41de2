// STAND-IN for the app's renamed (obfuscated) copy of Lottie's parser, under the names GdtUtils
// calls: hands on to the served com.airbnb.android:lottie library.
package OooOO0O.OooO0OO.OooO00o.o0000Oo;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/** Reads one value (Lottie's ValueParser, which the library keeps package-private). */
public interface o0000oo<T> {
    T OooO00o(JsonReader reader, float scale) throws IOException;
}
