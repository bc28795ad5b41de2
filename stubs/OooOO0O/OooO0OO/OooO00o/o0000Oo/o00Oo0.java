// STAND-IN for the app's renamed (obfuscated) copy of Lottie's parser, under the names GdtUtils
// calls: hands on to the served com.airbnb.android:lottie library.
package OooOO0O.OooO0OO.OooO00o.o0000Oo;

import OooOO0O.OooO0OO.OooO00o.o0000Oo.o0000oO.OooO0OO;

import com.airbnb.lottie.parser.IntegerParser;

import java.io.IOException;

/** The integer value parser (IntegerParser). */
public class o00Oo0 implements o0000oo<Integer> {
    public static final o00Oo0 OooO00o = new o00Oo0();

    @Override
    public Integer OooO00o(OooO0OO reader, float scale) throws IOException {
        return IntegerParser.INSTANCE.parse(reader.reader, scale);
    }
}
