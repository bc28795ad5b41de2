/*
 * Runs a sunny-versus-rainy vote screen with a five-city bar chart, a realtime PK list and four
 * weather detail rows. setupViews binds the views, restores or randomly seeds the vote counts and
 * bar values from SharedPrefs, and routes the counts through MediatorLiveData so the totals,
 * percentages, count texts and progress bars follow every change. A city name from the
 * activity-scoped CitySelectionViewModel is debounced for 400 ms, its weather is fetched with
 * RxJava, and the result is animated into the rows before the per-city votes are handed to a
 * coroutine. Vote clicks raise one count, persist it with the chosen side, raise one random bar
 * and re-animate the chart. setupViews must run before any click, because it binds the views and
 * adds the mediator sources that onDestroyView later removes.
 */
package com.quadarex.tianqi.view.fragment

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.common.toast.ToastUtil
import ads.feed.mediation.AdManager
import app.weather.core.city.CityRepository
import app.weather.core.city.model.City
import app.weather.core.net.ApiClient
import app.weather.core.realtime.RealtimePkLoadCoroutine
import app.almanac.callback.AlmanacAdShowListener
import app.almanac.callback.CityVotesApplyCoroutine
import app.weather.core.ui.pk.PkEventObserver
import app.almanac.callback.VoteItemClickHandler
import app.almanac.callback.WeatherTextUpdater
import ads.mediation.callbacks.AppConfig
import ads.mediation.callbacks.EventBus
import ads.mediation.callbacks.ReportTracker
import ads.mediation.callbacks.SharedPrefs
import ads.mediation.callbacks.Throttle
import ads.mediation.callbacks.WeatherCardsData
import ads.mediation.callbacks.WeatherMapper
import ads.mediation.callbacks.WeatherSubscriber

import com.quadarex.tianqi.R
import com.quadarex.tianqi.adapter.RealtimePkAdapter
import com.quadarex.tianqi.base.BaseFragment
import com.quadarex.tianqi.bean.BDWeatherBean
import com.quadarex.tianqi.view.dialog.VoteSuccessDialog
import com.quadarex.tianqi.viewmodel.BDRealtimePkViewModel
import com.quadarex.tianqi.viewmodel.CitySelectionViewModel
import com.quadarex.tianqi.widget.PkBarChartView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

import java.util.Locale
import kotlin.math.roundToInt
import kotlin.random.Random

/**
 * 天气PK榜Fragment：晴雨投票、城市柱状图、实时PK列表以及城市天气明细
 */
class BDAlmanacPkFragment : BaseFragment() {

    // UI
    internal var cityNameText: TextView? = null
    private var tipText: TextView? = null
    internal var adContainer: FrameLayout? = null
    private var voteHighlightView: View? = null // 投票高亮视图（用于动画）
    private var iconImage: ImageView? = null
    internal var titleText: TextView? = null
    //percent-pk
    private var leftPercentText: TextView? = null
    private var rightPercentText: TextView? = null
    private var leftProgress: ProgressBar? = null
    private var rightProgress: ProgressBar? = null
    private var sunnyButton: Button? = null
    private var rainyButton: Button? = null
    private var sunnyLabel: TextView? = null
    private var rainyLabel: TextView? = null
    private var rowContainer: LinearLayout? = null
    private var recyclerView: RecyclerView? = null
    private var emptyText: TextView? = null
    private var barChart: PkBarChartView? = null
    private var adapter: RealtimePkAdapter? = null
    private var realtimeViewModel: BDRealtimePkViewModel? = null
    /**
     * First city from CityRepository at setup; currentCityId falls back to its id when no city has
     * been selected yet.
     */
    internal var currentCity: City? = null


    // sp key
    private val KEY_VOTE_LEFT = "pk_vote_left"
    private val KEY_VOTE_RIGHT = "pk_vote_right"
    private val KEY_BARS = "pk_bars"
    private val KEY_LAST_OPEN = "pk_last_open"
    private val KEY_SELECTED = "pk_vote_selected" // "sunny"/"rainy"/""
    private val KEY_LEFT_PREV = "pk_last_vote_left_prev"
    private val KEY_RIGHT_PREV = "pk_last_vote_right_prev"

    // 初始票数（首次运行时随机生成）
    private var leftSeed = 0
    private var rightSeed = 0

    /**
     * Main-thread handler used to move weather callbacks and the no-city row reset onto the UI
     * thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Raw vote counts; every change reaches onLeftVotesChanged or onRightVotesChanged through the
     * sources added to totalVotesLive.
     */
    internal val leftVotesLive = MutableLiveData<Int>()
    internal val rightVotesLive = MutableLiveData<Int>()
    /**
     * A MediatorLiveData only forwards its sources while it is observed, so the empty observer
     * added in setupViews is what keeps these derived values updating.
     */
    private val totalVotesLive = MediatorLiveData<Int>()
    private val leftPercentLive = MediatorLiveData<Float>()
    private val rightPercentLive = MediatorLiveData<Float>()

    // ===== 动态柱状图 =====
    internal val cityLabels = listOf("北京", "上海", "广州", "杭州", "深圳")
    internal var leftValues = IntArray(cityLabels.size)
    internal var rightValues = IntArray(cityLabels.size)


    /**
     * Id of the city last passed to loadWeather; switchCity uses it to skip a reload of the same
     * city.
     */
    private var selectedCityId: String? = null
    private var citySelectionViewModel: CitySelectionViewModel? = null
    /**
     * Holds only the debounce runnable, so removeCallbacks cancels a pending city switch and
     * nothing else.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var debounceRunnable: Runnable? = null
    /**
     * EventBus subscription kept so onDestroyView can dispose it.
     */
    private var pkEventObserver: PkEventObserver? = null
    /**
     * Infinite highlight animation; it is kept only so onDestroyView can cancel it.
     */
    private var highlightAnimator: ObjectAnimator? = null


    override fun getLayoutId(): Int = R.layout.fragment_bd_almanac_pk

    override fun setupViews() {
        // ===== 城市 ViewModel =====
        citySelectionViewModel = ViewModelProvider(requireActivity()).get(CitySelectionViewModel::class.java)
        citySelectionViewModel?.mutableCity?.observe(viewLifecycleOwner) { onCityNameChanged(it) }
        citySelectionViewModel?.date?.observe(viewLifecycleOwner) { tipText?.text = it ?: "" }
        // 初始 tip = 明日
        citySelectionViewModel?.let { it.mutableDate.postValue(it.tomorrowDate()) }

        // ===== View 绑定（一次） =====
        cityNameText = view?.findViewById(R.id.city_name_tv)
        tipText = view?.findViewById(R.id.tv_tip)
        adContainer = view?.findViewById(R.id.flt_ad_container)
        totalCountText = view?.findViewById<TextView>(R.id.totalCountText)
        leftPercentText = view?.findViewById<TextView>(R.id.leftPercentText)
        rightPercentText = view?.findViewById<TextView>(R.id.rightPercentText)
        sunnyButton = view?.findViewById<Button>(R.id.sunnyButton)
        rainyButton = view?.findViewById<Button>(R.id.rainyButton)

        // 摇摆柱图组件
        barChart = view?.findViewById<PkBarChartView>(R.id.bar_chart)
        recyclerView = view?.findViewById<RecyclerView>(R.id.rvRealtimePk)
        emptyText = view?.findViewById<TextView>(R.id.tv_empty)
        voteHighlightView = view?.findViewById<View>(R.id.view_vote_highlight)
        iconImage = view?.findViewById(R.id.icon_iv)
        titleText = view?.findViewById(R.id.title_tv)
        sunnyLabel = view?.findViewById<TextView>(R.id.sunnyLabel)
        rainyLabel = view?.findViewById<TextView>(R.id.rainyLabel)
        leftCountText = view?.findViewById<TextView>(R.id.leftCountText)
        rightCountText = view?.findViewById<TextView>(R.id.rightCountText)
        leftProgress = view?.findViewById<ProgressBar>(R.id.leftProgress)
        rightProgress = view?.findViewById<ProgressBar>(R.id.rightProgress)
        rowContainer = view?.findViewById<LinearLayout>(R.id.ll_container)

        // percent-pk 组件
        pkEventObserver = EventBus.subject
            .subscribeWith(PkEventObserver(this))

        // 投票数据变化 -> 更新总票数
        totalVotesLive.addSource(leftVotesLive) { onLeftVotesChanged(it) }
        totalVotesLive.addSource(rightVotesLive) { onRightVotesChanged(it) }
        totalVotesLive.observe(viewLifecycleOwner) { }
        // 总票数变化 -> 更新百分比
        leftPercentLive.addSource(totalVotesLive) { total ->
            val left = leftVotesLive.value ?: 0
            leftPercentLive.value = if ((total ?: 0) > 0) left * 100f / (total ?: 0) else 0f
        }
        rightPercentLive.addSource(totalVotesLive) { total ->
            val right = rightVotesLive.value ?: 0
            rightPercentLive.value = if ((total ?: 0) > 0) right * 100f / (total ?: 0) else 0f
        }

        //:white_check_mark: 初始化投票数据（如果为空）
        val prefs = SharedPrefs.getInstance()

        // A stored sum of zero is treated as a first run, and both sides are then seeded.
        leftSeed = prefs.getInt(KEY_VOTE_LEFT)
        rightSeed = prefs.getInt(KEY_VOTE_RIGHT)
        val selected = prefs.getStringWithDefault(KEY_SELECTED, "")

        // Random.nextInt excludes its upper bound, so a seeded left side is 300..899 and a seeded
        // right side is 200..599.
        if (leftSeed + rightSeed == 0) {
            leftSeed = Random.nextInt(300, 900)
            rightSeed = Random.nextInt(200, 600)
            prefs.putInt(KEY_VOTE_LEFT, leftSeed)
            prefs.putInt(KEY_VOTE_RIGHT, rightSeed)
        }
        leftVotesLive.value = rightSeed
        rightVotesLive.value = leftSeed

// ✅ 恢复投票按钮状态
        updateVoteButtons(if (selected == "sunny" || selected == "rainy") selected else null)
// :white_check_mark: 初始化稳定演化数据
        var left = prefs.getInt(KEY_VOTE_LEFT)
        var right = prefs.getInt(KEY_VOTE_RIGHT)
        var prevLeft = prefs.getInt(KEY_LEFT_PREV)
        var prevRight = prefs.getInt(KEY_RIGHT_PREV)

        left = if (left > 0) left else 0
        right = if (right > 0) right else 0
        prevLeft = if (prevLeft >= 0) prevLeft else left
        prevRight = if (prevRight >= 0) prevRight else right

        // 票数只增不减：未超过上次记录时在上次基础上递增
        var newRight = if (right > prevRight) right else maxOf(right + Random.nextInt(1, 4), prevRight + 1)
        var newLeft = if (left > prevLeft) left else maxOf(left + Random.nextInt(1, 4), prevLeft + 1)

        // The counts are written back and pushed to the UI only when this open actually raised
        // them.
        if (newRight != right || newLeft != left) {
            saveVotes(newRight, newLeft)
            leftVotesLive.value = newRight
            rightVotesLive.value = newLeft
        }
        // Records this open's counts as the baseline for the next open.
        prefs.putInt(KEY_RIGHT_PREV, newRight)
        prefs.putInt(KEY_LEFT_PREV, newLeft)
        // :seedling: 初始化图表数据
        val barsJson = prefs.getString(KEY_BARS)

        // With no stored bars, each value is seeded in 40..179 and saved at once.
        if (TextUtils.isEmpty(barsJson)) {
            for (i in cityLabels.indices) {
                leftValues[i] = Random.nextInt(40, 180)
                rightValues[i] = Random.nextInt(40, 180)
            }
            saveBars()
        } else {
            try {
                val obj = JSONObject(barsJson)
                val left = obj.getJSONArray("left")
                val right = obj.getJSONArray("right")
                // A stored array shorter than five leaves the remaining slots unchanged; a longer
                // one throws on the index, and the catch rerolls all bars without saving them.
                for (i in 0 until left.length()) leftValues[i] = left.getInt(i)
                for (i in 0 until right.length()) rightValues[i] = right.getInt(i)
            } catch (e: Exception) {
                for (i in cityLabels.indices) {
                    leftValues[i] = Random.nextInt(40, 180)
                    rightValues[i] = Random.nextInt(40, 180)
                }
            }
        }

// :twisted_rightwards_arrows: 距上次打开较久时让柱状图数据增长
        val now = System.currentTimeMillis()
        val lastOpen = prefs.getLong(KEY_LAST_OPEN)
        val diff = now - lastOpen

        if (diff > 1 * 60 * 1000) { // 超过1分钟
            for (i in cityLabels.indices) {
                leftValues[i] += (leftValues[i] * Random.nextDouble(0.1, 0.2)).toInt()
                rightValues[i] += (rightValues[i] * Random.nextDouble(0.1, 0.2)).toInt()
            }
            saveBars()
        }

        // Records this open so that the next open measures its gap from now.
        prefs.putLong(KEY_LAST_OPEN, now)

        // RecyclerView
        adapter = RealtimePkAdapter(VoteItemClickHandler(this))
        recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        recyclerView?.adapter = adapter

        // Scoped to this fragment, unlike the city ViewModel; its list feeds the adapter and its
        // message fills the empty text.
        realtimeViewModel = ViewModelProvider(this)[BDRealtimePkViewModel::class.java]
        realtimeViewModel?.pkList?.observe(viewLifecycleOwner) { adapter?.submitList(it) }
        realtimeViewModel?.message?.observe(viewLifecycleOwner) {
            // A null or empty message shows a string resource instead.
            emptyText?.text = if (it.isNullOrEmpty()) getString(R.string.me_cancel) else it
        }

        rainyButton?.setOnClickListener { onRainyClick(it) }
        sunnyButton?.setOnClickListener { onSunnyClick(it) }
        barChart?.setShowValues(true)
        barChart?.setOnBarClickListener(WeatherTextUpdater(this))
        // 取城市列表中的第一个城市作为当前城市
        currentCity = CityRepository.getInstance().getCityList().firstOrNull()
        cityNameText?.text = currentCity?.cityName ?: "当前城市"
        // 重置UI
        resetRowsText(true)

        // 请求当前城市天气数据
        currentCity?.let {
            selectedCityId = it.cityId
            loadWeather(it.cityId)
        } ?: run {
            // 没有城市时恢复明细行
            mainHandler.post {
                resetRowsText(false)
            }
        }

        // Draws the restored or seeded bars with the entry animation.
        updateBarChart(animated = true)
        realtimeViewModel?.let {
            // Loads the realtime PK list on the IO dispatcher inside the ViewModel's own scope.
            it.viewModelScope.launch(Dispatchers.IO, block = RealtimePkLoadCoroutine(it, null))
        }
        // 启动投票高亮闪动动画
        voteHighlightView?.let { highlightView ->
            highlightAnimator = ObjectAnimator.ofPropertyValuesHolder(
                highlightView,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.6f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.6f, 1f),
                PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0.6f, 1f)
            ).apply {
                // Each cycle scales to 1.6 and fades to 0.6, then returns to 1 over 1.5 s,
                // repeating until the view is destroyed.
                duration = 1500
                repeatCount = ObjectAnimator.INFINITE
                start()
            }
        }
    }

    /**
     * Releases what setupViews started for this view; setupViews subscribes, adds the sources and
     * starts the highlight again for the next view.
     */
    override fun onDestroyView() {
        pkEventObserver?.dispose()
        highlightAnimator?.cancel()
        // The fragment and its LiveData outlive the view, and adding the same source again with a
        // new observer makes MediatorLiveData throw, so the sources are removed here for the next
        // setupViews.
        totalVotesLive.removeSource(leftVotesLive)
        totalVotesLive.removeSource(rightVotesLive)
        leftPercentLive.removeSource(totalVotesLive)
        rightPercentLive.removeSource(totalVotesLive)
        super.onDestroyView()
    }

    // 城市名变化：更新标题并延迟 400ms 切换城市
    private fun onCityNameChanged(name: String?) {
        cityNameText?.text = if (name.isNullOrEmpty()) "当前城市" else name
        // Each new name cancels the pending switch; if two names arrive 300 ms apart, only the
        // second one switches. A blank name cancels without scheduling anything.
        debounceRunnable?.let { handler.removeCallbacks(it) }
        if (!name.isNullOrBlank()) {
            val runnable = Runnable { switchCity(name) }
            debounceRunnable = runnable
            handler.postDelayed(runnable, 400L)
        }
    }

    private fun switchCity(cityKey: String) {
        // 1. 先按 displayName，再按城市名查找城市
        val cities = CityRepository.getInstance().getCityList()
        val city = cities.find { it.displayName == cityKey }
            ?: cities.find { it.cityName == cityKey }
            ?: return
        // A name with no matching city is ignored, and re-selecting the current city does not
        // refetch its weather.
        if (city.cityId == selectedCityId) return
        // 2. 真正切换
        selectedCityId = city.cityId
        // 3. UI 先灰
        setRowsAlpha(true)
        // 4. 拉数据
        loadWeather(city.cityId)
    }


    // 城市票数 key
    internal fun rainyKey(cityId: String) =
        "pk_city_${cityId}_rainy"

    internal fun sunnyKey(cityId: String) =
        "pk_city_${cityId}_sunny"
    /**
     * Order is the selected city, then the first repository city, then a fixed default id, so
     * votes always have a key.
     */
    private fun currentCityId(): String {
        return selectedCityId
            ?: currentCity?.cityId
            ?: "default_city"
    }

    /**
     * Runs on IO in the fragment's lifecycleScope; a null isRainy marks the weather-failure path.
     */
    private fun applyCityVotes(cityId: String, isRainy: Boolean?) {
        lifecycleScope.launch(Dispatchers.IO, block = CityVotesApplyCoroutine(this, cityId, isRainy, null))
    }

    /**
     * Does nothing when ads are disabled or the fragment has no activity; the shared AdManager is
     * given this fragment's listener and activity before show.
     */
    fun showAd() {
        if (AppConfig.adsEnabled) {
            val hostActivity = activity
            if (hostActivity != null) {
                val listener = AlmanacAdShowListener(this, hostActivity)
                AdManager.listener = listener
                AdManager.context = hostActivity
                AdManager.show()
            }
        }
    }

    /**
     * Both a network failure and a response that fails the cast or mapping end in onWeatherFailed
     * on the main thread. An empty cityId sends no request, so neither callback runs.
     */
    private fun loadWeather(
        cityId: String,
    ) {
        val listener = object : ReportTracker.Callback {
            override fun onFailure() {
                mainHandler.post { onWeatherFailed(cityId) }
            }

            override fun onSuccess(t: Any) {
                try {
                    val bean = t as BDWeatherBean
                    val data = WeatherMapper.toWeatherInfo(bean.day)
                    mainHandler.post { onWeatherLoaded(data, bean, cityId) }
                } catch (e: Exception) {
                    mainHandler.post { onWeatherFailed(cityId) }
                }
            }
        }
        if (!TextUtils.isEmpty(cityId)) {
            val map = HashMap<String, String>()
            map["cityId"] = cityId
            Log.i("Morgan", "cityId=$cityId")
            val service = ApiClient.Holder.instance.apiService
            val observable = service?.getBDWeather(map)!!
            val subscriber = WeatherSubscriber(listener)
            // The request runs on the IO scheduler and delivers on the main thread; retry(0L)
            // makes a single attempt.
            observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(0L)
                .subscribe(subscriber)
        }
    }

    /**
     * Rows keep their last text but return to full alpha, and the city votes still load, with no
     * rain flag.
     */
    private fun onWeatherFailed(cityId: String) {
        ToastUtil.show("天气更新失败，已保留上次数据")
        setRowsAlpha(false)
        applyCityVotes(cityId, null)
    }

    /**
     * Rows are addressed by child index: 0 humidity, 1 wind speed, 2 temperature, 3 pressure.
     */
    private fun onWeatherLoaded(data: WeatherCardsData, bean: BDWeatherBean, cityId: String) {
        val ll = rowContainer
        var isRainy = false
        if (ll != null) {
            animateRowValue(ll, true, 0, data.humidity)
            animateRowValue(ll, true, 1, data.windSpeed)
            animateRowValue(ll, true, 2, data.temperatureWithDegree)
            animateRowValue(ll, true, 3, data.pressure)
            setRowsAlpha(false)
        }
        try {
            // Rain is detected as any "雨" in the day object's text; a failure leaves isRainy
            // false.
            val dayText = bean.day?.toString() ?: ""
            isRainy = dayText.contains("雨")
        } catch (e: Exception) {
            // 解析失败按非雨天处理
        }
        applyCityVotes(cityId, isRainy)
    }

    /**
     * Expects each row to be a LinearLayout with its value TextView as the second child; any other
     * shape is skipped silently, and a null value shows a dash.
     */
    private fun animateRowValue(ll: LinearLayout, animate: Boolean, index: Int, value: String?) {
        val row = ll.getChildAt(index) as? LinearLayout ?: return
        val textView = row.getChildAt(1) as? TextView ?: return
        textView.text = value ?: "—"
        if (animate) {
            textView.alpha = 0f
            textView.animate().alpha(1f).setDuration(180L).start()
            val animator = ObjectAnimator.ofPropertyValuesHolder(
                textView,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0.96f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.96f, 1f)
            )
            animator.duration = 180L
            animator.start()
        }
    }

    /**
     * Declared here but bound in setupViews along with the other views.
     */
    private var totalCountText: TextView? = null
    private var leftCountText: TextView? = null
    private var rightCountText: TextView? = null

    /**
     * A 160 ms press pulse down to 92 % and back; a null button is ignored.
     */
    private fun pulseButton(button: Button?) {
        if (button == null) return

        val scaleDownX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0.92f, 1f)
        val scaleDownY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.92f, 1f)

        ObjectAnimator.ofPropertyValuesHolder(button, scaleDownX, scaleDownY)
            .apply {
                duration = 160
                start()
            }
    }


    internal fun saveVotes(left: Int, right: Int) {
        SharedPrefs.getInstance().putInt(KEY_VOTE_RIGHT, left)
        SharedPrefs.getInstance().putInt(KEY_VOTE_LEFT, right)
    }


    /**
     * Seeds a city on first use or when both counts are 0: the total is 400..800 and the sunny
     * share 0.3..0.7, e.g. total 500 with share 0.42 gives sunny 210 and rainy 290, so the two
     * always add up to the total.
     */
    fun loadCityVotes(cityId: String): Pair<Int, Int> {
        val sp = SharedPrefs.getInstance()
        var sunny = sp.getInt(sunnyKey(cityId))
        var rainy = sp.getInt(rainyKey(cityId))

        if (sp.getInt("pk_city_${cityId}_inited") == 0 || sunny + rainy == 0) {
            val total = Random.nextInt(400, 801)

            val sunnyShare = Random.nextDouble(0.3, 0.7)
            sunny = (total * sunnyShare).toInt()
            rainy = total - sunny

            saveCityVotes(cityId, sunny, rainy)
            sp.putInt("pk_city_${cityId}_inited", 1)
        }

        return Pair(sunny, rainy)
    }


    /**
     * Writes the per-city pair and, through saveVotes, also overwrites the global vote keys.
     */
    internal fun saveCityVotes(cityId: String, sunny: Int, rainy: Int) {
        val sp = SharedPrefs.getInstance()
        sp.putInt(sunnyKey(cityId), sunny)
        sp.putInt(rainyKey(cityId), rainy)
        saveVotes(sunny, rainy)
    }

    /**
     * Each handler reads the other side from its LiveData, with a missing value treated as 0, so
     * the total is always the sum of both sides.
     */
    private fun onLeftVotesChanged(left: Int?) {
        val right = rightVotesLive.value ?: 0
        totalVotesLive.value = (left ?: 0) + right
        updateVoteStats(left ?: 0, right)
    }

    private fun onRightVotesChanged(right: Int?) {
        val left = leftVotesLive.value ?: 0
        totalVotesLive.value = (right ?: 0) + left
        updateVoteStats(left, right ?: 0)
    }

    /**
     * Example: 1 sunny and 3 rainy give "25.00%" and "75.00%" with progress 25 and 75; a total of
     * 0 shows 0 on both sides.
     */
    private fun updateVoteStats(sunny: Int, rainy: Int) {
        val total = sunny + rainy
        val sunnyPercent = if (total > 0) sunny * 100f / total else 0f
        val rainyPercent = if (total > 0) rainy * 100f / total else 0f

        leftPercentText?.text = String.format(Locale.getDefault(), "%.2f%%", sunnyPercent)
        rightPercentText?.text = String.format(Locale.getDefault(), "%.2f%%", rainyPercent)

        // 文字统计
        totalCountText?.text = "共 $total 人参与"
        leftCountText?.text = "${sunny}人"
        rightCountText?.text = "${rainy}人"

        // 进度条（0~100）
        leftProgress?.max = 100
        rightProgress?.max = 100
        leftProgress?.progress = sunnyPercent.roundToInt()
        rightProgress?.progress = rainyPercent.roundToInt()
    }


    // 刷新柱状图
    internal fun updateBarChart(animated: Boolean) {
        // Rebuilds sourceBars from the two arrays and, when the bar count changes, resets bars to
        // zeros so the animation starts from empty bars.
        barChart?.let { chart ->
            // 更新标签
            chart.labels = cityLabels

            // 转换左右数据
            val leftData = leftValues.asIterable()
            val rightData = rightValues.asIterable()

            // 设置新数值（targets 保持不变，由动画过渡）
            chart.sourceBars = leftData.zip(rightData) { left, right ->
                PkBarChartView.BarData(left.toFloat(), right.toFloat())
            }.toMutableList()

            // === 确保 targets 与 values 数量一致
            if (chart.bars.isEmpty() || chart.bars.size != chart.sourceBars.size) {
                chart.bars = chart.sourceBars.map {
                    PkBarChartView.BarData(0f, 0f)
                }.toMutableList()
            }

            // 更新最大值（至少为 1）
            val maxValue = chart.sourceBars.flatMap { listOf(it.left, it.right) }.maxOrNull() ?: 1f
            // The scale floor is 1, so all-zero data still has a positive maximum.
            chart.maxValue = maxOf(1f, maxValue)

            // 执行更新
            if (animated) {
                // 动画过渡到新数值
                val animator = ValueAnimator.ofFloat(0f, 1f).apply {
                    duration = 600
                    addUpdateListener { animation ->
                        PkBarChartView.updateBars(chart, animation)
                    }
                }
                animator.start()
            } else {
                // 无动画：直接同步 targets
                chart.bars = chart.sourceBars.map { PkBarChartView.BarData(it.left, it.right) }.toMutableList()
                chart.invalidate()
            }
        }
        // The labels are re-enabled after every chart refresh, animated or not.
        sunnyLabel?.isEnabled = true
        rainyLabel?.isEnabled = true
    }

    /**
     * Serialises all five bar pairs in the format setupViews reads back.
     */
    internal fun saveBars() {
        val obj = JSONObject()
        val left = JSONArray()
        val right = JSONArray()
        for (i in cityLabels.indices) {
            left.put(leftValues[i])
            right.put(rightValues[i])
        }
        obj.put("left", left)
        obj.put("right", right)
        SharedPrefs.getInstance().putString(KEY_BARS, obj.toString())
    }


    /**
     * Puts a dash into the second child of each LinearLayout row and then sets the row alpha.
     */
    private fun resetRowsText(dimmed: Boolean) {
        val ll = rowContainer ?: return
        for (i in 0 until ll.childCount) {
            val row = ll.getChildAt(i)
            if (row is LinearLayout) {
                val tv = row.getChildAt(1) as? TextView
                tv?.text = "—"
            }
        }
        setRowsAlpha(dimmed)
    }


    /**
     * Dimmed rows use 0.5 alpha and normal rows 1; every child of the container is set, whatever
     * its type.
     */
    private fun setRowsAlpha(dimmed: Boolean) {
        val ll = rowContainer ?: return
        val value = if (dimmed) 0.5f else 1f
        for (i in 0 until ll.childCount) {
            ll.getChildAt(i)?.alpha = value
        }
    }

    // 防重复 Dialog
    private fun showVoteSuccessDialog() {
        // Three guards: the fragment must be attached, 600 ms must have passed since the last
        // dialog, and no dialog with the same tag may already be shown; a state exception raised
        // by show is swallowed.
        if (!isAdded) return
        if (!Throttle.tryAcquire("vote_success_dialog", 600L)) return

        val fm = childFragmentManager
        if (fm.findFragmentByTag("VoteSuccessDialog") != null) return

        try {
            VoteSuccessDialog().show(fm, "VoteSuccessDialog")
        } catch (e: IllegalStateException) {
            // Fragment 已经不 attached，直接忽略
        }
    }

    /**
     * The voted side is disabled, reads "已投票" and takes its strong colour; the other side stays
     * enabled and light, and null resets both sides.
     */
    private fun updateVoteButtons(selected: String?) {
        val sunny = selected == "sunny"
        val rainy = selected == "rainy"

        rainyButton?.let { button ->
            button.isEnabled = !rainy
            button.text = if (rainy) "已投票" else "投票雨天"
            button.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        if (rainy) R.color.blue_500 else R.color.blue_100
                    )
                )
            button.setTextColor(
                ContextCompat.getColor(requireContext(), if (rainy) android.R.color.white else R.color.black)
            )
        }

// ☀ 晴天
        sunnyButton?.let { button ->
            button.isEnabled = !sunny
            button.text = if (sunny) "已投票" else "投票晴天"
            button.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        if (sunny) R.color.orangered_500 else R.color.blue_100
                    )
                )
            button.setTextColor(
                ContextCompat.getColor(requireContext(), if (sunny) android.R.color.white else R.color.black)
            )
        }
    }

    private fun onRainyClick(view: View) {
        // Clicks within 300 ms of the last one and clicks on a disabled button are dropped.
        if (!Throttle.tryAcquire("vote_action_rainy", 300L)) return
        val button = rainyButton
        if (button != null && !button.isEnabled) return
        // Adds one rainy vote, saves it for the current city together with the sunny count, and
        // stores the choice so the next setupViews restores it.
        val rainy = (rightVotesLive.value ?: 0) + 1
        rightVotesLive.value = rainy
        val cityId = currentCityId()
        saveCityVotes(cityId, leftVotesLive.value ?: 0, rainy)
        SharedPrefs.getInstance().putString(KEY_SELECTED, "rainy")
        updateVoteButtons("rainy")
        showVoteSuccessDialog()
        pulseButton(rainyButton)
        // Also raises one random left bar by 1, then saves and re-animates the chart.
        val index = Random.nextInt(cityLabels.size)
        leftValues[index]++
        saveBars()
        updateBarChart(true)
    }

    private fun onSunnyClick(view: View) {
        // Mirrors the rainy click with its own throttle key; here the random bump goes to a right
        // bar.
        if (!Throttle.tryAcquire("vote_action_sunny", 300L)) return
        val button = sunnyButton
        if (button != null && !button.isEnabled) return
        val sunny = (leftVotesLive.value ?: 0) + 1
        leftVotesLive.value = sunny
        val cityId = currentCityId()
        saveCityVotes(cityId, sunny, rightVotesLive.value ?: 0)
        SharedPrefs.getInstance().putString(KEY_SELECTED, "sunny")
        updateVoteButtons("sunny")
        showVoteSuccessDialog()
        pulseButton(sunnyButton)
        val index = Random.nextInt(cityLabels.size)
        rightValues[index]++
        saveBars()
        updateBarChart(true)
    }
}
