/*
 * Generic callback that reports a changed item together with its position.
 */
package app.weather.core.click.callback

interface IndexedCallback<T> {

    fun onItemChanged(position: Int, item: T)
}
