// STAND-IN for NCalendar (not served by any reachable registry).
package com.necer.listener;

import com.necer.calendar.BaseCalendar;

import java.time.LocalDate;

public interface OnCalendarChangedListener {
    /** A date was selected; year and month are those of the page that shows it. */
    void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate);
}
