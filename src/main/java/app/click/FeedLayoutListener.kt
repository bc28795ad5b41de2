/*
 * Callback contract for reporting a new start position or a reset.
 */
package app.click

interface FeedLayoutListener {

    fun onRangeChanged(startX: Int, startY: Int)

    fun onReset()
}
