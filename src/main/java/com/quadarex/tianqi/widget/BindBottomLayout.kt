/*
 * Stacks children in one top-to-bottom column and adds a gap after the first child so the column
 * fills at least the screen height. onMeasure subtracts the heights of the first few children from
 * the screen height and keeps the rest in mRemainingMarginTop. onLayout then inserts that value
 * below child 0, so it needs a measure pass to have run first.
 */
package com.quadarex.tianqi.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.location.fusion.AppUtils
import kotlin.math.max

/**
 * 功能描述: 内容过少, 中间留空, 底部内容固定在底部
 */
class BindBottomLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var mRemainingMarginTop = 0
    private var mTotalHeight = 0
    /**
     * This is the last child index counted against the screen height, and it is inclusive, so 4
     * means five children.
     */
    private var mOtherViewMaxIndex = 3

    init {
        val heightPixels = AppUtils.getScreenHeight(context)
        // Screens at least 2300 pixels tall count one more child.
        mOtherViewMaxIndex = if (heightPixels >= 2300) 4 else 3
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val size = this.childCount
        var top = paddingTop
        for (index in 0 until size) {
            val view = getChildAt(index)
            val params = view.layoutParams as LayoutParams
            val left = paddingLeft + params.leftMargin
            top += params.topMargin
            val right = left + view.measuredWidth
            val bottom = top + view.measuredHeight
            view.layout(left, top, right, bottom)
            top += view.measuredHeight + params.bottomMargin
            // The gap follows child 0 only, so it pushes every later child down.
            if (index == 0 && mRemainingMarginTop > 0) {
                top += mRemainingMarginTop
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val childCount = this.childCount
        mTotalHeight = 0
        var maxChildViewWidth = 0
        var otherViewHeight = 0
        for (index in 0 until childCount) {
            val view = getChildAt(index)
            // Passing the running total as used height shrinks the space offered to each later
            // child.
            measureChildWithMargins(view, widthMeasureSpec, 0, heightMeasureSpec, mTotalHeight)
            val viewHeight = view.measuredHeight
            val params = view.layoutParams as LayoutParams
            mTotalHeight += viewHeight + params.topMargin + params.bottomMargin
            val childWidth = view.measuredWidth + (params.leftMargin + params.rightMargin)
            maxChildViewWidth = max(maxChildViewWidth, childWidth)
            if (index <= mOtherViewMaxIndex) {
                otherViewHeight += viewHeight + params.topMargin + params.bottomMargin
            }
        }
        // 计算剩余高度
        mTotalHeight += paddingTop + paddingBottom
        // For example, on a 2400-pixel screen children 0 to 4 are counted. If they take 1800
        // pixels with margins, the gap is 600 and the measured height grows by the same 600.
        // Padding is not part of this subtraction.
        mRemainingMarginTop = AppUtils.getScreenHeight(context) - otherViewHeight
        if (mRemainingMarginTop > 0) {
            mTotalHeight += mRemainingMarginTop
        }
        val resolveSizeWidth = resolveSize(
            paddingLeft + paddingRight + maxChildViewWidth, widthMeasureSpec
        )
        val resolveSizeHeight = resolveSize(mTotalHeight, heightMeasureSpec)
        setMeasuredDimension(resolveSizeWidth, resolveSizeHeight)
    }

}
