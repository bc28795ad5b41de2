// STAND-IN for the app's renamed (obfuscated) copy of Lottie's parser, under the names GdtUtils
// calls: hands on to the served com.airbnb.android:lottie library.
package OooOO0O.OooO0OO.OooO00o.o0000Oo;

import OooOO0O.OooO0OO.OooO00o.o0000Oo.o0000oO.OooO0OO;

import com.airbnb.lottie.parser.FloatParser;

import java.io.IOException;

/** The float value parser (FloatParser). */
public class OooOo implements o0000oo<Float> {
    public static final OooOo OooO00o = new OooOo();

    @Override
    public Float OooO00o(OooO0OO reader, float scale) throws IOException {
        return FloatParser.INSTANCE.parse(reader.reader, scale);
    }
}
