/*
 * Looks up a weather icon by resource name at run time, in the app's own package, instead of
 * through a compiled resource id.
 */
package app.ads.callback.util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.quadarex.tianqi.R

/** The weather icons by the API's image name (drawable weather_<name>), or the unknown-weather icon. */
object ImageResources {
    @JvmStatic
    fun getDrawable(context: Context, name: String): Drawable {
        // getIdentifier returns 0 when no drawable has the built name, for example a name for
        // which no weather_ drawable exists.
        val id = context.resources.getIdentifier("weather_$name", "drawable", context.packageName)
        // The !! throws a NullPointerException if ContextCompat returns null for the chosen id.
        return ContextCompat.getDrawable(context, if (id != 0) id else R.drawable.weather_unknown)!!
    }
}
