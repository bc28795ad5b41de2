/*
 * Shows a centered pop-up with a two-column grid of twelve constellation entries, marks the one
 * matching ZodiacUtils.zodiacSign, and reports each pick to a SelectionListener. OooOOOO builds
 * the list, binds it to FortuneConstellationAdapter and wires the adapter callback. That callback
 * rewrites the selected flags in the same list the adapter shows, then notifies the adapter and
 * the listener. When ads are enabled it also hands this popup and its activity to FeedAdState.
 */
package com.quadarex.tianqi.widget

import app.weather.core.click.callback.IndexedCallback
import app.module.core.listener.PopupFeedAdListener
import ads.feed.mediation.FeedAdState
import ads.mediation.callbacks.AppConfig
import ads.mediation.callbacks.ZodiacUtils
import android.content.Context
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.CenterPopupView
import com.quadarex.tianqi.R
import com.quadarex.tianqi.adapter.FortuneConstellationAdapter
import com.quadarex.tianqi.adapter.util.GridRec
import com.quadarex.tianqi.bean.BDFortuneDesInfoBean

/**
 * 功能描述: 星座运势页面-星座选择弹窗
 */
class FortuneConstellationPopup(context: Context) : CenterPopupView(context) {

    /**
     * The same list object is passed to the adapter, which redraws from it after each selection
     * change.
     */
    private var constellations: ArrayList<BDFortuneDesInfoBean>? = null
    private var adapter: FortuneConstellationAdapter? = null
    private var recyclerView: RecyclerView? = null
    private var adContainer: FrameLayout? = null
    private var listener: SelectionListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popup_constellation_select
    }


    override fun OooOOOO() {
        // Ids run from 1 to 12, and every entry starts unselected.
        constellations = ArrayList()
        constellations?.add(BDFortuneDesInfoBean("1", "白羊座", false))
        constellations?.add(BDFortuneDesInfoBean("2", "金牛座", false))
        constellations?.add(BDFortuneDesInfoBean("3", "双子座", false))
        constellations?.add(BDFortuneDesInfoBean("4", "巨蟹座", false))
        constellations?.add(BDFortuneDesInfoBean("5", "狮子座", false))
        constellations?.add(BDFortuneDesInfoBean("6", "处女座", false))
        constellations?.add(BDFortuneDesInfoBean("7", "天秤座", false))
        constellations?.add(BDFortuneDesInfoBean("8", "天蝎座", false))
        constellations?.add(BDFortuneDesInfoBean("9", "射手座", false))
        constellations?.add(BDFortuneDesInfoBean("10", "摩羯座", false))
        constellations?.add(BDFortuneDesInfoBean("11", "水瓶座", false))
        constellations?.add(BDFortuneDesInfoBean("12", "双鱼座", false))
        // 选中匹配的星座
        val zodiacSign = ZodiacUtils.zodiacSign
        for (i in constellations!!.indices) {
            if (constellations?.get(i)?.des == zodiacSign) {
                constellations?.get(i)?.isSelected = true
            }
        }

        recyclerView = findViewById(R.id.recyclerViewData)
        adContainer = findViewById(R.id.frame_layout_ad)
        recyclerView?.addItemDecoration(GridRec(30))
        val layoutManager: RecyclerView.LayoutManager = GridLayoutManager(context, 2)
        recyclerView?.setLayoutManager(layoutManager)
        adapter = FortuneConstellationAdapter(context, R.layout.item_fortune_constellation, constellations!!)
        recyclerView?.setAdapter(adapter)
        adapter?.setOnItemChangedListener(object : IndexedCallback<BDFortuneDesInfoBean> {
            override fun onItemChanged(position: Int, data: BDFortuneDesInfoBean) {
                val des = data.des
                // Clears every flag and then sets only the entries whose des equals the tapped
                // one, so the previous choice is dropped.
                for (i in constellations!!.indices) {
                    constellations!![i].isSelected = false
                    if (constellations!![i].des == des) {
                        constellations!![i].isSelected = true
                    }
                }
                adapter!!.notifyDataSetChanged()
                // setListener must have been given a non-null listener before any tap, since the
                // !! throws otherwise.
                listener!!.onSelected(des)
            }
        })
        if (AppConfig.adsEnabled) {
            val activity = activity
            if (activity != null) {
                // Listener and activity are both set on FeedAdState before show(), and only when
                // the popup has an activity.
                FeedAdState.listener = PopupFeedAdListener(this, activity)
                FeedAdState.activity = activity
                FeedAdState.show()
            }
        }
    }


    interface SelectionListener {
        fun onSelected(selected: String?)
    }

    /**
     * Can be called before or after the popup is built, because the listener is read only when an
     * item changes.
     */
    fun setListener(listener: SelectionListener?) {
        this.listener = listener
    }
}
