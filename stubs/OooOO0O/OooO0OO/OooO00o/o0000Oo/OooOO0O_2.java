// STAND-IN for the app's renamed (obfuscated) copy of Lottie's parser, under the names GdtUtils
// calls: hands on to the served com.airbnb.android:lottie library.
package OooOO0O.OooO0OO.OooO00o.o0000Oo;

import OooOO0O.OooO0OO.OooO00o.o0000Oo.o0000oO.OooO0OO;

import com.airbnb.lottie.parser.ColorParser;

import java.io.IOException;

/** The colour value parser (ColorParser). */
public class OooOO0O_2 implements o0000oo<Integer> {
    public static final OooOO0O_2 OooO00o = new OooOO0O_2();

    @Override
    public Integer OooO00o(OooO0OO reader, float scale) throws IOException {
        return ColorParser.INSTANCE.parse(reader.reader, scale);
    }
}
