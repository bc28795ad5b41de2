/*
 * Draws a half-circle sky path for a rise and set time and moves an icon along it to show how far
 * the current time lies between them. setSunTimes stores the "HH:mm" strings and gets a progress
 * ratio from getMinutesBetween. It then runs a 3-second animator that turns sunAngle from 0 to
 * ratio × 180 degrees and invalidates on each frame. onMeasure derives the arc rectangle and the
 * icon's start point from the width, radius and baseOffset, and onDraw paints with them.
 * isDayTime, read from XML, picks the sun or moon icon and labels and lets the night range cross
 * midnight.
 */
package com.quadarex.tianqi.widget.skyview;

import app.common.util.ui.DensityUtil;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.quadarex.tianqi.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class SunView extends View {

    public int sunColor;
    public int textColor;
    public int radius;
    public int centerX;
    public float textSize;

    public Context mContext;

    /**
     * Top margin in px above the arc; the horizon line sits at baseOffset + radius.
     */
    public int baseOffset;
    public Bitmap sunIcon;
    public int iconSize;
    public int iconSpacing;

    public float partLength;
    public float dayLength;
    /**
     * partLength / dayLength rounded to two decimals, or 0 when dayLength is 0; 705 of 1410
     * minutes gives 0.50, a 90-degree sweep.
     */
    public float progressRatio;

    /**
     * Icon position before rotation: 9 dp left of the arc's left end, half the 18 dp icon width,
     * and vertically centred on the horizon, so the icon sits over the path's start point.
     */
    public float sunDriftX;
    public float sunDriftY;

    public Paint textPaint;
    public Paint auxTextPaint;
    public Paint borderPaint;
    public Paint fillPaint;
    public Paint bitmapPaint;
    public Paint sunPathPaint;

    public String sunrise, sunset;
    public String currentTime;
    /**
     * Set hour, raised by 24 at night when it is below the rise hour, so a 05:00 set after a 19:00
     * rise gives 29.
     */
    public float sunsetHour;

    public RectF arcRect;
    public float sunAngle;

    public boolean isDayTime = true;

    /**
     * Minutes between two "HH:mm" times, or 0 when the range is reversed or
     * falls outside the current sunrise/sunset window.
     */
    public final float getMinutesBetween(String start, String end, boolean toCurrentTime) {
        // Both strings need a ":" with numeric parts, because these splits and parses run before
        // the emptiness check below.
        String[] startParts = start.split(":");
        String[] endParts = end.split(":");
        boolean valid = false;
        float startHour = Float.parseFloat(startParts[0]);
        float startMinute = Float.parseFloat(startParts[1]);
        float endHour = Float.parseFloat(endParts[0]);
        float endMinute = Float.parseFloat(endParts[1]);
        // The night arc may end after midnight: 19:00 to 05:00 becomes hour 19 to hour 29. A
        // current time after midnight but not past the set shifts the same way.
        if (!this.isDayTime && endHour < startHour && (!toCurrentTime || endHour + 24.0f < this.sunsetHour
                || (endHour + 24.0f == this.sunsetHour && endMinute <= Float.parseFloat(this.sunset.split(":")[1])))) {
            endHour += 24.0f;
        }
        // After any shift, a reversed or equal range gives 0, so by day a current time before
        // sunrise means no progress. At night the rise-to-set length is rejected only when start
        // is at least a full day past the shifted end.
        if (this.isDayTime) {
            if (startHour > endHour) {
                return 0.0f;
            }
            if (startHour == endHour && startMinute >= endMinute) {
                return 0.0f;
            }
        } else {
            // A night current time past the set, such as 06:00 in a 19:00–05:00 range, is not
            // shifted above, so 19 > 6 returns 0.
            if (toCurrentTime) {
                if (startHour > endHour) {
                    return 0.0f;
                }
                if (startHour == endHour && startMinute >= endMinute) {
                    return 0.0f;
                }
            } else if (startHour >= endHour + 24.0f) {
                return 0.0f;
            }
        }
        // The start must not precede sunrise, the end hour must not exceed sunsetHour, and every
        // hour and minute must fall within the ranges tested here; otherwise the result is 0.
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end) && start.contains(":") && end.contains(":")) {
            String[] checkStartParts = start.split(":");
            String[] checkEndParts = end.split(":");
            float checkStartHour = Float.parseFloat(checkStartParts[0]);
            float checkStartMinute = Float.parseFloat(checkStartParts[1]);
            float checkEndHour = Float.parseFloat(checkEndParts[0]);
            float checkEndMinute = Float.parseFloat(checkEndParts[1]);
            if (!(checkStartHour < Float.parseFloat(this.sunrise.split(":")[0]) || checkEndHour > this.sunsetHour || (checkStartHour == Float.parseFloat(this.sunrise.split(":")[0]) && checkStartMinute < Float.parseFloat(this.sunrise.split(":")[1])) || (checkStartHour == this.sunsetHour && checkEndMinute > Float.parseFloat(this.sunset.split(":")[1])) || checkStartHour < 0.0f || checkEndHour < 0.0f || checkStartHour > 23.0f || checkEndHour > 23.0f || checkStartMinute < 0.0f || checkEndMinute < 0.0f || checkStartMinute > 60.0f || checkEndMinute > 60.0f)) {
                valid = true;
            }
        }
        if (!valid) {
            return 0.0f;
        }
        // Equals (endHour − startHour) × 60 + endMinute − startMinute: 06:30 to 18:15 gives 30 +
        // 660 + 15 = 705, and the night range 19:00 to 05:00, with end hour 29, gives 60 + 540 + 0
        // = 600.
        return 60.0f - startMinute + (endHour - startHour - 1.0f) * 60.0f + endMinute;
    }

    /**
     * Relies on isDayTime as set in the constructor, and each call starts a new animation from
     * angle 0.
     */
    public void setSunTimes(String sunriseTime, String sunsetTime, String currentTime) {
        this.sunrise = sunriseTime;
        this.sunset = sunsetTime;
        this.currentTime = currentTime;
        String[] currentParts = currentTime.split(":");
        String[] sunriseParts = sunriseTime.split(":");
        String[] sunsetParts = sunsetTime.split(":");
        float currentHour = Float.parseFloat(currentParts[0]);
        float currentMinute = Float.parseFloat(currentParts[1]);
        float sunriseHour = Float.parseFloat(sunriseParts[0]);
        this.sunsetHour = Float.parseFloat(sunsetParts[0]);
        // Night only: a set hour below the rise hour means the set falls on the next day.
        if (!this.isDayTime) {
            float hour = this.sunsetHour;
            if (hour < sunriseHour) {
                this.sunsetHour = hour + 24.0f;
            }
        }
        float sunsetMinute = Float.parseFloat(sunsetParts[1]);
        // By day, a current time at or after sunset is replaced with the sunset string, so
        // progress stops at 1.00 instead of failing the range check.
        if (this.isDayTime) {
            float hour = this.sunsetHour;
            if (currentHour > hour) {
                this.currentTime = sunsetTime;
            } else if (currentHour == hour && currentMinute >= sunsetMinute) {
                this.currentTime = sunsetTime;
            }
        }
        this.dayLength = getMinutesBetween(this.sunrise, this.sunset, false);
        this.partLength = getMinutesBetween(this.sunrise, this.currentTime, true);
        // Locale.US fixes "." as the decimal separator, so Float.parseFloat can read the formatted
        // text back under any default locale.
        String format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(this.dayLength == 0.0f ? 0.0f : this.partLength / this.dayLength);
        this.progressRatio = Float.parseFloat(format);
        final ValueAnimator animator = ValueAnimator.ofFloat(0.0f, this.progressRatio * 180.0f);
        animator.setDuration(3000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                SunView.this.sunAngle = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                SunView.this.invalidate();
            }
        });
        animator.start();
    }

    /**
     * Paints the upper half of the circle, a horizon line reaching iconSpacing past each end, and
     * a label and time under each end. The icon is then rotated about the circle's centre; a
     * positive canvas rotation turns clockwise, so the icon climbs from the left end over the top
     * to the right.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(this.arcRect, 180.0f, 180.0f, false, this.sunPathPaint);
        canvas.drawLine((this.centerX - this.radius) - this.iconSpacing, this.baseOffset + this.radius, this.centerX + this.radius + this.iconSpacing, this.baseOffset + this.radius, this.borderPaint);
        String riseTime = TextUtils.isEmpty(this.sunrise) ? "" : this.sunrise;
        String setTime = TextUtils.isEmpty(this.sunset) ? "" : this.sunset;
        String riseLabel;
        String setLabel;
        if (!this.isDayTime) {
            riseLabel = "月出";
            setLabel = "月落";
        } else {
            riseLabel = "日出";
            setLabel = "日落";
        }
        // The text rows sit 21 dp and 37 dp below the horizon and 8 dp inside each arc end, within
        // the 40 dp that onMeasure adds below it.
        int margin = DensityUtil.dp2px(8.0f);
        canvas.drawText(riseLabel, (this.centerX - this.radius) + margin, DensityUtil.dp2px(21.0f) + this.radius + this.baseOffset, this.textPaint);
        canvas.drawText(riseTime, (this.centerX - this.radius) + margin, DensityUtil.dp2px(37.0f) + this.radius + this.baseOffset, this.auxTextPaint);
        canvas.drawText(setLabel, (this.centerX + this.radius) - margin, DensityUtil.dp2px(21.0f) + this.radius + this.baseOffset, this.textPaint);
        canvas.drawText(setTime, (this.centerX + this.radius) - margin, DensityUtil.dp2px(37.0f) + this.radius + this.baseOffset, this.auxTextPaint);
        canvas.save();
        canvas.rotate(this.sunAngle, this.centerX, this.radius + this.baseOffset);
        canvas.drawBitmap(this.sunIcon, this.sunDriftX, this.sunDriftY, this.bitmapPaint);
        canvas.restore();
    }

    /**
     * Halves the measured width for centerX and sets the height to baseOffset + radius + 40 dp.
     * sunIcon must already be decoded, which the constructor does.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        this.centerX = measuredWidth >> 1;
        this.sunDriftX = (this.centerX - this.radius) - DensityUtil.dp2px(9.0f);
        this.sunDriftY = (this.radius + this.baseOffset) - (this.sunIcon.getHeight() >> 1);
        this.arcRect.set(this.centerX - this.radius, this.baseOffset, this.centerX + this.radius, (this.radius << 1) + this.baseOffset);
        setMeasuredDimension(getMeasuredWidth(), this.baseOffset + this.radius + DensityUtil.dp2px(40.0f));
    }

    public SunView(Context context) {
        this(context, null);
    }

    public SunView(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Reads colours, radius, text size and the day flag from XML, builds the paints, and decodes
     * an 18 dp sun or moon icon chosen by that flag.
     */
    public SunView(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.arcRect = new RectF();
        this.isDayTime = true;
        this.sunAngle = 0.0f;
        this.mContext = context;
        this.baseOffset = DensityUtil.dp2px(12.0f);
        // The radius and textSize defaults are raw pixels, not dp.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.SunView);
        this.sunColor = typedArray.getColor(R.styleable.SunView_svColor, getContext().getResources().getColor(R.color.sun_path));
        this.textColor = typedArray.getColor(R.styleable.SunView_svTextColor, getContext().getResources().getColor(R.color.sun_text));
        this.radius = (int) typedArray.getDimension(R.styleable.SunView_svRadius, 75.0f);
        this.textSize = typedArray.getDimension(R.styleable.SunView_svTextSize, 13.0f);
        this.isDayTime = typedArray.getBoolean(R.styleable.SunView_svTimeIsDay, true);
        typedArray.recycle();
        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setColor(this.textColor);
        this.textPaint.setTextSize(this.textSize);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.auxTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.auxTextPaint.setColor(getResources().getColor(R.color.sun_time_text));
        this.auxTextPaint.setTextSize(this.textSize);
        this.auxTextPaint.setTextAlign(Paint.Align.CENTER);
        this.borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setDither(true);
        this.borderPaint.setStrokeWidth(2.0f);
        this.borderPaint.setColor(this.mContext.getResources().getColor(R.color.sun_horizon));
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint.setColor(this.mContext.getResources().getColor(R.color.sun_fill));
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.bitmapPaint.setColor(this.mContext.getResources().getColor(R.color.sun_bitmap));
        this.bitmapPaint.setStyle(Paint.Style.STROKE);
        this.bitmapPaint.setStrokeWidth(3.0f);
        this.sunPathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.sunPathPaint.setStyle(Paint.Style.STROKE);
        this.sunPathPaint.setColor(this.sunColor);
        this.iconSize = DensityUtil.dp2px(18.0f);
        if (this.isDayTime) {
            this.sunIcon = DensityUtil.decodeBitmap(getContext(), R.mipmap.ic_sun, this.iconSize, this.iconSize);
        } else {
            this.sunIcon = DensityUtil.decodeBitmap(getContext(), R.mipmap.ic_moon, this.iconSize, this.iconSize);
        }
        this.iconSpacing = DensityUtil.dp2px(10.0f);
    }
}
