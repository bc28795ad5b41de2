// STAND-IN for the app's renamed (obfuscated) copy of Lottie's parser, under the names GdtUtils
// calls: hands on to the served com.airbnb.android:lottie library.
// Plain keyframe reading: keyframes move linearly between their values (no bezier easing).
package OooOO0O.OooO0OO.OooO00o.o0000Oo;

import android.view.animation.LinearInterpolator;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Reads an animatable property {"k": value or [keyframes]} (Lottie's KeyframesParser, which the library keeps package-private). */
public class o00oO0o {
    /**
     * multiDimensional is never read here; in Lottie it makes a keyframe parse separate x and y
     * easing.
     */
    public static <T> List<Keyframe<T>> OooO00o(JsonReader reader, LottieComposition composition, float scale,
                                                o0000oo<T> parser, boolean multiDimensional) throws IOException {
        List<Keyframe<T>> keyframes = new ArrayList<>();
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
                keyframes.add(new Keyframe<>(parser.OooO00o(reader, scale)));
            } else {
                reader.beginArray();
                if (reader.peek() == JsonReader.Token.NUMBER) {
                    keyframes.add(new Keyframe<>(parser.OooO00o(reader, scale)));
                } else {
                    while (reader.hasNext()) {
                        keyframes.add(keyframe(reader, composition, scale, parser));
                    }
                }
                reader.endArray();
            }
        }
        reader.endObject();
        // Each keyframe runs to the start of the next one.
        for (int i = 0; i < keyframes.size() - 1; i++) {
            Keyframe<T> keyframe = keyframes.get(i);
            keyframe.endFrame = keyframes.get(i + 1).startFrame;
            if (keyframe.endValue == null) keyframe.endValue = keyframes.get(i + 1).startValue;
        }
        // Every keyframe is kept; Lottie, when there are several, drops a trailing keyframe that
        // lacks a start or end value.
        return keyframes;
    }

    private static <T> Keyframe<T> keyframe(JsonReader reader, LottieComposition composition, float scale,
                                            o0000oo<T> parser) throws IOException {
        float startFrame = 0f;
        T start = null, end = null;
        boolean hold = false;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "t": startFrame = (float) reader.nextDouble(); break;
                case "s": start = parser.OooO00o(reader, scale); break;
                case "e": end = parser.OooO00o(reader, scale); break;
                case "h": hold = reader.nextInt() == 1; break;
                default: reader.skipValue();
            }
        }
        reader.endObject();
        return new Keyframe<>(composition, start, hold ? start : end, new LinearInterpolator(), startFrame, null);
    }
}
