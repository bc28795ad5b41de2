/*
 * Writes the configured service contact lines into the activity's phone and e-mail text views as
 * "name：value".
 */
package customer.ui

import android.widget.TextView
import com.zalsalin.customer.R
import com.zalsalin.customer.bean.CommonConfigBean
import android.app.Activity

/** Shows the service phone and e-mail of the common config. */
class CustomerServiceInfoCallback(private val activity: Activity) {
    fun onSuccess(list: ArrayList<CommonConfigBean>) {
        for (bean in list) {
            val id = when (bean.configKey) {
                "customer_phone" -> R.id.custom_phone
                "customer_email" -> R.id.custom_email
                else -> continue
            }
            activity.findViewById<TextView>(id).text = bean.name + "：" + bean.configValue
        }
    }
}
