/*
 * An abstract drawable that can also start and stop through Animatable. Subclasses say whether
 * they animate, and they take an alpha through setDrawableAlpha besides Drawable's own setAlpha.
 */
package app.image.loader.core.resource.graphics;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/** A loaded image's drawable, possibly animated. */
public abstract class BaseDrawable extends Drawable implements Animatable {

    public abstract boolean isAnimated();

    public abstract void setDrawableAlpha(int alpha);
}
