/*
 * Carries a found view out of a view search as a checked exception: the catcher reads it from the
 * view field, and the message includes it.
 */
package app.calendar.utils;

import android.view.View;

/**
 * Thrown by AppUtils.checkNestedScrollingChild with the first visible NestedScrollingChild found.
 */
public class NestedScrollException extends Exception {
    public final View view;

    public NestedScrollException(View view) {
        super("nested scrolling child: " + view);
        this.view = view;
    }
}
