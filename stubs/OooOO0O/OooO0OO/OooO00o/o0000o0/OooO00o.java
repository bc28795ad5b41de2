// STAND-IN for the app's renamed (obfuscated) copy of Lottie's parser, under the names GdtUtils
// calls: hands on to the served com.airbnb.android:lottie library.
package OooOO0O.OooO0OO.OooO00o.o0000o0;

import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.value.Keyframe;

/** A keyframe (Lottie's Keyframe). */
public class OooO00o<T> extends Keyframe<T> {
    public OooO00o(LottieComposition composition, T startValue, T endValue, Interpolator interpolator,
                   float startFrame, Float endFrame) {
        super(composition, startValue, endValue, interpolator, startFrame, endFrame);
    }

    /** A static value. */
    public OooO00o(T value) {
        super(value);
    }
}
