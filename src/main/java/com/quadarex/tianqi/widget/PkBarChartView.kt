/*
 * Draws one pair of rounded bars per label, with the left value in primaryColor and the right in
 * accentColor, over a baseline with the label text beneath. onDraw derives slot width from the
 * view width, label count and pinch zoom. It stores the slot geometry that onTouchEvent later uses
 * to map a tap back to a slot, so taps before the first draw select nothing. Dragging changes
 * scrollOffset only while the zoomed content is wider than the view. A tap without a drag selects
 * a slot, shows its values and calls the click listener. updateBars scales sourceBars into bars by
 * an animator's current value.
 */
package com.quadarex.tianqi.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs

/**
 * 功能描述: 左右对比型条形图
 */
class PkBarChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 画笔定义颜色
    private val primaryColor = Color.parseColor("#4285F4")
    private val accentColor = Color.parseColor("#FF7200")
    private val trackColor = Color.parseColor("#E6EEFF")
    private val labelColor = Color.parseColor("#8A97AE")
    private val primaryPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = primaryColor }
    private val accentPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = accentColor }
    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = trackColor; strokeWidth = 2f }
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = labelColor; textSize = 28f }
    private val valuePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#25324A"); textSize = 28f }
    // 参数
    var labels: List<String> = emptyList()
    /**
     * sourceBars holds the target values and bars holds what is drawn. bars must have at least as
     * many entries as labels, since onDraw and the tap handler index it by label position.
     */
    var sourceBars: MutableList<BarData> = mutableListOf()
    var bars: MutableList<BarData> = mutableListOf()
    /**
     * Each bar's height is value / maxValue of the chart height.
     */
    var maxValue = 1f
    private var slotWidth = 0f
    private var scrollOffset = 0f

    private var contentWidth = 0f
    private var viewWidth = 0f
    private var lastTouchX = 0f
    private var downTouchX = 0f
    private var dragged = false
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var barStartX = 0f
    private var scaleFactor = 1f
    /**
     * -1 means no slot is selected. Only a tap sets it, and nothing here resets it.
     */
    private var selectedIndex = -1
    private var showValues = false

    private var onBarClickListener: ((Int, Int, Int) -> Unit)? = null



    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            scaleFactor *= detector.scaleFactor
            // Clamped to the range 0.8 to 3.0. Below 1 the content is narrower than the view, so
            // dragging does not scroll.
            scaleFactor = scaleFactor.coerceIn(0.8f, 3.0f)
            invalidate()
            return true
        }
    })


    fun setOnBarClickListener(listener: ((Int, Int, Int) -> Unit)?) {
        onBarClickListener = listener
    }

    /**
     * 是否显示数值
     */
    fun setShowValues(show: Boolean) {
        showValues = show
        invalidate()
    }
    // 绘制内容
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bottomHeight = 64f
        val vertical = 32f
        val horizontal = 32f
        val bottom = height - vertical - bottomHeight
        val left = horizontal
        val right = width - horizontal
        val chartHeight = bottom - vertical * 2
        viewWidth = right - left
        // For example, with width 1000 and 5 labels, viewWidth is 936 and slotWidth is 187.2. At
        // scaleFactor 2, slotWidth becomes 374.4, contentWidth 1872 and the scroll range 0 to 936.
        slotWidth = (viewWidth / labels.size.coerceAtLeast(1)) * scaleFactor
        contentWidth = slotWidth * labels.size.coerceAtLeast(1)
        val maxOffset = (contentWidth - viewWidth).coerceAtLeast(0f)
        // 只在绘制时限制偏移量, 不回写 scrollOffset
        barStartX = left - scrollOffset.coerceIn(0f, maxOffset)
        // Each slot is split into thirds: the left bar, an empty middle, and the right bar.
        val barWidth = slotWidth / 3f
        canvas.drawLine(left, bottom, right, bottom, gridPaint)
        labels.forEachIndexed { index, label ->
            val slotLeft = barStartX + slotWidth * index
            val leftBarX = slotLeft
            // For example, with height 500, bottom is 404 and chartHeight is 340. A value of 50
            // against maxValue 100 puts the bar top at 404 - 170 = 234.
            val leftBarTop = bottom - (bars[index].left / maxValue) * chartHeight
            canvas.drawRoundRect(leftBarX, leftBarTop, leftBarX + barWidth, bottom, 12f, 12f, primaryPaint)
            val rightBarX = slotLeft + barWidth * 2
            val rightBarTop = bottom - (bars[index].right / maxValue) * chartHeight
            canvas.drawRoundRect(rightBarX, rightBarTop, rightBarX + barWidth, bottom, 12f, 12f, accentPaint)
            // The label is centered on its slot, with its text baseline at height - 32 inside the
            // band below the chart line.
            canvas.drawText(label, slotLeft + slotWidth / 2f - labelPaint.measureText(label) / 2f, height - vertical, labelPaint)
            // Values are truncated to integers and drawn 8 pixels above each bar top.
            if (showValues || index == selectedIndex) {
                val leftText = bars[index].left.toInt().toString()
                val rightText = bars[index].right.toInt().toString()
                val leftTextWidth = valuePaint.measureText(leftText)
                val rightTextWidth = valuePaint.measureText(rightText)
                canvas.drawText(leftText, slotLeft + barWidth / 2f - leftTextWidth / 2f, leftBarTop - 8f, valuePaint)
                canvas.drawText(rightText, rightBarX + barWidth / 2f - rightTextWidth / 2f, rightBarTop - 8f, valuePaint)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every event goes to the detector first, so pinches update scaleFactor even while the
        // same events scroll.
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = event.x
                downTouchX = event.x
                dragged = false
            }
            MotionEvent.ACTION_MOVE -> {
                // Moving the finger right lowers scrollOffset, which moves barStartX right and
                // reveals earlier slots.
                if (contentWidth > viewWidth) {
                    val dx = event.x - lastTouchX
                    scrollOffset -= dx
                    invalidate()
                }
                lastTouchX = event.x
                // A finger that moved past the touch slop drags; its lift selects no bar.
                if (abs(event.x - downTouchX) > touchSlop) dragged = true
            }

            MotionEvent.ACTION_UP -> {
                // Maps the lift point back to a slot from the scrolled start. Points past the last
                // slot fall outside labels.indices and are ignored, as is the end of a drag.
                val index = if (slotWidth <= 0f) -1 else ((event.x - barStartX) / slotWidth).toInt()
                if (index in labels.indices && !dragged) {
                    selectedIndex = index
                    onBarClickListener?.invoke(index, bars[index].left.toInt(), bars[index].right.toInt())
                    invalidate()
                }
            }
        }
        // Consuming every event, including DOWN, keeps the following MOVE and UP events coming to
        // this view.
        return true
    }

    /**
     * Both fields are var so updateBars can rewrite them in place.
     */
    data class BarData(
        var left: Float,
        var right: Float
    )

    companion object {
        @JvmStatic
        fun updateBars(view: PkBarChartView, animator: ValueAnimator) {
            // Needs a float-valued animator. Each drawn value becomes the source value times this
            // fraction, so a factor of 0.5 turns a source left of 80 into 40. bars must have at
            // least as many entries as sourceBars.
            val factor = animator.animatedValue as Float
            view.sourceBars.forEachIndexed { index, item ->
                view.bars[index].left = item.left * factor
                view.bars[index].right = item.right * factor
            }
            view.invalidate()
        }
    }
}
