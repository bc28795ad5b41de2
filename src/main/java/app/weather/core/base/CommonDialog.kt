/*
 * Provides a dialog anchored to the bottom and stretched to full width that shows a date picker
 * and, while ads are enabled, loads a feed ad into its layout. It casts itself to CalendarDialog
 * to read localDate and hostContext and to forward theme and confirm events, so only
 * CalendarDialog subclasses can work. onCreate sets the layout and the date before onStart wires
 * the ad loader and the listeners, because the views used in onStart come from that layout.
 */
package app.weather.core.base

import ads.feed.mediation.FeedAdLoader
import ads.mediation.callbacks.AppConfig
import app.ads.callback.ui.dialog.CalendarDialog
import app.ads.callback.ui.dialog.FeedAdListener
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import cn.carbs.android.indicatorview.library.IndicatorView
import com.quadarex.tianqi.R
import com.quadarex.tianqi.view.BDMainActivity
import com.quadarex.tianqi.widget.gregorianlunarcalendar.GregorianLunarCalendarView
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * The context is force-unwrapped, so a null context throws at construction.
 */
abstract class CommonDialog(context: Context?, themeResId: Int) : Dialog(context!!, themeResId) {

    override fun dismiss() {
        // Any exception from dismissing is caught and discarded, so callers never see it.
        try {
            super.dismiss()
        } catch (localException: Exception) {
        }

    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_layout_calendar)
        val window: Window = window!!
        window.decorView.setPadding(0, 0, 0, 0)
        val lp: WindowManager.LayoutParams = window.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // 设置显示位置
        lp.gravity = Gravity.BOTTOM
        window.attributes = lp

        val simpleDateFormat =  SimpleDateFormat("yyyy-MM-dd")
        // localDate must match yyyy-MM-dd; otherwise parse throws ParseException and onCreate
        // fails.
        val date = simpleDateFormat.parse((this as CalendarDialog).localDate)
        val calendar = Calendar.getInstance()
        calendar.time = date

        val gregorianLunarCalendarView = findViewById<GregorianLunarCalendarView>(R.id.calendar_view)

        val  indexColor = gregorianLunarCalendarView.themeColor
        val normalColor = gregorianLunarCalendarView.normalColor

        gregorianLunarCalendarView.setThemeColor(indexColor)
        gregorianLunarCalendarView.setNormalColor(normalColor)
        gregorianLunarCalendarView.setDate(calendar, true, false)
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    public override fun onStart() {
        super.onStart()

        val frameLayout: FrameLayout = findViewById(R.id.feed_container)
        // hostContext must be a BDMainActivity, or the cast throws ClassCastException.
        val activity = (this as CalendarDialog).hostContext as BDMainActivity


        if (AppConfig.adsEnabled) {
            val feedAdListener: FeedAdListener = FeedAdListener(frameLayout, activity)
            // The loader is shared static state, so listener and context are set before loadFeedAd
            // to send the result to this dialog's container.
            FeedAdLoader.listener = feedAdListener
            FeedAdLoader.context = activity
            FeedAdLoader.loadFeedAd()
        }

        findViewById<IndicatorView>(R.id.indicator_view)
                .setOnIndicatorChangedListener { index, like -> (this as CalendarDialog).onThemeToggled(index, like) }

        findViewById<TextView>(R.id.tv_button_get_data)
                .setOnClickListener({view -> (this as CalendarDialog).onConfirmClick(view)})
    }

    public override fun onStop() {
        super.onStop()
    }

}
