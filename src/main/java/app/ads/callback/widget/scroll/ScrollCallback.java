/*
 * A one-method callback through which a scrolling view pushes its horizontal offset.
 */
package app.ads.callback.widget.scroll;

/** Told the horizontal scroll offset of the view that scrolls it. */
public interface ScrollCallback {
    void update(int scrollX);
}
