/*
 * Dialog fragment that shows a title, tip text and two button labels read from its arguments under
 * the keys tips, title, positive and negative. Tapping a button calls an optional ButtonListener
 * and then dismisses the dialog. Texts and click handlers are bound in onStart, so the layout must
 * contain the four TextView ids; a missing argument leaves that text empty.
 */
package com.quadarex.tianqi.widget

import android.annotation.SuppressLint
import android.widget.TextView
import com.quadarex.tianqi.R
import com.quadarex.tianqi.base.BaseDialogFragment

@SuppressLint("NonConstantResourceId")
class AlertDialog : BaseDialogFragment() {

    /**
     * Read once on first access; later changes to the arguments are not picked up.
     */
    private val tips by lazy {
        arguments?.getString("tips")
    }
    private val title by lazy {
        arguments?.getString("title")
    }
    private val positiveText by lazy {
        arguments?.getString("positive")
    }
    private val negativeText by lazy {
        arguments?.getString("negative")
    }

    interface ButtonListener {
        fun onCancel()
        fun onConfirm()
    }

    /**
     * Held only in this field and not in the arguments, so it must be set again on any new
     * fragment instance.
     */
    var listener: ButtonListener? = null

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        requireView().findViewById<TextView>(R.id.tv_tips).text = tips
        requireView().findViewById<TextView>(R.id.tv_title).text = title
        requireView().findViewById<TextView>(R.id.tv_yes).text = positiveText
        requireView().findViewById<TextView>(R.id.tv_no).text = negativeText

        requireView().findViewById<TextView>(R.id.tv_no).setOnClickListener {
            listener?.onCancel()
            // Allowing state loss lets the dismissal go through even after the fragment's state
            // has been saved.
            dismissAllowingStateLoss()
        }
        requireView().findViewById<TextView>(R.id.tv_yes).setOnClickListener {
            listener?.onConfirm()
            dismissAllowingStateLoss()
        }
    }
}
