/*
 * Draws an air quality gauge: a grey 300-degree arc starting at 120 degrees, a coloured arc whose
 * sweep is proportional to the AQI on a 0–500 scale, the labels 0 and 500 beneath the arc ends,
 * and the AQI number and condition text in the centre. onMeasure works out every position relative
 * to the arc's centre. updateAqi stores the value, sweep, centring offsets and colour, then
 * invalidates. onDraw translates the canvas to the centre and paints from those fields. The paints
 * are lazy and are created on first use.
 */
package com.quadarex.tianqi.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.View
import androidx.annotation.RequiresApi
import com.quadarex.tianqi.R
import app.common.util.ui.DensityUtil

/**
 * 空气质量指数仪表盘自定义view
 */
class AirConditionView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    View(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    var mAqi = 0
    /**
     * Stroke width in pixels; the arc bounds are inset by half of it so the round-capped stroke
     * stays inside the view.
     */
    var mStrokeWidth = DensityUtil.dp2px(5f)

    var mWidth = 0
    var bound = RectF()
    var centerY = 0f //刻度起始Y位置
    var x0 = 0f //数值0的起始X位置
    var x500 = 0f //数值500的起始X位置
    var numY = 0f //中心空气质量指数数值起始Y位置
    var numX = 0f //中心空气质量指数数值起始X位置
    var textX = 0f //中心文字起始X位置
    var textY = 0f //中心文字起始Y位置
    var bottomOffset = 0f //底部刻度的偏移量
    /**
     * Sweep of the progress arc in degrees, measured from the same 120-degree start as the
     * background arc.
     */
    var mAngle = 0f
    var mCondition = ""

    // 初始化背景画笔
    val bgPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#20000000")
            mStrokeWidth = DensityUtil.dp2px(5f)
            strokeWidth = mStrokeWidth.toFloat()
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
        }
    }

    // 初始化进度画笔
    val progressPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = resources.getColor(R.color.color_air_leaf_2)
            mStrokeWidth = DensityUtil.dp2px(5f)
            strokeWidth = mStrokeWidth.toFloat()
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
        }
    }

    val numPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#99000000")
            textSize = DensityUtil.sp2px(28f)
        }
    }

    // 初始化范围画笔
    val rangePaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#66000000")
            textSize = DensityUtil.sp2px(13f)
        }
    }


    fun updateAqi(aqi: Int, condition: String) {
        this.mAqi = aqi
        //本来的饭围是300度，按照500计算
        this.mAngle = aqi * 300 / 500f
        this.mCondition = condition
        // The negative half width centres the number horizontally on x = 0 after the canvas
        // translate.
        val aqiLen = -numPaint.measureText(aqi.toString())
        numX = aqiLen / 2

        val conditionLen = -rangePaint.measureText(condition)
        textX = conditionLen / 2

        // 按空气质量指数划分等级，取对应颜色资源
        val level = when {
            aqi <= 50 -> 1
            aqi <= 100 -> 2
            aqi <= 150 -> 3
            aqi <= 200 -> 4
            aqi <= 300 -> 5
            else -> 6
        }
        // Resolves color_air_leaf_1 to color_air_leaf_6 by name at runtime. An unknown name yields
        // id 0, and getColor then throws.
        val colorId = context.resources.getIdentifier("color_air_leaf_$level", "color", context.packageName)
        progressPaint.color = context.resources.getColor(colorId)

        invalidate()
    }


    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Moves the origin to the horizontal middle and centerY, so every later coordinate is
        // relative to the arc centre.
        canvas.translate(mWidth / 2f, centerY)
        // 绘制范围数值 0 , 500
        canvas.drawText("0", x0, centerY + bottomOffset, rangePaint)
        canvas.drawText("500", x500, centerY + bottomOffset, rangePaint)
        canvas.drawArc(bound, 120f, 300f, false, bgPaint)
        if (mAngle != 0f) {
            canvas.drawArc(bound, 120f, mAngle, false, progressPaint)
        }
        if (mCondition.isNotEmpty()) {
            canvas.drawText(mCondition, textX, textY, rangePaint)
        }
        if (mAqi != 0) {
            canvas.drawText(mAqi.toString(), numX, numY, numPaint)
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        mWidth = measuredWidth
        // Half the line height of the range text is reserved below the arc for the 0 and 500
        // labels.
        bottomOffset = (rangePaint.fontMetrics.bottom - rangePaint.fontMetrics.top) * 0.5f
        //圆的Y轴位置 (减去高度的一半，防止刻度文字显示不全)
        centerY = (measuredHeight - bottomOffset) / 2f
//圆的矩形范围
        bound.left = (-centerY + mStrokeWidth / 2).toFloat()
        bound.top = (-centerY + mStrokeWidth / 2).toFloat()
        bound.right = (centerY - mStrokeWidth / 2).toFloat()
        bound.bottom = (centerY - mStrokeWidth / 2).toFloat()
        //文字底部偏移量
        val textHeight = numPaint.fontMetrics.descent - numPaint.fontMetrics.ascent
        // A positive numY puts the number's baseline below the centre, and the negative textY
        // below puts the condition text above it.
        numY = textHeight / 2

        val rangeTextHeight = rangePaint.fontMetrics.descent - rangePaint.fontMetrics.ascent
        //文字高度偏移量给到文字Y轴，让整体居中
        textY = -rangeTextHeight

        // Each label is centred at half the bound's x, halfway between the centre and the arc's
        // left or right edge.
        x0 = bound.left / 2 - rangePaint.measureText("0") / 2
        x500 = bound.right / 2 - rangePaint.measureText("500") / 2
    }


}
