// STAND-IN for the app's renamed (obfuscated) copy of Lottie's parser, under the names GdtUtils
// calls: hands on to the served com.airbnb.android:lottie library.
package OooOO0O.OooO0OO.OooO00o.o0000Oo;

import OooOO0O.OooO0OO.OooO00o.o0000Oo.o0000oO.OooO0OO;

import com.airbnb.lottie.parser.PointFParser;

import java.io.IOException;

/** The point value parser (PointFParser). */
public class oo0o0Oo implements o0000oo<android.graphics.PointF> {
    public static final oo0o0Oo OooO00o = new oo0o0Oo();

    @Override
    public android.graphics.PointF OooO00o(OooO0OO reader, float scale) throws IOException {
        return PointFParser.INSTANCE.parse(reader.reader, scale);
    }
}
