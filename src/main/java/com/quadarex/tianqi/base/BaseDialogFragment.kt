/*
 * Inflates getLayoutId's layout as the dialog's content; a subclass overrides only getLayoutId to
 * show a different layout.
 */
package com.quadarex.tianqi.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.quadarex.tianqi.R

/** A DialogFragment showing its layout (the confirm dialog's unless a subclass names another). */
abstract class BaseDialogFragment : DialogFragment() {

    open fun getLayoutId(): Int = R.layout.fragment_alert_dialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)
}
