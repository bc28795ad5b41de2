/*
 * Shows a static screen whose root is padded below the status bar, sets up and preloads the
 * full-screen ad holder, and closes when the toolbar back icon is tapped.
 */
package com.zalsalin.customer.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import app.location.fusion.AppUtils
import com.zalsalin.customer.R
import lib.screen.core.FullScreenAdHolder

class CourseBackActivity : AppCompatActivity() {

    /**
     * The view argument is unused; the signature matches View.OnClickListener so this::onBackClick
     * can be passed as the listener.
     */
    private fun onBackClick(view: View) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_course_back)
        FullScreenAdHolder.from(this).apply {
            setup()
            preload()
        }

        findViewById<LinearLayout>(R.id.reste).setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0)
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener(this::onBackClick)
    }
}
