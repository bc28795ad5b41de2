package customer.ui

import android.os.CountDownTimer
import android.widget.TextView

/** Counts 5 s down on button 1; the complaint button 2 is enabled only when it ends. */
class RefundCountDownTimer(private val button1: TextView, private val label: String, private val button2: TextView) :
    CountDownTimer(5000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        button1.text = label + "(" + (millisUntilFinished + 999) / 1000 + "s)"
        button2.isEnabled = false
    }

    override fun onFinish() {
        button1.text = label
        button2.isEnabled = true
    }
}
