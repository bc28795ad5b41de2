/*
 * Draws a horizontally scrolling 24-hour temperature chart: weather icons over spans between key
 * hours, a smoothed temperature line with a grey gradient fill beneath it, dashed drop lines at
 * interior key hours, hour labels along the bottom, and the temperature of the hour under a moving
 * marker. Temperatures map to y through tempToY using the highest and lowest values set by the
 * caller, and each hour's x is its index times itemWidth plus paddingLeft. A scrolling parent
 * feeds scroll state in two ways: update stores the raw scroll x that decides which part of each
 * icon span is visible, and setScrollPosition turns offset and range into a marker x and a
 * selected hour, then invalidates. hourlyData, keyIndexes and the temperature range must be set
 * before any draw that has data.
 */
package com.quadarex.tianqi.widget.horizonview;

import app.ads.callback.util.ImageResources;
import app.ads.callback.widget.scroll.ScrollCallback;

import app.common.util.ui.DensityUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.quadarex.tianqi.R;
import com.quadarex.tianqi.bean.BDWeatherBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 24小时天气预报折现图
 */
public class HourlyForecastView extends View implements ScrollCallback {
    /**
     * Paints are built once in the constructor and reused on every onDraw pass.
     */
    public Paint fillPaint;
    public Paint linePaint;
    public Paint gradientPaint;
    public Paint dashPaint;
    public Paint labelPaint;
    public TextPaint tempPaint;
    public Paint indicatorPaint;
    public Paint bitmapPaint;
    /**
     * Set in onMeasure and read by onDraw, so they hold zero until the first measure.
     */
    public int viewWidth;
    public int viewHeight;

    // 每个小时的间隔
    public int itemWidth;
    // content 宽度
    public int contentWidth = 0;
    /**
     * Height of the frame that tempToY maps temperatures into, in pixels.
     */
    public int contentHeight;
    // 图表区域上下边距
    public int chartTopMargin;
    public int chartPaddingBottom;
    // 图标的y坐标
    public float iconY;
    public int iconSize;

    /**
     * Static, so it is shared by every instance; contentWidth is derived from it only at
     * construction, so a later change affects the label rule and the marker mapping but not the
     * measured width.
     */
    public static int hourCount = 24;

    // 高温最低温
    public int highestTemp;
    public int lowestTemp;
    // 文字高度
    public int textHeight;
    public float chartBottom;

    /**
     * The full display width in pixels serves as the width of the visible window when placing
     * icons.
     */
    public int screenWidth;
    /**
     * Read as consecutive pairs, each pair bounding one icon span; entries other than the first
     * and last also get dashed lines. It must be non-null whenever hourlyData has entries.
     */
    public List<Integer> keyIndexes;

    public Context context;


    public HourlyForecastView(Context context) {
        this(context, null);
    }

    public HourlyForecastView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * All sizes are converted from dp to pixels here; with 24 hours, contentWidth is 23 slots of
     * 30dp, the distance from the first hour's x to the last.
     */
    public HourlyForecastView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        int textSize;
        screenWidth = getResources().getDisplayMetrics().widthPixels;

        itemWidth = DensityUtil.dpToPx(30);
        contentWidth = (hourCount - 1) * itemWidth;

        contentHeight = DensityUtil.dpToPx(80);
        chartPaddingBottom = DensityUtil.dpToPx(40);
        chartTopMargin = DensityUtil.dpToPx(70);
        paddingTop = DensityUtil.dpToPx(9);
        paddingLeft = DensityUtil.dpToPx(10);
        paddingRight = DensityUtil.dpToPx(15);

        // (2 × 80dp − 40dp) / 2 = 60dp, so a 20dp icon spans 60dp to 80dp, below the 10dp–40dp
        // band the temperature line occupies.
        iconY = (contentHeight * 2 - chartPaddingBottom) * 0.5f;
        iconSize = DensityUtil.dpToPx(20);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(this.context.getResources().getColor(R.color.colorPageBgDark));
        fillPaint.setStyle(Paint.Style.FILL);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(DensityUtil.dpToPx(2));
        linePaint.setColor(this.context.getResources().getColor(R.color.color_yellow));

        gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gradientPaint.setStrokeWidth(2);

        dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashPaint.setColor(this.context.getResources().getColor(R.color.color_E5E5E5));
        //间隔,可以到到虚线的效果
        int dp4 = DensityUtil.dpToPx(4);
        DashPathEffect dashEffect = new DashPathEffect(new float[]{dp4, dp4, dp4, dp4}, 0);
        dashPaint.setPathEffect(dashEffect);
        dashPaint.setStrokeWidth(DensityUtil.dpToPx(1));
        dashPaint.setStyle(Paint.Style.STROKE);

        // The layer type applies to the whole view, not only to the dashed lines.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            //Only works for software layers
            setLayerType(LAYER_TYPE_SOFTWARE, dashPaint);
        }

        textSize = DensityUtil.spToPx(12);
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(textSize);
        labelPaint.setColor(this.context.getResources().getColor(R.color.color_56575A));
        // The full line height from the top to the bottom font metric; it sizes the label row at
        // the bottom of the view.
        textHeight = (int) (labelPaint.getFontMetrics().bottom - labelPaint.getFontMetrics().top);

        tempPaint = new TextPaint();
        tempPaint.setTextSize(textSize);
        tempPaint.setAntiAlias(true);
        tempPaint.setColor(this.context.getResources().getColor(R.color.color_262626));

        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint.setStrokeWidth(3.0f);
        indicatorPaint.setStyle(Paint.Style.STROKE);
        indicatorPaint.setColor(this.context.getResources().getColor(R.color.colorAdBg));

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setDither(true);
    }

    /**
     * One entry per hour; the list index is the hour's horizontal slot.
     */
    public List<BDWeatherBean.DayDTO.HoursDTO> hourlyData;

    // 控件左右边距
    public int paddingLeft = 0;
    public int paddingRight = 0;
    public int paddingTop = 0;

    /**
     * 转换温度和y坐标
     */
    public float tempToY(float temp) {
        float ratio = (temp - lowestTemp) / (highestTemp - lowestTemp);
        return contentHeight - ((ratio * (chartTopMargin - chartPaddingBottom) + chartPaddingBottom));
    }

    public void setHighestTemp(int highestTemp) {
        this.highestTemp = highestTemp;
    }

    public void setLowestTemp(int lowestTemp) {
        this.lowestTemp = lowestTemp;
    }

    public int scrollX = 0;

    @Override
    public void update(int scrollX) {
        this.scrollX = scrollX;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hourlyData == null || hourlyData.size() == 0) return;
        int offsetX = scrollX;

        // One icon per span between consecutive key hours, placed in the centre of the part of the
        // span that is on screen, so it stays in view while scrolling.
        for (int j = 0; j < keyIndexes.size() - 1; j++) {

            int xLeft = keyIndexes.get(j) * itemWidth + paddingLeft;
            int xRight = keyIndexes.get(j + 1) * itemWidth + paddingLeft;
            // An end exactly on a window edge counts as outside.
            boolean isOutsideLeft = xLeft <= offsetX || xLeft >= offsetX + screenWidth;
            boolean isOutsideRight = xRight <= offsetX || xRight >= offsetX + screenWidth;
            float xCenter;
            if (!isOutsideLeft && !isOutsideRight) {
                xCenter = (xLeft + xRight) / 2f;
            } else if (isOutsideLeft && !isOutsideRight) {
                xCenter = (offsetX + xRight) / 2f;
            } else if (isOutsideLeft && isOutsideRight) {
                if (xRight >= (offsetX + screenWidth) && xLeft <= (offsetX + screenWidth)) {
                    xCenter = offsetX + screenWidth / 2f;
                } else {
                    continue;
                }
            } else {
                // Only the right end is hidden: midpoint of xLeft and the window's right edge.
                xCenter = (offsetX + xLeft + screenWidth) / 2f;
            }
            //画ic
            String weaImg = hourlyData.get(keyIndexes.get(j)).getWeaImg();
            Drawable drawable = null;
            if (weaImg.contains("d")) {
                drawable = ImageResources.getDrawable(context, weaImg.replace("d", ""));
            } else {
                drawable = ImageResources.getDrawable(context, weaImg.replace("n", ""));
            }
            float newWidth = iconSize;
            // 将图标缩放到指定大小
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Matrix matrix = new Matrix();
            Bitmap source = bitmapDrawable.getBitmap();
            matrix.postScale(newWidth / source.getWidth(), newWidth / source.getHeight());
            Bitmap bitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
            // Clamps keep the whole icon inside its span; the left clamp runs last, so it wins
            // when the span is narrower than the icon. Example: keys 3 and 9 with paddingLeft 10dp
            // put the span at 100dp–280dp, and with both ends visible the centre is 190dp.
            if (xCenter >= xRight - bitmap.getWidth() / 2f) {
                xCenter = xRight - bitmap.getWidth() / 2f;
            }
            if (xCenter <= xLeft + bitmap.getWidth() / 2f) {
                xCenter = xLeft + bitmap.getWidth() / 2f;
            }
            canvas.save();
            canvas.drawBitmap(bitmap, xCenter - bitmap.getWidth() / 2f, iconY, bitmapPaint);
            canvas.restore();

        }

        // The label row occupies the bottom textHeight of the view; the fill and dashed lines stop
        // above it.
        chartBottom = viewHeight - textHeight * 1.0f;
        // 绘制曲线
        Path path = new Path();
        List<Float> keyX = new ArrayList<>();
        List<Float> keyY = new ArrayList<>();
        List<Point> pointList = new ArrayList<>();
        // Hours with an empty temperature are skipped but keep their slot, so later hours are not
        // shifted left. Each temperature must parse as an int, or parseInt throws
        // NumberFormatException.
        for (int i = 0; i < hourlyData.size(); i++) {
            if (TextUtils.isEmpty(hourlyData.get(i).getTem())) continue;
            float temp = Integer.parseInt(hourlyData.get(i).getTem());

            float x = i * itemWidth + paddingLeft;
            float y = tempToY(temp) + paddingTop;

            pointList.add(new Point((int) x, (int) y));
            if (keyIndexes.contains(i)) {
                keyX.add(x);
                keyY.add(y);
            }
        }
        // 三次贝塞尔曲线平滑
        float pre2X = Float.NaN, pre2Y = Float.NaN;
        float preX = Float.NaN, preY = Float.NaN;
        float currX = Float.NaN, currY = Float.NaN;
        float nextX, nextY;
        // The curve runs through the hours that have a temperature, in pointList's own order.
        for (int i = 0; i < pointList.size(); ++i) {
            if (Float.isNaN(currX)) {
                Point point = pointList.get(i);
                currX = point.x;
                currY = point.y;
            }
            if (Float.isNaN(preX)) {
                if (i > 0) {
                    Point point = pointList.get(i - 1);
                    preX = point.x;
                    preY = point.y;
                } else {
                    preX = currX;
                    preY = currY;
                }
            }
            if (Float.isNaN(pre2X)) {
                if (i > 1) {
                    Point point = pointList.get(i - 2);
                    pre2X = point.x;
                    pre2Y = point.y;
                } else {
                    pre2X = preX;
                    pre2Y = preY;
                }
            }

            // the next point, or the current one for the last point
            if (i < pointList.size() - 1) {
                Point point = pointList.get(i + 1);
                nextX = point.x;
                nextY = point.y;
            } else {
                nextX = currX;
                nextY = currY;
            }

            // The first point only starts the path; every later point adds one cubic segment
            // ending there.
            if (i == 0) {
                // move to the first point
                path.moveTo(currX, currY);
            } else {
                // calculate control points
                final float firstDiffX = (currX - pre2X);
                final float firstDiffY = (currY - pre2Y);
                final float secondDiffX = (nextX - preX);
                final float secondDiffY = (nextY - preY);
                // Example: for points (0,50), (30,20), (60,50), the first segment has pre2 = pre =
                // (0,50), curr = (30,20), next = (60,50), so the controls are (6,44) and (18,20),
                // which gives a level tangent at the peak.
                final float fig = 0.2f;
                final float firstControlPointX = preX + (fig * firstDiffX);
                final float firstControlPointY = preY + (fig * firstDiffY);
                final float secondControlPointX = currX - (fig * secondDiffX);
                final float secondControlPointY = currY - (fig * secondDiffY);
                path.cubicTo(firstControlPointX, firstControlPointY,
                        secondControlPointX, secondControlPointY,
                        currX, currY);
            }
            // shift the point
            pre2X = preX;
            pre2Y = preY;
            preX = currX;
            preY = currY;
            // Moving next into curr keeps currX from being NaN after the first pass, so the loads
            // above fire only at i == 0.
            currX = nextX;
            currY = nextY;
        }
        // The line is stroked before the path is extended, so the bottom edges added next are
        // filled but never outlined.
        canvas.drawPath(path, linePaint);

        // viewWidth − paddingRight equals contentWidth + paddingLeft, the x of hour 23, so the
        // fill closes straight down from the last hour. The fill paint's default style is FILL, so
        // the path closes implicitly.
        path.lineTo(viewWidth - paddingRight, chartBottom);
        path.lineTo(paddingLeft, chartBottom);
        int startColor = 0x64919191; // 初始颜色
        int middleColor = 0x1E919191; // 中间颜色
        int endColor = 0x12edeef0;   // 结束颜色

        int[] colors = new int[]{startColor, middleColor, endColor};

        // The gradient spans the whole view height and is clamped beyond it.
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, getHeight(), colors, null, Shader.TileMode.CLAMP);

        gradientPaint.setShader(linearGradient);
        canvas.drawPath(path, gradientPaint);

        // 绘制虚线
        if (keyY.size() > 1) {
            // The first and last key hours get no dashed line; each line starts 3px below its
            // point.
            for (int i = 1; i < keyY.size() - 1; i++) {
                canvas.drawLine(keyX.get(i), keyY.get(i) + 3, keyX.get(i), chartBottom, dashPaint);
            }
        }

        // 绘制温度点和文字
        for (int i = 0; i < hourlyData.size(); i++) {
            float x = i * itemWidth + paddingLeft;

            // 绘制时间标签
            String time = hourlyData.get(i).getHours();
            // The baseline sits at viewHeight − 1, the bottom of the label row.
            float timeY = chartBottom + textHeight - 1;
            // With more than 8 hours only even hours are labelled; otherwise every hour is
            // labelled and hour 0 reads as "now".
            if (hourCount > 8) {
                if (i % 2 == 0) {
                    // The alignment stays set on the paint between draws, so it is set again for
                    // each label. The first label is left-aligned so its text starts at the first
                    // hour's x instead of being centred on it.
                    if (i == 0) {
                        labelPaint.setTextAlign(Paint.Align.LEFT);
                    } else {
                        labelPaint.setTextAlign(Paint.Align.CENTER);
                    }
                    canvas.drawText(time, x, timeY, labelPaint);
                }
            } else {
                labelPaint.setTextAlign(Paint.Align.CENTER);
                if (i == 0) {
                    canvas.drawText(context.getString(R.string.txt_now), x, timeY, labelPaint);
                } else {
                    canvas.drawText(time, x, timeY, labelPaint);
                }
            }
        }
        // 绘制选中项的温度
        for (int i = 0; i < hourlyData.size(); i++) {
            // Only the selected hour is drawn, and only if it has a temperature.
            if (selectedIndex != i || TextUtils.isEmpty(hourlyData.get(i).getTem())) continue;

            String temp = hourlyData.get(i).getTem();
            int y = (int) (tempToY(Integer.parseInt(temp)) + paddingTop);

            // 文本所在的矩形区域
            int width = itemWidth / 4;
            // The box starts at the marker x, a quarter slot wide, from 24dp to 4dp above the
            // point.
            Rect rect = new Rect(getScrollBarX(), y - DensityUtil.dpToPx(24), getScrollBarX() + width, y - DensityUtil.dpToPx(4));


            // 计算文本的中心坐标
            Paint.FontMetricsInt fontMetricsInt = tempPaint.getFontMetricsInt();
            // Subtracting the font's top and bottom metrics from the box's top plus bottom, then
            // halving, gives the baseline that centres the text vertically.
            int centerY = (rect.bottom + rect.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2;

            // 绘制文本
            tempPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(temp + "°", rect.centerX(), centerY, tempPaint);
        }

    }

    /**
     * Scales the scroll fraction to the chart's width, multiplying before the integer division so
     * precision is kept, then shifts left by 3dp. Example: itemWidth 90px at half the range gives
     * 23 × 90 / 2 = 1035. scrollRange must be non-zero, since integer division by zero throws
     * ArithmeticException.
     */
    private int getScrollBarX() {
        return (hourCount - 1) * itemWidth * scrollOffset / scrollRange - DensityUtil.dpToPx(3);
    }

    public int scrollRange = 0;
    public int scrollOffset = 0;
    /**
     * The hour whose temperature label onDraw shows.
     */
    public int selectedIndex = 0;

    /**
     * Stores the scroll state, finds the slot nearest the marker x and redraws.
     */
    public void setScrollPosition(int scrollOffset, int scrollRange) {

        this.scrollRange = scrollRange;
        this.scrollOffset = scrollOffset;
        int offset = getScrollBarX();

        // 计算滑动条位置对应的小时
        int boundary = paddingLeft - itemWidth / 2;
        int position = 0;
        while (position < hourCount - 1) {
            boundary += itemWidth;
            if (offset < boundary) {
                break;
            }
            position++;
        }
        if (position >= hourCount - 1) {
            position = hourCount - 1;
        }
        selectedIndex = position;
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width ignores the parent's constraint and always fits every hour plus the side
        // paddings; the height takes the offered size.
        int height = MeasureSpec.getSize(heightMeasureSpec);
        viewWidth = contentWidth + paddingRight + paddingLeft;
        viewHeight = height;
        setMeasuredDimension(viewWidth, viewHeight);
    }
}
