/*
 * Lets the user add a city from the hot grid, a search result or the located city. initView loads
 * the list once with an empty keyword, which fills the hot grid and allCities. Each edit of the
 * search box loads the list again with the trimmed text. Locating checks for a provider, then for
 * permission, then takes one fix, geocodes it and stores the address parts in AppConfig. choose
 * saves the city to CityRepository, pushes it into the CitySelectionViewModel of the activity
 * below and closes this screen.
 */
package com.quadarex.tianqi.view.activity

import ads.mediation.callbacks.ActivityStack
import ads.mediation.callbacks.ReportTracker
import ads.mediation.callbacks.AppConfig
import ads.mediation.callbacks.CityListSubscriber
import ads.mediation.callbacks.GeocodingLocationListener
import ads.mediation.callbacks.LocationCallback
import ads.mediation.callbacks.LocationSettingsClickListener
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.LocationManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.weather.core.city.CityRepository
import app.weather.core.city.model.City
import app.weather.core.net.ApiClient
import com.quadarex.tianqi.R
import com.quadarex.tianqi.adapter.SearchAdapter
import com.quadarex.tianqi.adapter.TopCityAdapter
import com.quadarex.tianqi.base.BaseActivity
import com.quadarex.tianqi.bean.BDCityListBean
import com.quadarex.tianqi.bean.CityBean
import com.quadarex.tianqi.viewmodel.CitySelectionViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Add City: hot cities, a city search with the query highlighted, and locating the current city. */
class BDAddCityActivity : BaseActivity() {

    /**
     * The hot names resolved to CityBeans from the full list. A name with no match in that list is
     * dropped.
     */
    private var hotCities: List<CityBean> = emptyList()
    /**
     * The full list from the reply with the empty keyword. A tap on tv_locate looks the located
     * name up here.
     */
    private var allCities: List<CityBean> = emptyList()
    /** The located city's name: a tap on tv_locate then chooses it from the city list (上海市 → 上海). */
    private var located: String? = null

    override fun getLayoutId() = R.layout.activity_add_city

    override fun initView() {
        findViewById<RecyclerView>(R.id.rv_top_city).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.rv_search).layoutManager = LinearLayoutManager(this)
        findViewById<TextView>(R.id.tv_locate).setOnClickListener {
            // A tap chooses the located city only when a location is known and that name is in
            // allCities. If no location is known yet, or the name has no match, the tap starts
            // locating again.
            located?.let { name -> allCities.firstOrNull { it.cityName == name.removeSuffix("市") } }?.let { choose(it) } ?: locate()
        }
        findViewById<EditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // Every edit sends a new request, so replies can arrive out of order; showCities drops
            // the stale ones.
            override fun afterTextChanged(s: Editable?) = loadCities(s.toString().trim())
        })
        // The empty keyword returns the full list, which fills the hot grid and allCities.
        loadCities("")
        // The caller can ask for locating straight away; without the extra, locating waits for a
        // tap.
        if (intent.getBooleanExtra(EXTRA_LOCATE, false)) locate()
    }

    /** The city list for the keyword: the hot cities always, the matches when there is a keyword. */
    private fun loadCities(keyword: String) {
        // apiService!! throws if the client has no service. A failure does nothing, so the lists
        // keep what they showed before.
        ApiClient.Holder.instance.apiService!!.getCityList(hashMapOf("keyword" to keyword))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(CityListSubscriber(object : ReportTracker.Callback {
                override fun onSuccess(data: Any?) = showCities(data as BDCityListBean, keyword)
                override fun onFailure() = Unit
            }))
    }

    private fun showCities(bean: BDCityListBean, keyword: String) {
        // A reply without cities counts as an empty list.
        val cities = bean.cities.orEmpty()
        // Only the empty-keyword reply is the full list, so only that reply refreshes allCities
        // and the hot grid.
        if (keyword.isEmpty()) {
            allCities = cities
            val hot = bean.hot.orEmpty()
            // For example, hot ["北京", "上海"] with only 北京 in cities gives one hotCity. The grid
            // still shows both names, but a tap on 上海 finds nothing and does nothing.
            hotCities = hot.mapNotNull { name -> cities.firstOrNull { it.cityName == name } }
            findViewById<RecyclerView>(R.id.rv_top_city).adapter =
                TopCityAdapter(hot) { name -> hotCities.firstOrNull { it.cityName == name }?.let { choose(it) } }
        }
        // Drops a reply whose keyword is no longer the text in the box. Typing quickly sends "a"
        // and then "ab"; if the "a" reply lands last, it is ignored here. The hot-grid update
        // above runs before this check.
        if (keyword != findViewById<EditText>(R.id.et_search).text.toString().trim()) return
        val search = findViewById<RecyclerView>(R.id.rv_search)
        // An empty keyword hides the search list, which leaves the hot grid in view.
        search.visibility = if (keyword.isEmpty()) View.GONE else View.VISIBLE
        search.adapter = SearchAdapter(this, cities, keyword) { choose(it) }
    }

    /** Adds the city and makes it the selection of the screen below (the main screen's pages follow it). */
    private fun choose(city: CityBean) {
        // A city without an id returns at once: nothing is added and the screen stays open.
        CityRepository.getInstance().addCity(City(city.cityId ?: return, city.cityName))
        // The most recently pushed FragmentActivity on the stack other than this screen.
        val below = ActivityStack.getInstance().activityStack?.lastOrNull { it !== this && it is FragmentActivity }
        if (below != null) {
            // Fetching with that activity as owner gives the same activity-scoped instance its
            // pages use. The call passes AppConfig.cityName along with the chosen name. With no
            // such activity, the city is still added.
            ViewModelProvider(below as FragmentActivity).get(CitySelectionViewModel::class.java)
                .updateCity(AppConfig.cityName, city.cityName)
        }
        finish()
    }

    /** Locates with the network or GPS provider; asks to open the location settings when both are off. */
    private fun locate() {
        val manager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The network provider is tried before GPS; the first enabled one is used.
        val provider = listOf(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER)
            .firstOrNull { manager.isProviderEnabled(it) }
        if (provider == null) {
            AlertDialog.Builder(this).setMessage(R.string.add_city_location_off)
                .setPositiveButton(R.string.add_city_to_settings, LocationSettingsClickListener(this))
                .setNegativeButton(R.string.my_cancel, null).show()
            return
        }
        if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Only coarse location is checked, but both coarse and fine are requested.
            // onRequestPermissionsResult looks at the coarse result, which comes first.
            requestPermissions(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_PERMISSION)
            return
        }
        // Takes a single fix on the main looper. GeocodingLocationListener turns it into an
        // Address through this Geocoder and hands it to onAddressResolved.
        manager.requestSingleUpdate(provider, GeocodingLocationListener(Geocoder(this), LocationCallback { onAddressResolved(it) }), mainLooper)
    }

    private fun onAddressResolved(address: Address) {
        // Address parts that are missing are stored as "", so joining them later never prints
        // null.
        AppConfig.lastAddress = address
        AppConfig.provinceName = address.adminArea ?: ""
        AppConfig.cityName = address.locality ?: ""
        AppConfig.districtName = address.subLocality ?: ""
        AppConfig.streetName = address.thoroughfare ?: ""
        // The view update is posted to the UI thread, so it is correct whichever thread delivers
        // the address.
        runOnUiThread {
            // Shows the city and district joined, e.g. 杭州市 and 西湖区 give 杭州市西湖区. located keeps only
            // the city part, so a tap can match it in the city list.
            findViewById<TextView>(R.id.tv_locate).text = AppConfig.cityName + AppConfig.districtName
            located = AppConfig.cityName
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Back from the location settings (LocationSettingsClickListener): try again.
        if (requestCode == REQUEST_LOCATION_SETTINGS) locate()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only a grant of the first permission asked for retries; a denial ends here with no
        // message.
        if (requestCode == REQUEST_PERMISSION && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) locate()
    }

    companion object {
        private const val EXTRA_LOCATE = "locate"
        /**
         * Request code of the permission prompt; onRequestPermissionsResult matches it.
         */
        private const val REQUEST_PERMISSION = 888
        const val REQUEST_LOCATION_SETTINGS = 887

        /** locate: start locating the current city at once. */
        @JvmStatic
        fun startActivity(context: Context, locate: Boolean) {
            context.startActivity(Intent(context, BDAddCityActivity::class.java).putExtra(EXTRA_LOCATE, locate))
        }
    }
}
