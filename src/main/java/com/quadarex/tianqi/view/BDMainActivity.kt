/*
 * Hosts the app's main screen. It is a ViewPager of six fragments, switched by six custom tab
 * views, with ad loading and display built into tab changes, the back key and resume. initView
 * builds the pager and the AdPreloader, then wires each tab view to its handler. Each handler
 * moves the pager, publishes a TabSwitchEvent on the shared EventBus and repaints all six tab
 * labels. onCreate and onNewIntent read the "position" extra and send it through selectPage to the
 * matching handler. The back key opens an exit dialog and prepares the shared exit ad, and
 * onResume shows or preloads several ad types once per AppConfig.showResumeAd flag.
 */
package com.quadarex.tianqi.view

import OooOO0O.OooOOo0.OooO0O0.OooO0OO.OooOO0
import ads.feed.mediation.ResumeFullScreenAd
import ads.feed.mediation.ExitFullScreenAd
import lib.app.common.ad.InterstitialAdHandler
import lib.app.common.event.TabSwitchEvent
import app.ads.callback.ui.AdStateListener
import app.ads.callback.ui.ExitDialogListener
import app.ads.callback.ui.MainBackListener
import app.ads.callback.ui.UserPermissionListener
import lib.app.common.util.AdPreloadListener
import ads.mediation.callbacks.AdPreloader
import ads.mediation.callbacks.AppConfig
import ads.mediation.callbacks.AppSettings
import ads.mediation.callbacks.ContextPermissionCallback
import ads.mediation.callbacks.EventBus
import ads.mediation.callbacks.EventType
import ads.mediation.callbacks.SharedPrefs
import lib.screen.core.FullScreenAdHolder

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.Menu
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.core.BasePopupView
import com.quadarex.tianqi.App
import com.quadarex.tianqi.R
import com.quadarex.tianqi.adapter.ViewPagerTwoAdapter
import com.quadarex.tianqi.base.BaseActivity
import com.quadarex.tianqi.view.dialog.RTExitDialogPopup
import com.quadarex.tianqi.view.dialog.UserPermissionDialog
import com.quadarex.tianqi.view.fragment.BD40DayWeatherFragment
import com.quadarex.tianqi.view.fragment.BDAlmanacPkFragment
import com.quadarex.tianqi.view.fragment.BDCalendarFragment
import com.quadarex.tianqi.view.fragment.BDFortuneFragment
import com.quadarex.tianqi.view.fragment.BDMyFragment
import com.quadarex.tianqi.view.fragment.BDWeatherFragment
import com.umeng.analytics.MobclickAgent

import java.util.Locale

class BDMainActivity : BaseActivity() {


    /**
     * onPageSelected selects menu items here by index to mirror the pager page. The field stays
     * null until initView runs.
     */
    private var bottomNav: BottomNavigationView? = null
    /**
     * Assigned in initView. Every tab handler and onResume read it, so calling them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adPreloader:AdPreloader

    private var viewPager: ViewPager? = null
    /**
     * The order in which initView adds fragments fixes the pager index that each tab handler
     * passes to setCurrentItem.
     */
    private val fragments = ArrayList<Fragment>()

    /**
     * The last exit dialog shown. onKeyDown opens a new one only when this is null or no longer
     * showing.
     */
    private var exitPopup: BasePopupView? = null
    /**
     * Checked in showUserPermissionDialog so a second dialog is not stacked while one is showing.
     */
    private var userPermissionPopup: BasePopupView? = null
    /**
     * Read by handleExit: when no exit ad is ready, the task moves to the back only if this is
     * true. onKeyDown resets it to false each time it opens the exit dialog.
     */
    var backToBackground = false

    var TAG = "MainActivity"
    /**
     * The last "position" extra read. It is -1 when the intent has none, which selectPage ignores.
     */
    private var position = -1
    /**
     * Number (1 to 6) of the tab drawn as selected. It starts at 1 to match pager page 0, so
     * onTabOneClick does nothing until another tab has been chosen.
     */
    private var selectedTab = 1

    /**
     * Shows the dialog at most once per stored flag. The "userpermission_dialog" preference is set
     * to true before the dialog is built, so later calls skip it even if this call stops at the
     * isShow check. The popup field of the passed activity is checked and set, not the one on
     * this.
     */
    public fun showUserPermissionDialog(activity: BDMainActivity){
        val shown = SharedPrefs.getInstance().getBoolean("userpermission_dialog",false)
        if (!shown){
            SharedPrefs.getInstance().putBoolean("userpermission_dialog", true)

            if (activity.userPermissionPopup?.isShow() == true) {
                return
            }

            val permissionDialog = UserPermissionDialog(activity)
            permissionDialog.setListener(UserPermissionListener(activity))

            // Clears the same four popup options as the exit dialog in onKeyDown.
            val popupInfo = OooOO0().apply {
                OooOOOO = false
                OooO0OO = false
                OooO00o = false
                OooO0O0 = false
            }

            permissionDialog.popupInfo = popupInfo
            permissionDialog.show()
            // Kept so a later call can see whether this dialog is still showing.
            activity.userPermissionPopup = permissionDialog
        }
    }

    companion object {
        /**
         * Puts the page index under "position". A new instance reads it in onCreate, and an
         * existing one that receives the intent reads it in onNewIntent. Values 0 to 5 open the
         * matching page; any other value changes nothing.
         */
        fun startActivity(context: Context, position: Int) {
            val it = Intent(context, BDMainActivity::class.java)
            it.putExtra("position", position)
            context.startActivity(it)
        }
    }

    /**
     * Selects tab one (pager page 0, event index 0). The guard skips repeat taps, so the ad call,
     * page change, event and repaint happen only on a real change. The other five handlers follow
     * the same steps with their own page and event numbers.
     */
    fun onTabOneClick(view: View?) {
        if (selectedTab != 1) {
            selectedTab = 1
            // Each real tab change calls into adPreloader before the page moves.
            adPreloader.showNextAdByIndex()
            viewPager?.setCurrentItem(0, false)
            // Subscribers of EventBus.subject receive the tab's event index. It does not always
            // equal the page index: tab two sends 1 but shows page 3.
            EventBus.subject.onNext(TabSwitchEvent(0))
            // The selected tab gets white text and the selected background, and all five others
            // are reset to the normal colours, so the result does not depend on which tab was
            // selected before.
            findViewById<TextView>(R.id.tv_tab_one).setTextColor(ContextCompat.getColor(this,R.color.white))
            findViewById<TextView>(R.id.tv_tab_one).setBackground(ContextCompat.getDrawable(this,R.drawable.tab_selected_bg))

            findViewById<TextView>(R.id.tv_tab_two).setTextColor(ContextCompat.getColor(this,R.color.tab_text_normal))
            findViewById<TextView>(R.id.tv_tab_two).setBackground(ContextCompat.getDrawable(this,R.color.tab_bg_normal))

            findViewById<TextView>(R.id.tv_tab_three).setTextColor(ContextCompat.getColor(this,R.color.tab_text_normal))
            findViewById<TextView>(R.id.tv_tab_three).setBackground(ContextCompat.getDrawable(this,R.color.tab_bg_normal))

            findViewById<TextView>(R.id.tv_tab_four).setTextColor(ContextCompat.getColor(this,R.color.tab_text_normal))
            findViewById<TextView>(R.id.tv_tab_four).setBackground(ContextCompat.getDrawable(this,R.color.tab_bg_normal))

            findViewById<TextView>(R.id.tv_tab_five).setTextColor(ContextCompat.getColor(this,R.color.tab_text_normal))
            findViewById<TextView>(R.id.tv_tab_five).setBackground(ContextCompat.getDrawable(this,R.color.tab_bg_normal))

            findViewById<TextView>(R.id.tv_tab_six).setTextColor(ContextCompat.getColor(this,R.color.tab_text_normal))
            findViewById<TextView>(R.id.tv_tab_six).setBackground(ContextCompat.getDrawable(this,R.color.tab_bg_normal))

        }
    }

    /**
     * Tab two shows pager page 3 and sends event index 1.
     */
    fun onTabTwoClick(view: View?) {
        if (selectedTab != 2) {
            selectedTab = 2
            adPreloader.showNextAdByIndex()
            viewPager?.setCurrentItem(3, false)
            EventBus.subject.onNext(TabSwitchEvent(1))
            findViewById<TextView>(R.id.tv_tab_two).setTextColor(ContextCompat.getColor(this,R.color.white))
            findViewById<TextView>(R.id.tv_tab_two).setBackground(ContextCompat.getDrawable(this,R.drawable.tab_selected_bg))

            findViewById<TextView>(R.id.tv_tab_one).setTextColor(ContextCompat.getColor(this,R.color.tab_text_normal))
            findViewById<TextView>(R.id.tv_tab_one).setBackground(ContextCompat.getDrawable(this,R.color.tab_bg_normal))


            findViewById<TextView>(R.id.tv_tab_three).setTextColor(ContextCompat.getColor(this,R.color.tab_text_normal))
            findViewById<TextView>(R.id.tv_tab_three).setBackground(ContextCompat.getDrawable(this,R.color.tab_bg_normal))

            findViewById<TextView>(R.id.tv_tab_four).setTextColor(ContextCompat.getColor(this,R.color.tab_text_normal))
            findViewById<TextView>(R.id.tv_tab_four).setBackground(ContextCompat.getDrawable(this,R.color.tab_bg_normal))

            findViewById<TextView>(R.id.tv_tab_five).setTextColor(ContextCompat.getColor(this,R.color.tab_text_normal))
            findViewById<TextView>(R.id.tv_tab_five).setBackground(ContextCompat.getDrawable(this,R.color.tab_bg_normal))

            findViewById<TextView>(R.id.tv_tab_six).setTextColor(ContextCompat.getColor(this,R.color.tab_text_normal))
            findViewById<TextView>(R.id.tv_tab_six).setBackground(ContextCompat.getDrawable(this,R.color.tab_bg_normal))
        }
        // Scheduled outside the guard, so every tap on tab two, repeats included, queues one
        // permission request after 1000 ms.
        Handler().postDelayed({
            requestInstalledAppsPermission()
        }, 1000)
    }

    /**
     * Tab three shows page 4 and sends event index 2. Here the event is sent before the page
     * changes, unlike tabs one and two.
     */
    fun onTabThreeClick(view: View?) {
        if (selectedTab != 3) {
            selectedTab = 3
            adPreloader.showNextAdByIndex()
            EventBus.subject.onNext(TabSwitchEvent(2))
            viewPager?.setCurrentItem(4, false)
            findViewById<TextView>(R.id.tv_tab_three).setTextColor(ContextCompat.getColor(this,R.color.white))
            findViewById<TextView>(R.id.tv_tab_three).setBackground(ContextCompat.getDrawable(this,R.drawable.tab_selected_bg))

            findViewById<TextView>(R.id.tv_tab_two).setTextColor(ContextCompat.getColor(this,R.color.tab_text_normal))
            findViewById<TextView>(R.id.tv_tab_two).setBackground(ContextCompat.getDrawable(this,R.color.tab_bg_normal))

            findViewById<TextView>(R.id.tv_tab_one).setTextColor(ContextCompat.getColor(this,R.color.tab_text_normal))
            findViewById<TextView>(R.id.tv_tab_one).setBackground(ContextCompat.getDrawable(this,R.color.tab_bg_normal))


            findViewById<TextView>(R.id.tv_tab_four).setTextColor(ContextCompat.getColor(this,R.color.tab_text_normal))
            findViewById<TextView>(R.id.tv_tab_four).setBackground(ContextCompat.getDrawable(this,R.color.tab_bg_normal))

            findViewById<TextView>(R.id.tv_tab_five).setTextColor(ContextCompat.getColor(this,R.color.tab_text_normal))
            findViewById<TextView>(R.id.tv_tab_five).setBackground(ContextCompat.getDrawable(this,R.color.tab_bg_normal))

            findViewById<TextView>(R.id.tv_tab_six).setTextColor(ContextCompat.getColor(this,R.color.tab_text_normal))
            findViewById<TextView>(R.id.tv_tab_six).setBackground(ContextCompat.getDrawable(this,R.color.tab_bg_normal))
        }
    }

    /**
     * Tab six shows page 2 and sends event index 6. That index matches the tab number rather than
     * continuing the 0 to 3 run of tabs one to four.
     */
    fun onTabSixClick(view: View?) {
        if (selectedTab != 6) {
            selectedTab = 6
            adPreloader.showNextAdByIndex()
            EventBus.subject.onNext(TabSwitchEvent(6))

            viewPager?.setCurrentItem(2, false)
            findViewById<TextView>(R.id.tv_tab_six).setTextColor(ContextCompat.getColor(this,R.color.white))
            findViewById<TextView>(R.id.tv_tab_six).setBackground(ContextCompat.getDrawable(this,R.drawable.tab_selected_bg))

            findViewById<TextView>(R.id.tv_tab_two).setTextColor(ContextCompat.getColor(this,R.color.tab_text_normal))
            findViewById<TextView>(R.id.tv_tab_two).setBackground(ContextCompat.getDrawable(this,R.color.tab_bg_normal))

            findViewById<TextView>(R.id.tv_tab_one).setTextColor(ContextCompat.getColor(this,R.color.tab_text_normal))
            findViewById<TextView>(R.id.tv_tab_one).setBackground(ContextCompat.getDrawable(this,R.color.tab_bg_normal))


            findViewById<TextView>(R.id.tv_tab_four).setTextColor(ContextCompat.getColor(this,R.color.tab_text_normal))
            findViewById<TextView>(R.id.tv_tab_four).setBackground(ContextCompat.getDrawable(this,R.color.tab_bg_normal))

            findViewById<TextView>(R.id.tv_tab_three).setTextColor(ContextCompat.getColor(this,R.color.tab_text_normal))
            findViewById<TextView>(R.id.tv_tab_three).setBackground(ContextCompat.getDrawable(this,R.color.tab_bg_normal))

            findViewById<TextView>(R.id.tv_tab_five).setTextColor(ContextCompat.getColor(this,R.color.tab_text_normal))
            findViewById<TextView>(R.id.tv_tab_five).setBackground(ContextCompat.getDrawable(this,R.color.tab_bg_normal))
        }
    }
    /**
     * Tab five shows page 1 and sends event index 5.
     */
    fun onTabFiveClick(view: View?) {
        if (selectedTab != 5) {
            selectedTab = 5
            adPreloader.showNextAdByIndex()
            EventBus.subject.onNext(TabSwitchEvent(5))
            viewPager?.setCurrentItem(1, false)
            findViewById<TextView>(R.id.tv_tab_five).setTextColor(ContextCompat.getColor(this,R.color.white))
            findViewById<TextView>(R.id.tv_tab_five).setBackground(ContextCompat.getDrawable(this,R.drawable.tab_selected_bg))

            findViewById<TextView>(R.id.tv_tab_two).setTextColor(ContextCompat.getColor(this,R.color.tab_text_normal))
            findViewById<TextView>(R.id.tv_tab_two).setBackground(ContextCompat.getDrawable(this,R.color.tab_bg_normal))

            findViewById<TextView>(R.id.tv_tab_one).setTextColor(ContextCompat.getColor(this,R.color.tab_text_normal))
            findViewById<TextView>(R.id.tv_tab_one).setBackground(ContextCompat.getDrawable(this,R.color.tab_bg_normal))


            findViewById<TextView>(R.id.tv_tab_four).setTextColor(ContextCompat.getColor(this,R.color.tab_text_normal))
            findViewById<TextView>(R.id.tv_tab_four).setBackground(ContextCompat.getDrawable(this,R.color.tab_bg_normal))

            findViewById<TextView>(R.id.tv_tab_three).setTextColor(ContextCompat.getColor(this,R.color.tab_text_normal))
            findViewById<TextView>(R.id.tv_tab_three).setBackground(ContextCompat.getDrawable(this,R.color.tab_bg_normal))

            findViewById<TextView>(R.id.tv_tab_six).setTextColor(ContextCompat.getColor(this,R.color.tab_text_normal))
            findViewById<TextView>(R.id.tv_tab_six).setBackground(ContextCompat.getDrawable(this,R.color.tab_bg_normal))
        }
    }
    /**
     * Tab four shows page 5 and sends event index 3.
     */
    fun onTabFourClick(view: View?) {
        if (selectedTab != 4) {
            selectedTab = 4
            adPreloader.showNextAdByIndex()
            EventBus.subject.onNext(TabSwitchEvent(3))

            viewPager?.setCurrentItem(5, false)
            findViewById<TextView>(R.id.tv_tab_four).setTextColor(ContextCompat.getColor(this,R.color.white))
            findViewById<TextView>(R.id.tv_tab_four).setBackground(ContextCompat.getDrawable(this,R.drawable.tab_selected_bg))

            findViewById<TextView>(R.id.tv_tab_two).setTextColor(ContextCompat.getColor(this,R.color.tab_text_normal))
            findViewById<TextView>(R.id.tv_tab_two).setBackground(ContextCompat.getDrawable(this,R.color.tab_bg_normal))

            findViewById<TextView>(R.id.tv_tab_one).setTextColor(ContextCompat.getColor(this,R.color.tab_text_normal))
            findViewById<TextView>(R.id.tv_tab_one).setBackground(ContextCompat.getDrawable(this,R.color.tab_bg_normal))


            findViewById<TextView>(R.id.tv_tab_three).setTextColor(ContextCompat.getColor(this,R.color.tab_text_normal))
            findViewById<TextView>(R.id.tv_tab_three).setBackground(ContextCompat.getDrawable(this,R.color.tab_bg_normal))

            findViewById<TextView>(R.id.tv_tab_five).setTextColor(ContextCompat.getColor(this,R.color.tab_text_normal))
            findViewById<TextView>(R.id.tv_tab_five).setBackground(ContextCompat.getDrawable(this,R.color.tab_bg_normal))

            findViewById<TextView>(R.id.tv_tab_six).setTextColor(ContextCompat.getColor(this,R.color.tab_text_normal))
            findViewById<TextView>(R.id.tv_tab_six).setBackground(ContextCompat.getDrawable(this,R.color.tab_bg_normal))
        }
    }


    /**
     * 申请全量安装列表权限 - com.android.permission.GET_INSTALLED_APPS
     */

    fun requestInstalledAppsPermission() {
        // Locale.ROOT keeps the uppercase conversion independent of the device language, so the
        // comparison below with the fixed channel string is stable. A null appName gives a null
        // channel, which never matches.
        val channel = AppConfig.appName?.uppercase(Locale.ROOT)
        val isIgnorePermission = AppSettings.isCheckFlag()
        // The request is made only when the settings flag is off and the channel matches.
        if (!isIgnorePermission && channel == "VIVO") {
            val appStore = SharedPrefs.getInstance().getString("timing_app_list")
            // TextUtils.isEmpty treats null and "" alike. Only an empty or missing
            // "timing_app_list" value leads to the request, so once a value is stored there, no
            // further prompt is made.
            if (TextUtils.isEmpty(appStore)) {
                // The result of the request goes to a ContextPermissionCallback built with this
                // activity.
                XXPermissions.with(this).permission("com.android.permission.GET_INSTALLED_APPS")
                    .request(ContextPermissionCallback(this))
            }
        }
    }


    /**
     * Builds the screen in this order: the ad holder, the views, the AdPreloader, the six-page
     * pager with its listener, and then the tab click listeners.
     */
    @SuppressLint("ResourceAsColor")
    override fun initView() {


        val adHolder = FullScreenAdHolder.from(this)
        // setup is called on the holder for this activity before preload.
        adHolder.setup()
        adHolder.preload()
        val idTv = findViewById<TextView>(R.id.id_tv)
        viewPager = findViewById(R.id.home_pager)
        bottomNav = findViewById(R.id.bottom_nav)

        // The id label is hidden when AppSettings.getRiseId() is null or empty; otherwise it shows
        // that value.
        if (TextUtils.isEmpty(AppSettings.getRiseId())){
            idTv.visibility = View.GONE
        }else{
            idTv.visibility = View.VISIBLE
            idTv.text = AppSettings.getRiseId()
        }

        // The tab handlers call adPreloader, a lateinit field. It is assigned here, before the click
        // listeners below are attached.
        adPreloader = AdPreloader("MainActivity", this)

        // Fixed order: indices 0 to 5 are the page numbers that the tab handlers and selectPage
        // use. Reordering these means updating every setCurrentItem call.
        fragments.add(BDWeatherFragment())
        fragments.add(BD40DayWeatherFragment())
        fragments.add(BDAlmanacPkFragment())
        fragments.add(BDCalendarFragment())
        fragments.add(BDFortuneFragment())
        fragments.add(BDMyFragment())


        val viewAdapter = ViewPagerTwoAdapter(supportFragmentManager, fragments)
        viewPager?.adapter = viewAdapter
        viewPager?.setCurrentItem(0)

        // 让ViewPager在切换页面时不销毁Fragment
        viewPager?.offscreenPageLimit = fragments.size

        // setOnPageChangeListener replaces any earlier listener. Only onPageSelected does any
        // work.
        viewPager?.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                val menu: Menu? = bottomNav?.menu
                if (menu != null) {
                    val size = menu.size()
                    // Keeps the bottom navigation in step with the pager by index: page 3 selects
                    // menu item 3. An index at or past the menu size is logged and skipped, so
                    // getItem never receives an out-of-range index.
                    if (position in 0 until size) {
                        bottomNav?.selectedItemId = menu.getItem(position).itemId
                    } else {
                        Log.w(TAG, "onPageSelected: index $position out of bottomNav range (size=$size), skipping selection")
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // A null tint list leaves the item icons in their own colours.
        bottomNav?.itemIconTintList = null

        // The listeners are attached only after adPreloader is assigned, which the handlers need.
        findViewById<RelativeLayout>(R.id.rl_tab_one).setOnClickListener{
            onTabOneClick(it)
        }

        findViewById<RelativeLayout>(R.id.rl_tab_two).setOnClickListener{
            onTabTwoClick(it)
        }

        findViewById<RelativeLayout>(R.id.rl_tab_three).setOnClickListener{
            onTabThreeClick(it)
        }

        findViewById<RelativeLayout>(R.id.rl_tab_five).setOnClickListener{
            onTabFiveClick(it)
        }

        findViewById<RelativeLayout>(R.id.rl_tab_six).setOnClickListener{
            onTabSixClick(it)
        }

        findViewById<RelativeLayout>(R.id.rl_tab_four).setOnClickListener{
            onTabFourClick(it)
        }
    }



    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    /**
     * Shows the shared exit ad if its mediation manager reports ready. Otherwise it moves the
     * whole task to the back only when backToBackground is true, and does nothing when it is
     * false. A null ad or manager counts as not ready.
     */
    fun handleExit() {
        val exitAdReady = ExitFullScreenAd.ad?.mediationManager?.isReady() == true

        if (exitAdReady) {
            // 广告准备好了，直接弹出广告
            ExitFullScreenAd.show(this)
        } else if (backToBackground) {
            // 没有广告时，直接退到后台
            moveTaskToBack(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 检查 Activity 是不是从任务栈被重新带到前台
        if ((intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // 上报埋点
            val map = HashMap<String, String>()
            // Reported before super.onCreate, and only when the intent flags show the existing
            // task was brought to the front.
            map["LauncherType"] = "main_brought_to_front"
            MobclickAgent.onEvent(App.instance, EventType.click_BtnClick.eventName, map)
        }
        super.onCreate(savedInstanceState)

        // -1 when the extra is absent; selectPage then does nothing.
        position = intent.getIntExtra("position", -1)
        Log.i(TAG, " 1111position$position")
        // The tab handlers read the lateinit adPreloader, so this call needs initView to have run.
        // super.onCreate is the only earlier call here.
        selectPage(position)


    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Reads the extra from the delivered intent. The activity's stored intent is not replaced
        // here, so getIntent still returns the earlier one.
        position = intent.getIntExtra("position", -1)
        selectPage(position)
    }

    /** Selects a page through its tab's handler (tabs one to six open pages 0, 3, 4, 5, 1 and 2); others do nothing. */
    private fun selectPage(page: Int) {
        // The position in this list equals the page shown: position 3 calls onTabTwoClick, which
        // shows page 3. getOrNull turns -1, or any value of 6 and above, into a no-op. The view
        // argument is null. Position 0 also does nothing while tab one is still marked as
        // selected.
        listOf(::onTabOneClick, ::onTabFiveClick, ::onTabSixClick, ::onTabTwoClick, ::onTabThreeClick, ::onTabFourClick)
            .getOrNull(page)?.invoke(null)
    }

    /**
     * With ads enabled, every back key is consumed. It opens the exit dialog when none is showing
     * and otherwise just returns true, so back never reaches the superclass on this path. With ads
     * off, all keys go to the superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (AppConfig.adsEnabled) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                // A null exitPopup counts as not showing, so the first back press always opens the
                // dialog.
                if (exitPopup?.isShow() != true) {
                    backToBackground = false
                    val backgroundHandler = MainBackListener(this)
                    // The activity and listener are set on the shared ExitFullScreenAd before any
                    // preload, so load callbacks reach this screen.
                    ExitFullScreenAd.activity = this
                    ExitFullScreenAd.listener = backgroundHandler

                    // A null ad or manager counts as not ready, which starts a preload while the
                    // dialog opens.
                    val exitAdReady = ExitFullScreenAd.ad?.mediationManager?.isReady() == true

                    if (!exitAdReady) {
                        ExitFullScreenAd.preload()
                    }

                    // A new dialog and listener are built on each opening; the previous dialog is
                    // only replaced in exitPopup.
                    val exitDialog = RTExitDialogPopup(this)
                    exitDialog.setListener(ExitDialogListener(this))

                    val popupInfo = OooOO0().apply {
                        OooOOOO = false
                        OooO0OO = false
                        OooO00o = false
                        OooO0O0 = false
                    }

                    exitDialog.popupInfo = popupInfo
                    exitDialog.show()
                    // Stored so that the next back press can tell whether this dialog is still on
                    // screen.
                    exitPopup = exitDialog
                }

                return true
            }

            // 其他事件继续使用父类默认处理
            return super.onKeyDown(keyCode, event)
        }

        // With ads off, back keys keep the default behaviour.
        return super.onKeyDown(keyCode, event)
    }


    override fun onRestart() {
        super.onRestart()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Runs the ad block at most once each time AppConfig.showResumeAd is set. The flag is cleared
     * first, so later resumes skip the block until something sets it again.
     */
    override fun onResume() {
        super.onResume()
        if(AppConfig.showResumeAd){
            AppConfig.showResumeAd = false

            val isIgnorePermission = AppSettings.isCheckFlag()
            // Runs when the settings flag is off or ads are enabled. Either condition
            // alone is enough.
            if (!isIgnorePermission || AppConfig.adsEnabled) {
                // Show the full-screen ad on return to foreground, or preload it if not ready
                val adStateListener = AdStateListener(this)
                // The activity and listener are set on the shared object before the ready check,
                // so a preload started below reports to this screen.
                ResumeFullScreenAd.activity = this
                ResumeFullScreenAd.listener = adStateListener
                // When the resume ad is ready it is shown. When it is not, only a preload starts,
                // and no resume ad appears on this resume.
                val resumeAdReady = ResumeFullScreenAd.ad?.mediationManager?.isReady() == true
                if (!resumeAdReady) {
                    ResumeFullScreenAd.preload()
                } else {
                    ResumeFullScreenAd.show(this)
                }

                // Preload the interstitial ad if it is not ready yet
                // The interstitial is preloaded here only when ads are enabled. It
                // reuses the preloader's activity and tag.
                if (AppConfig.adsEnabled) {
                    // Uses the preloader's activity rather than this one, with a listener bound to
                    // the same preloader.
                    InterstitialAdHandler.activity = adPreloader.activity
                    InterstitialAdHandler.listener = AdPreloadListener(adPreloader)
                    // A null ad or manager again counts as not ready, which starts the preload.
                    val interstitialReady = InterstitialAdHandler.ad?.mediationManager?.isReady() == true
                    if (!interstitialReady) {
                        Log.i(adPreloader.tag, "\u9884\u52a0\u8f7d\u63d2\u5c4f2")
                        InterstitialAdHandler.preload()
                    }
                }

                // Preload the remaining ads
                adPreloader.preloadFullScreenAd()
                // These four preloads run whenever the outer condition holds, including when
                // adsEnabled is false and only the settings flag is off.
                adPreloader.preloadFeedAd()
                adPreloader.preloadFullScreenAdOne()
                adPreloader.preloadRewardVideo()
            }
        }
    }


}
