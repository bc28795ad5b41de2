/*
 * Converts dp and sp to pixels with the system display metrics, which are read fresh on each call,
 * and decodes a drawable resource scaled to a given size.
 */
package app.common.util.ui

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory

/** dp/sp to px on the device's display, and bitmaps decoded to a size. */
object DensityUtil {
    private val metrics get() = Resources.getSystem().displayMetrics

    @JvmStatic
    fun dp2px(dp: Float): Int = (dp * metrics.density + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(dp: Int): Int = dp2px(dp.toFloat())

    @JvmStatic
    fun sp2px(sp: Float): Float = sp * metrics.scaledDensity

    @JvmStatic
    fun spToPx(sp: Int): Int = (sp2px(sp.toFloat()) + 0.5f).toInt()

    @JvmStatic
    fun decodeBitmap(context: Context, res: Int, width: Float, height: Float): Bitmap =
        Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.resources, res), width.toInt(), height.toInt(), true)
}
