/*
 * Image view that passes its own animation start and end callbacks on to one optional
 * AnimationListener, handing it the animation currently attached to the view. The listener is set
 * through setAnimationListener and may be null, in which case only the base behaviour runs.
 */
package com.quadarex.tianqi.view.swiperefresh

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import androidx.appcompat.widget.AppCompatImageView

class MyCircleImageView : AppCompatImageView {
    private var animationListener: Animation.AnimationListener? = null

    constructor(context: Context) : super(context) {

    }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

    }


    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {

    }

    fun setAnimationListener(listener: Animation.AnimationListener?) {
        animationListener = listener
    }

    override fun onAnimationEnd() {
        super.onAnimationEnd()
        // The base call runs first, so the listener sees the view after the base end handling.
        animationListener?.onAnimationEnd(animation)
    }

    override fun onAnimationStart() {
        super.onAnimationStart()
        animationListener?.onAnimationStart(animation)

    }

}
