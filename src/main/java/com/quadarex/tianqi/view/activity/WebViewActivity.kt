/*
 * Opens one web page in a WebView under a title bar; the url and the title come from the extras,
 * and the back button closes the screen.
 */
package com.quadarex.tianqi.view.activity

import android.content.Context
import android.content.Intent
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.quadarex.tianqi.R
import com.quadarex.tianqi.base.BaseActivity

/** Shows a web page (the privacy policy, the user agreement) with its title. */
class WebViewActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_web_view

    override fun initView() {
        findViewById<TextView>(R.id.tv_web_title).text = intent.getStringExtra(EXTRA_TITLE)
        findViewById<TextView>(R.id.tv_web_back).setOnClickListener { finish() }
        val webView = findViewById<WebView>(R.id.web_view)
        // With a WebViewClient set, links load inside this WebView instead of being handed to a
        // browser.
        webView.webViewClient = WebViewClient()
        // Without a url extra, the screen shows only its title and back button.
        webView.loadUrl(intent.getStringExtra(EXTRA_URL) ?: return)
    }

    companion object {
        const val EXTRA_URL = "url"
        const val EXTRA_TITLE = "title"

        /**
         * Both values travel as extras, read back in initView.
         */
        fun startActivity(context: Context, url: String, title: String) {
            context.startActivity(
                Intent(context, WebViewActivity::class.java).putExtra(EXTRA_URL, url).putExtra(EXTRA_TITLE, title)
            )
        }
    }
}
