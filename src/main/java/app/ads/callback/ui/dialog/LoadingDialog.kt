package app.ads.callback.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Window
import android.widget.TextView
import com.quadarex.tianqi.R

class LoadingDialog(mContext: Context, private val text: String) : Dialog(mContext) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_loading)
        // Back and outside touches cannot close it, so its owner must dismiss it.
        setCancelable(false)
        // This local shadows the property; this.text is the constructor string.
        val text = findViewById<TextView>(R.id.tv_content)
        text.setText(this.text)
    }
}
