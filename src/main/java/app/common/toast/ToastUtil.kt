/*
 * Shows a short toast with the application instance as context, and does nothing when App.instance
 * is still null.
 */
package app.common.toast

import android.widget.Toast
import com.quadarex.tianqi.App

object ToastUtil {
    @JvmStatic
    fun show(text: String) {
        val context = App.instance ?: return
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
