package com.quadarex.tianqi

import android.app.Application

class App : Application() {

    companion object {
        @JvmField
        var instance: App? = null
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }
}
