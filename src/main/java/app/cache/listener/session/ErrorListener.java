/*
 * Callback that reports an error as an integer title and message text.
 */
package app.cache.listener.session;

public interface ErrorListener {
    void onError(int errTitle, String errMsg);
}
