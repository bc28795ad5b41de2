package com.quadarex.tianqi.view.activity

import android.content.Context
import android.content.Intent
import com.quadarex.tianqi.R
import com.quadarex.tianqi.base.BaseActivity
import com.quadarex.tianqi.view.fragment.BD40DayWeatherFragment

/** The 40-day forecast on its own screen, opened from the weather page. */
class DayWeatherActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_day_weather

    override fun initView() {
        supportFragmentManager.beginTransaction().replace(R.id.fl_day_weather, BD40DayWeatherFragment()).commit()
    }

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, DayWeatherActivity::class.java))
        }
    }
}
