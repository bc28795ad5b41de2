// STAND-IN for NCalendar (not served by any reachable registry): a grid of dates, either a whole
// month or one week (Sunday first), with one selected date that a tap or a jump changes.
package com.necer.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.time.LocalDate;

/**
 * This stub has no paging: it draws only the month or week of the selected date, and another one
 * shows only after a jump or a tap on a spill-over day, unlike NCalendar, whose calendars page
 * sideways by swiping.
 */
public class BaseCalendar extends View {
    final boolean weekMode;
    LocalDate selectedDate = LocalDate.now();
    Runnable onSelected;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float cellHeight;

    public BaseCalendar(Context context, boolean weekMode) {
        super(context);
        this.weekMode = weekMode;
        cellHeight = 48 * context.getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(cellHeight / 3);
    }

    /** Jumps to a date given as "year-month-day" (no zero padding needed); null means today. */
    public void OooOOO0(String formatDate) {
        LocalDate date = LocalDate.now();
        if (formatDate != null) {
            String[] p = formatDate.trim().split("-");
            date = LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        }
        select(date);
    }

    public LocalDate getSelectedDate() {
        return selectedDate;
    }

    void select(LocalDate date) {
        selectedDate = date;
        requestLayout();
        invalidate();
        if (onSelected != null) {
            onSelected.run();
        }
    }

    /** The first cell: the Sunday on or before the month's first day (month) or the selected date (week). */
    LocalDate gridStart() {
        LocalDate anchor = weekMode ? selectedDate : selectedDate.withDayOfMonth(1);
        return anchor.minusDays(anchor.getDayOfWeek().getValue() % 7);
    }

    int rows() {
        if (weekMode) {
            return 1;
        }
        LocalDate first = selectedDate.withDayOfMonth(1);
        return (first.getDayOfWeek().getValue() % 7 + first.lengthOfMonth() + 6) / 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (cellHeight * rows()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        LocalDate start = gridStart();
        LocalDate today = LocalDate.now();
        for (int i = 0; i < rows() * 7; i++) {
            LocalDate d = start.plusDays(i);
            float cx = cellWidth * (i % 7 + 0.5f);
            float cy = cellHeight * (i / 7 + 0.5f);
            int textColor = Color.BLACK;
            if (d.equals(selectedDate)) {
                paint.setColor(0xFFE53935);
                canvas.drawCircle(cx, cy, Math.min(cellWidth, cellHeight) * 0.4f, paint);
                textColor = Color.WHITE;
            } else if (d.equals(today)) {
                textColor = 0xFFE53935;
            } else if (!weekMode && d.getMonthValue() != selectedDate.getMonthValue()) {
                textColor = Color.GRAY;
            }
            paint.setColor(textColor);
            canvas.drawText(String.valueOf(d.getDayOfMonth()), cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            int col = Math.min(6, (int) (event.getX() * 7 / getWidth()));
            int row = Math.min(rows() - 1, (int) (event.getY() / cellHeight));
            select(gridStart().plusDays(row * 7L + col));
        }
        return true;
    }
}
