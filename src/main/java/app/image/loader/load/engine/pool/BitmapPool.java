package app.image.loader.load.engine.pool;

import android.graphics.Bitmap;

/** Reusable bitmaps for image transforms. */
public interface BitmapPool {
    /** A bitmap of this size and config to draw into, or null when the pool has none. */
    Bitmap obtain(int width, int height, Bitmap.Config config);
}
