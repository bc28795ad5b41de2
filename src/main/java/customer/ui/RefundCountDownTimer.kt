/*
 * Times the wait on the refund screen. The tutorial button stays enabled and only shows the
 * countdown, while the complaint button stays disabled for the whole five seconds.
 */
package customer.ui

import android.os.CountDownTimer
import android.widget.TextView

/** Counts 5 s down on the refund tutorial button; the complaint button is enabled only when it ends. */
class RefundCountDownTimer(private val tutorialButton: TextView, private val label: String, private val complaintButton: TextView) :
    CountDownTimer(5000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // Rounded up the same way as in ConfirmCountDownTimer, so the label shows 5 down to 1 and
        // never 0.
        tutorialButton.text = label + "(" + (millisUntilFinished + 999) / 1000 + "s)"
        complaintButton.isEnabled = false
    }

    override fun onFinish() {
        tutorialButton.text = label
        complaintButton.isEnabled = true
    }
}
