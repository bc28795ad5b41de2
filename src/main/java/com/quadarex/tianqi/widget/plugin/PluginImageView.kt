/*
 * An image view that takes its drawable from a resource name rather than a resource id, resolving
 * it through ImageResources with the view's own context.
 */
package com.quadarex.tianqi.widget.plugin

import app.ads.callback.util.ImageResources

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

class PluginImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {

    // Shows the drawable with the given resource name.
    fun setImageResourceName(name: String) {

        setImageDrawable(
            ImageResources.getDrawable(
                context, name
            )
        )
    }

}
