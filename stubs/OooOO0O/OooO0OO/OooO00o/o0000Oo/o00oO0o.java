// STAND-IN for the app's renamed (obfuscated) copy of Lottie's parser, under the names GdtUtils
// calls: hands on to the served com.airbnb.android:lottie library.
// Plain keyframe reading: keyframes move linearly between their values (no bezier easing).
package OooOO0O.OooO0OO.OooO00o.o0000Oo;

import OooOO0O.OooO0OO.OooO00o.o000000O;
import OooOO0O.OooO0OO.OooO00o.o0000Oo.o0000oO.OooO0OO;
import OooOO0O.OooO0OO.OooO00o.o0000o0.OooO00o;

import android.view.animation.LinearInterpolator;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Reads an animatable property {"k": value or [keyframes]} (Lottie's KeyframesParser). */
public class o00oO0o {
    public static <T> List<OooO00o<T>> OooO00o(OooO0OO in, o000000O composition, float scale,
                                               o0000oo<T> parser, boolean multiDimensional) throws IOException {
        JsonReader reader = in.reader;
        List<OooO00o<T>> keyframes = new ArrayList<>();
        if (reader.peek() == JsonReader.Token.STRING) {
            composition.addWarning("Lottie doesn't support expressions.");
            reader.skipValue();
            return keyframes;
        }
        reader.beginObject();
        while (reader.hasNext()) {
            if (!"k".equals(reader.nextName())) {
                reader.skipValue();
            } else if (reader.peek() != JsonReader.Token.BEGIN_ARRAY) {
                keyframes.add(new OooO00o<>(parser.OooO00o(in, scale)));
            } else {
                reader.beginArray();
                if (reader.peek() == JsonReader.Token.NUMBER) {
                    keyframes.add(new OooO00o<>(parser.OooO00o(in, scale)));
                } else {
                    while (reader.hasNext()) {
                        keyframes.add(keyframe(in, composition, scale, parser));
                    }
                }
                reader.endArray();
            }
        }
        reader.endObject();
        // Each keyframe runs to the start of the next one.
        for (int i = 0; i < keyframes.size() - 1; i++) {
            OooO00o<T> keyframe = keyframes.get(i);
            keyframe.endFrame = keyframes.get(i + 1).startFrame;
            if (keyframe.endValue == null) keyframe.endValue = keyframes.get(i + 1).startValue;
        }
        return keyframes;
    }

    private static <T> OooO00o<T> keyframe(OooO0OO in, o000000O composition, float scale,
                                           o0000oo<T> parser) throws IOException {
        JsonReader reader = in.reader;
        float startFrame = 0f;
        T start = null, end = null;
        boolean hold = false;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "t": startFrame = (float) reader.nextDouble(); break;
                case "s": start = parser.OooO00o(in, scale); break;
                case "e": end = parser.OooO00o(in, scale); break;
                case "h": hold = reader.nextInt() == 1; break;
                default: reader.skipValue();
            }
        }
        reader.endObject();
        return new OooO00o<>(composition, start, hold ? start : end, new LinearInterpolator(), startFrame, null);
    }
}
