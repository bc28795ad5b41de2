/*
 * Runs the launch screen. onCreate starts a 10-second SplashTimer that holds this activity.
 * showSplashAd shows the first splash loader's ad; when it closes, the second loader's ad follows
 * if it is loaded. The countdown is paused while an ad is on screen. goMainActivity is the only
 * way out to the main screen, and it runs here when the last ad closes.
 */
package com.quadarex.tianqi.view.activity

import ads.mediation.callbacks.AppConfig
import ads.mediation.callbacks.SplashCountdown
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.ads.feed.mediation.SplashOneLoader
import app.ads.feed.mediation.SplashTwoLoader
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.quadarex.tianqi.R
import com.quadarex.tianqi.view.BDMainActivity

/** Launcher screen: a 10-second countdown that loads and shows the splash ads, then the main screen. */
class BDSplashActivity : AppCompatActivity() {

    /** The countdown that drives this screen; SplashCountdown casts itself to this class. */
    class SplashTimer(val activity: BDSplashActivity, seconds: Long) : SplashCountdown(seconds)

    val logTag = "BDSplashActivity"
    var countDownTimer: SplashTimer? = null
    var isShowAd = false
    var progressMax = 0
    var adFinished = false
    var adChecked = false
    var splashOneLoadState = 0
    var splashTwoLoadState = 0
    var launchPosition = 0
    /**
     * Views cached by id, so findViewCached looks each id up once. A null result is not cached, so
     * a missing id is looked up again on the next call.
     */
    private val viewCache = SparseArray<View>()
    private var secondShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        launchPosition = intent.getIntExtra("launchPosition", 0)
        // The 10 is in seconds. The timer is kept so that show can pause it and goMainActivity and
        // onDestroy can stop it.
        countDownTimer = SplashTimer(this, 10).also { it.start() }
    }

    fun findViewCached(id: Int): View? {
        viewCache.get(id)?.let { return it }
        return findViewById<View>(id)?.also { viewCache.put(id, it) }
    }

    /** Shows the first loaded splash ad; the countdown pauses while it shows. */
    fun showSplashAd() {
        adChecked = true
        // The first loader's ad comes first. Only when it is absent is the second taken and marked
        // as shown, so the close handler will not show it again. With neither ad, only adChecked
        // changes.
        val ad = SplashOneLoader.ad ?: SplashTwoLoader.ad.also { secondShown = true } ?: return
        show(ad)
    }

    private fun show(ad: CSJSplashAd) {
        isShowAd = true
        // Sets stopped rather than calling stop(), so the countdown only pauses. The ads' close
        // handler is what leaves the screen.
        countDownTimer?.stopped = true
        ad.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
            override fun onSplashAdShow(ad: CSJSplashAd) {}
            override fun onSplashAdClick(ad: CSJSplashAd) {}
            override fun onSplashAdClose(ad: CSJSplashAd, closeType: Int) {
                val second = SplashTwoLoader.ad
                // After the first ad closes, the second ad shows next if it is loaded and not yet
                // shown; otherwise the screen moves on.
                if (!secondShown && second != null) {
                    secondShown = true
                    show(second)
                } else {
                    adFinished = true
                    goMainActivity()
                }
            }
        })
        val container = findViewCached(R.id.splash_container) as FrameLayout
        // Removes the previous ad's view so the second ad is not drawn over the first.
        container.removeAllViews()
        ad.showSplashView(container)
    }

    /** Opens the main screen once; its first resume runs the resume-ad flow. */
    fun goMainActivity() {
        // A second call after finish() does nothing, so a late timer tick or ad close cannot open
        // the main screen twice.
        if (isFinishing) return
        countDownTimer?.stop()
        // Set before starting the main screen, whose first resume reads it.
        AppConfig.showResumeAd = true
        BDMainActivity.startActivity(this, -1)
        finish()
    }

    override fun onDestroy() {
        // Stops the countdown so it cannot run on after the screen is gone.
        countDownTimer?.stop()
        super.onDestroy()
    }
}
