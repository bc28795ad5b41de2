/*
 * Moves a time by whole steps of a fixed number of milliseconds.
 */
package lib.datetime.core;

/** A step of fixed length in a calendar (a week in the ISO calendar of DateValue). */
public class CalendarRule {
    private final long unitMillis;

    public CalendarRule(long unitMillis) {
        this.unitMillis = unitMillis;
    }

    /** millis moved by amount steps (back when amount is negative). */
    public long shift(long millis, int amount) {
        // amount is widened to long before the multiplication, so large counts do not overflow
        // int. Example: with a week step, -2 moves back 1,209,600,000 ms.
        return millis + amount * unitMillis;
    }
}
