/*
 * Shows a star sign and lets the user change it, with an optional feed ad. setupViews fills the
 * sign label from ZodiacUtils, wires the picker button to openPicker, and loads the ad through
 * AdManager only when AppConfig.adsEnabled is set. A sign picked in the popup goes through
 * showSign, which is the only place the label is written.
 */
package com.quadarex.tianqi.view.fragment

import ads.feed.mediation.AdManager
import ads.mediation.callbacks.AppConfig
import ads.mediation.callbacks.ZodiacUtils
import android.widget.TextView
import app.almanac.callback.FortuneAdShowListener
import com.quadarex.tianqi.R
import com.quadarex.tianqi.base.BaseFragment
import com.quadarex.tianqi.widget.FortuneConstellationPopup

/** The fortune tab: the chosen star sign (today's by default), the sign picker and a feed ad. */
class BDFortuneFragment : BaseFragment() {

    override fun getLayoutId() = R.layout.fragment_fortune

    override fun setupViews() {
        showSign(ZodiacUtils.zodiacSign)
        // The safe call skips wiring when the layout has no picker button.
        findCachedViewById(R.id.tv_select_constellation)?.setOnClickListener { openPicker() }
        if (AppConfig.adsEnabled) {
            // AdManager's listener and context are shared fields, so each setup replaces whatever
            // an earlier screen stored. Both are set before show() is called.
            AdManager.listener = FortuneAdShowListener(this, requireActivity())
            AdManager.context = requireActivity()
            AdManager.show()
        }
    }

    /**
     * Each call builds a new popup. The popup is returned so a caller can keep or dismiss it; a
     * selection updates the label and then closes it.
     */
    fun openPicker(): FortuneConstellationPopup {
        val popup = FortuneConstellationPopup(requireActivity())
        popup.setListener(object : FortuneConstellationPopup.SelectionListener {
            // A null selection is passed on as is, and the label then shows no text.
            override fun onSelected(selected: String?) {
                showSign(selected)
                popup.dismiss()
            }
        })
        popup.show()
        return popup
    }

    private fun showSign(sign: String?) {
        (findCachedViewById(R.id.tv_constellation_name) as TextView?)?.text = sign
    }
}
