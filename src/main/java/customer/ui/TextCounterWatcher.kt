/*
 * Updates the counter after each edit; the other two watcher callbacks do nothing.
 */
package customer.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

/** Keeps the "n/100" counter in step with the description. */
class TextCounterWatcher(private val counter: TextView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(s: Editable?) {
        // The length counts UTF-16 units, so one emoji can count as 2; a null text counts as 0.
        counter.text = "${s?.length ?: 0}/100"
    }
}
