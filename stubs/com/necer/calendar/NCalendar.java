// STAND-IN for NCalendar (not served by any reachable registry): a month calendar above a week
// calendar, one of them shown by the calendar state, both keeping the same selected date. The
// layout's own children follow the two calendars. It does not fold by dragging.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.necer.listener.OnCalendarChangedListener;

public abstract class NCalendar extends LinearLayout {
    /** The month calendar. */
    public final BaseCalendar OooO0o;
    /** The week calendar. */
    public final BaseCalendar OooO0o0;
    /** The calendar state; an enum constant named WEEK shows the week calendar, anything else the month. */
    public Object OooOO0;
    private OnCalendarChangedListener listener;

    public NCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        OooO0o = new BaseCalendar(context, false);
        OooO0o0 = new BaseCalendar(context, true);
        OooO0o.onSelected = () -> onSelected(OooO0o, OooO0o0);
        OooO0o0.onSelected = () -> onSelected(OooO0o0, OooO0o);
        addView(OooO0o, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(OooO0o0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setCalendarState(null);
    }

    public void setCalendarState(Object state) {
        OooOO0 = state;
        boolean week = state instanceof Enum && ((Enum<?>) state).name().equals("WEEK");
        OooO0o.setVisibility(week ? View.GONE : View.VISIBLE);
        OooO0o0.setVisibility(week ? View.VISIBLE : View.GONE);
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        this.listener = listener;
    }

    private void onSelected(BaseCalendar from, BaseCalendar other) {
        if (!other.selectedDate.equals(from.selectedDate)) {
            other.selectedDate = from.selectedDate;
            other.requestLayout();
            other.invalidate();
        }
        if (listener != null) {
            listener.onCalendarChange(from, from.selectedDate.getYear(), from.selectedDate.getMonthValue(), from.selectedDate);
        }
    }
}
