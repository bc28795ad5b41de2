/*
 * Hosts exactly one HourlyForecastView and feeds it scroll state: each scroll change passes the
 * new left offset to update, and each draw whose offset differs from the last one reported, with a
 * non-zero range, passes offset and range to setScrollPosition.
 */
package com.quadarex.tianqi.widget.horizonview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class IndexHorizontalScrollView extends HorizontalScrollView {
    public IndexHorizontalScrollView(Context context) {
        this(context,null);

    }

    public IndexHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public IndexHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HourlyForecastView hourlyView;
    /**
     * Starting at −1 lets the first draw at offset 0 still be reported.
     */
    public int lastScrollX = -1;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int scrollX = computeHorizontalScrollOffset();
        // The maximum scroll offset, which is the total content width minus the visible width.
        int scrollRange = this.computeHorizontalScrollRange() - this.getMeasuredWidth();

        if (hourlyView != null && lastScrollX != scrollX && scrollRange != 0) {
            lastScrollX = scrollX;
            hourlyView.setScrollPosition(scrollX, scrollRange);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() != 1) {
            throw new IllegalStateException("require one child");
        }
        // The single child must be a HourlyForecastView, or the cast throws ClassCastException.
        hourlyView = (HourlyForecastView) getChildAt(0);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (this.hourlyView != null) {
            this.hourlyView.update(l);
        }
    }
}
