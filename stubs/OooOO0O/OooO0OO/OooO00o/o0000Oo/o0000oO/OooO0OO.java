// STAND-IN for the app's renamed (obfuscated) copy of Lottie's parser, under the names GdtUtils
// calls: hands on to the served com.airbnb.android:lottie library.
package OooOO0O.OooO0OO.OooO00o.o0000Oo.o0000oO;

import com.airbnb.lottie.parser.moshi.JsonReader;

/** A JSON reader (Lottie's JsonReader). */
public class OooO0OO {
    public final JsonReader reader;

    public OooO0OO(JsonReader reader) {
        this.reader = reader;
    }
}
