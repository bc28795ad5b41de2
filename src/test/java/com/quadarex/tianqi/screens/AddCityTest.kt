/*
 * Drives BDAddCityActivity against the local server that startServer registers, and checks both
 * ways of choosing a city. The first test types into the search box, reads the highlighted match
 * and taps it. The second walks the locate button through the location-settings round trip and a
 * simulated network fix. Both end by checking that the choice finishes the screen and reaches the
 * CitySelectionViewModel of a TestHostActivity built beforehand. waitUntil pumps the main looper
 * between steps because replies arrive off the main thread.
 */
package com.quadarex.tianqi.screens

import ads.mediation.callbacks.AppConfig
import android.Manifest
import android.content.DialogInterface
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import android.text.Spanned
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.weather.core.city.CityRepository
import ads.mediation.callbacks.GeocodingLocationListener
import com.quadarex.tianqi.R
import com.quadarex.tianqi.TestHostActivity
import com.quadarex.tianqi.view.activity.BDAddCityActivity
import com.quadarex.tianqi.viewmodel.CitySelectionViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class AddCityTest {
    @Test
    fun searchHotCitiesAndChoosingSwitchesTheMainScreensCity() {
        startServer()
        val main = Robolectric.buildActivity(TestHostActivity::class.java).setup().get()
        val selection = ViewModelProvider(main).get(CitySelectionViewModel::class.java)
        val add = Robolectric.buildActivity(BDAddCityActivity::class.java).setup().get()
        // Nine rows in the hot-city list show that the server's list reply has been bound, so the
        // search below is typed only after that.
        waitUntil { add.findViewById<RecyclerView>(R.id.rv_top_city).childCount == 9 }
        add.findViewById<EditText>(R.id.et_search).setText("州")
        val search = add.findViewById<RecyclerView>(R.id.rv_search)
        // The query "州" is expected to match three cities, and the first row is then asserted to
        // be "广州".
        waitUntil { search.childCount == 3 }
        val first = search.getChildAt(0) as TextView
        // single() fails unless exactly one span overlaps the first two characters; a span start
        // of 1 puts the highlight on "州", the second character of "广州".
        val span = (first.text as Spanned).getSpans(0, 2, Any::class.java).single()
        assertEquals("广州" to 1, first.text.toString() to (first.text as Spanned).getSpanStart(span))
        first.performClick()
        assertTrue(add.isFinishing)
        // The choice is stored in the CityRepository singleton straight away, but the view model's
        // city follows asynchronously, so it is awaited rather than asserted.
        assertTrue(CityRepository.getInstance().getCityList().any { it.cityId == "101280101" })
        waitUntil { selection.city.value == "广州" }
    }

    @Test
    fun locationSettingsResult887LocatesAndATapChoosesTheLocatedCity() {
        val app = RuntimeEnvironment.getApplication()
        // The permissions are granted but both providers start disabled, so tapping locate leads
        // to the dialog that offers the location settings.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = shadowOf(app.getSystemService(LocationManager::class.java))
        manager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        startServer()
        val main = Robolectric.buildActivity(TestHostActivity::class.java).setup().get()
        val add = Robolectric.buildActivity(BDAddCityActivity::class.java).setup().get()
        waitUntil { add.findViewById<RecyclerView>(R.id.rv_top_city).childCount == 9 }
        add.findViewById<TextView>(R.id.tv_locate).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { true }
        val settings = shadowOf(add).nextStartedActivityForResult
        // Both the request code 887 and the settings action are checked, because the result
        // delivered below is routed back by that code.
        assertEquals(887 to Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.requestCode to settings.intent.action)

        // The network provider is enabled before the result arrives, so returning from settings
        // finds a provider and registers for its updates.
        manager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        shadowOf(add).receiveResult(settings.intent, 0, null)
        // single() expects exactly one network listener. Its geocoder is shadowed so that the fix
        // resolves to the address built below.
        val listener = manager.getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).single() as GeocodingLocationListener
        val address = Address(Locale.CHINA).apply { adminArea = "北京市"; locality = "北京市"; subLocality = "朝阳区" }
        shadowOf(listener.geocoder).setFromLocation(listOf(address))
        // The coordinates only need to form a valid fix, because the shadowed geocoder answers
        // with the prepared address for any location.
        manager.simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 39.9; longitude = 116.4 })
        // AppConfig is filled from the address's admin area, locality and sub-locality, and the
        // locate label joins locality and sub-locality.
        waitUntil { AppConfig.districtName == "朝阳区" }
        assertEquals("北京市" to "北京市", AppConfig.provinceName to AppConfig.cityName)
        assertEquals("北京市朝阳区", add.findViewById<TextView>(R.id.tv_locate).text.toString())
        // A tap chooses the located city, 北京市 being 北京 of the list.
        add.findViewById<TextView>(R.id.tv_locate).performClick()
        assertTrue(add.isFinishing)
        waitUntil { ViewModelProvider(main).get(CitySelectionViewModel::class.java).city.value == "北京" }
    }
}
