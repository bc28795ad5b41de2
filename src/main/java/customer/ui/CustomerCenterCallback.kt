/*
 * Fills the feedback screen when the records arrive. The host activity's layout must contain
 * recyclerView and no_data views.
 */
package customer.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalsalin.customer.R
import com.zalsalin.customer.adapter.ItemCustomerCenterAdapter
import com.zalsalin.customer.bean.CustomerResult
import android.app.Activity

/** Shows the feedback records in the list, or the no-data view when there are none. */
class CustomerCenterCallback(private val activity: Activity) {
    fun onSuccess(list: ArrayList<CustomerResult>) {
        val recyclerView = activity.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        // Each success sets a new layout manager and adapter, replacing any earlier list.
        recyclerView.adapter = ItemCustomerCenterAdapter(activity, list)
        activity.findViewById<View>(R.id.no_data).visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    fun onFail() {
        // On failure the no-data view is shown, and an earlier list stays underneath it.
        activity.findViewById<View>(R.id.no_data).visibility = View.VISIBLE
    }
}
