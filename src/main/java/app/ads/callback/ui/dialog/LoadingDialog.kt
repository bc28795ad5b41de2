/*
 * A title-less, non-cancelable dialog that shows one fixed message from its constructor.
 */
package app.ads.callback.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Window
import android.widget.TextView
import com.quadarex.tianqi.R

class LoadingDialog(context: Context, private val text: String) : Dialog(context) {

    init {
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_loading)
        // Back presses and outside taps cannot close it, so whoever shows it has to dismiss it.
        setCancelable(false)
        val textView = findViewById<TextView>(R.id.tv_content)
        textView.setText(text)
    }
}
