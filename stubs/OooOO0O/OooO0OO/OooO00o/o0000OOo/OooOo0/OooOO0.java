// STAND-IN for the app's renamed (obfuscated) copy of Lottie's parser, under the names GdtUtils
// calls: hands on to the served com.airbnb.android:lottie library.
package OooOO0O.OooO0OO.OooO00o.o0000OOo.OooOo0;

import com.airbnb.lottie.model.animatable.AnimatablePointValue;

import java.util.ArrayList;
import java.util.List;

/** AnimatablePointValue over the parsed keyframes. */
public class OooOO0 extends AnimatablePointValue {
    public OooOO0(List<OooOO0O.OooO0OO.OooO00o.o0000o0.OooO00o<android.graphics.PointF>> keyframes) {
        super(new ArrayList<>(keyframes));
    }
}
