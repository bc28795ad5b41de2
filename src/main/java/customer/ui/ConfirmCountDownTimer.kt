/*
 * Runs five one-second ticks that write the remaining seconds onto the button. The button is
 * re-enabled and its plain label restored at the end.
 */
package customer.ui

import android.os.CountDownTimer
import android.widget.TextView

/** Keeps the notice's confirm button disabled for 5 s, counting down on it. */
class ConfirmCountDownTimer(private val button: TextView, private val label: String) : CountDownTimer(5000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // The division rounds up: 4300 ms left shows "(5s)" and 1000 ms left shows "(1s)".
        button.text = label + "(" + (millisUntilFinished + 999) / 1000 + "s)"
        button.isEnabled = false
    }

    override fun onFinish() {
        button.text = label
        button.isEnabled = true
    }
}
