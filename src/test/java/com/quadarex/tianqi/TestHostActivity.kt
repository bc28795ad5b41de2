/*
 * Minimal BaseActivity that inflates dialog_loading and sets nothing up, so tests get a plain
 * host.
 */
package com.quadarex.tianqi

import com.quadarex.tianqi.base.BaseActivity

/** A BaseActivity for tests; pages are added to android.R.id.content until the main screen hosts them. */
class TestHostActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.dialog_loading
    override fun initView() {}
}
