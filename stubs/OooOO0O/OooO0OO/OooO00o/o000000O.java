// STAND-IN for the app's renamed (obfuscated) copy of Lottie's parser, under the names GdtUtils
// calls: hands on to the served com.airbnb.android:lottie library.
package OooOO0O.OooO0OO.OooO00o;

import com.airbnb.lottie.LottieComposition;

/** A composition (LottieComposition). */
public class o000000O extends LottieComposition {
}
