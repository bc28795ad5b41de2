/*
 * Base for activities. onCreate registers the activity in ActivityStack, subscribes a
 * BdActiveObserver to the event bus, sets the subclass's layout and then calls initView; onDestroy
 * disposes the observer and removes the activity.
 */
package com.quadarex.tianqi.base

import ads.mediation.callbacks.ActivityStack
import ads.mediation.callbacks.EventBus
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.weather.core.base.BdActiveObserver

abstract class BaseActivity : AppCompatActivity() {

    private var activeObserver: BdActiveObserver? = null

    abstract fun getLayoutId(): Int

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityStack.getInstance().pushActivity(this)
        activeObserver = EventBus.subject.subscribeWith(BdActiveObserver(this))
        // setContentView comes before initView, so subclasses can find their views there.
        setContentView(getLayoutId())
        initView()
    }

    override fun onDestroy() {
        // Disposing ends the subscription, so events stop reaching a destroyed activity.
        activeObserver?.dispose()
        ActivityStack.getInstance().removeActivity(this)
        super.onDestroy()
    }
}
