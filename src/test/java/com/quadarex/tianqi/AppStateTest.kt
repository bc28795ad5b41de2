package com.quadarex.tianqi

import ads.mediation.callbacks.ActivityStack
import ads.mediation.callbacks.EventBus
import android.view.WindowManager
import com.quadarex.tianqi.bean.BDActiveBean
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStateTest {
    @Test
    fun activeEventSecuresTheWindowOfAnOpenActivity() {
        val controller = Robolectric.buildActivity(TestHostActivity::class.java).setup()
        val activity = controller.get()
        assertTrue(ActivityStack.getInstance().activityStack.contains(activity))
        EventBus.subject.onNext(BDActiveBean())
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
        controller.destroy()
        assertFalse(ActivityStack.getInstance().activityStack.contains(activity))
    }
}
