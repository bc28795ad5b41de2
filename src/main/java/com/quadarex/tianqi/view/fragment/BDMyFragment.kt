/*
 * Lists the personal-center rows and acts on a tapped row. The rows list feeds
 * PersonalCenterAdapter, and its click callback gives back a position, which setupViews maps to
 * that row's label string id. onRowClick dispatches on that string resource id: it opens the
 * service screen or a web page, or it shows a confirmation dialog that marks the privacy dialog to
 * be shown and closes the activity stack.
 */
package com.quadarex.tianqi.view.fragment

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.mediation.callbacks.AppConfig
import com.quadarex.tianqi.R
import com.quadarex.tianqi.adapter.PersonalCenterAdapter
import com.quadarex.tianqi.base.BaseFragment
import com.quadarex.tianqi.bean.BDPersonalCenterBean
import com.quadarex.tianqi.view.activity.WebViewActivity
import com.quadarex.tianqi.widget.AlertDialog

/** The "my" tab: the personal-center rows, leading to customer service and the privacy and agreement pages. */
class BDMyFragment : BaseFragment() {

    /**
     * The order here is the on-screen order, and the click handler indexes this same list by the
     * adapter position, so the two must stay the same list.
     */
    val rows = listOf(
        BDPersonalCenterBean(R.drawable.ic_my_post, R.string.post),
        BDPersonalCenterBean(R.drawable.ic_my_service, R.string.my_customer_service),
        BDPersonalCenterBean(R.drawable.ic_my_privacy, R.string.my_privacy),
        BDPersonalCenterBean(R.drawable.ic_my_agreement, R.string.my_agreement),
        BDPersonalCenterBean(R.drawable.ic_my_revoke, R.string.my_revoke)
    )

    override fun getLayoutId() = R.layout.fragemnt_my

    override fun setupViews() {
        val adapter = PersonalCenterAdapter(requireContext(), R.layout.item_personal_center, rows)
        // The label's string resource id is the key for the action, so a row's behaviour follows
        // its text resource and not its position.
        adapter.onItemClick = { onRowClick(rows[it].getName()) }
        val list = findCachedViewById(R.id.rv_personal_center) as RecyclerView
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
    }

    private fun onRowClick(name: Int) {
        // A row whose label has no branch, such as R.string.post, does nothing when tapped.
        when (name) {
            // The customer-service module is reached by class name, as a separate module's screen.
            R.string.my_customer_service -> startActivity(
                Intent().setClassName(requireContext(), "com.zalsalin.customer.ui.activity.SpecialCustomerServiceActivity")
            )
            // The row's own label becomes the web page title; the privacy and agreement addresses
            // come from AppConfig.
            R.string.my_privacy -> WebViewActivity.startActivity(requireContext(), AppConfig.privacyUrl, getString(name))
            R.string.my_agreement -> WebViewActivity.startActivity(requireContext(), AppConfig.agreementUrl, getString(name))
            // The dialog reads its texts from arguments under the keys title, tips, positive and
            // negative.
            R.string.my_revoke -> AlertDialog().apply {
                arguments = Bundle().apply {
                    // The fragment is named explicitly because inside apply the receiver is the
                    // Bundle, and the strings must come from the fragment's resources.
                    putString("title", this@BDMyFragment.getString(R.string.my_revoke))
                    putString("tips", this@BDMyFragment.getString(R.string.my_revoke_tips))
                    putString("positive", this@BDMyFragment.getString(R.string.my_confirm))
                    putString("negative", this@BDMyFragment.getString(R.string.my_cancel))
                }
                listener = object : AlertDialog.ButtonListener {
                    // Cancelling has no side effect.
                    override fun onCancel() = Unit
                    override fun onConfirm() {
                        // The flag is set first, so it stays set even when the fragment has
                        // already lost its activity and nothing is finished.
                        AppConfig.showPrivacyDialog = true
                        // finishAffinity closes this activity and the activities below it in the
                        // task that share its affinity.
                        activity?.finishAffinity()
                    }
                }
            }.show(childFragmentManager, "AlertDialog")
        }
    }
}
