package ads.mediation.callbacks

import android.Manifest
import android.location.Address
import android.text.TextUtils
import com.quadarex.tianqi.App
import com.quadarex.tianqi.R

object AppConfig {
    var showPrivacyDialog: Boolean = false
    var isFirstLaunch: Boolean = false
    var showResumeAd: Boolean = false
    /** Base URL of the app's API server (a setting: tests and the start point it at the stand-in server). */
    var apiBaseUrl = "https://api.company.example/"
    /** Host of the privacy and agreement pages (a setting: runs point it at the stand-in server). */
    var webBaseUrl = "https://app.company.example/"
    val privacyUrl get() = webBaseUrl + "protocol/mould/privacy/df702a30-5ca3-496b-8d67-ac52a4f2d871.html"
    val agreementUrl get() = webBaseUrl + "protocol/mould/agreement/91a35c61-8a24-46bb-ad94-c8e78f8c9193.html"
    /** The region lookup of the public IP (a setting whose default is the whois service). */
    var whoisUrl = "https://whois.pconline.com.cn/ip.jsp"
    var isLocating = false
    var updateTime: String = ""
    var temperature: String = ""
    var isOnline = false
    var districtName: String = ""
    var isNight = false
    var weatherDescription: String = ""
    var weatherIcon: String = ""
    var ipAddress: String = "0.0.0.0"
    /** The whois reply (region) for ipAddress, written by IpRegionCallback. */
    var outNetIp: String = ""
    var fullScreenAdSlot = 0
    var locationEnabled = false
    var cityName: String = ""
    var provinceName: String = ""
    var streetName: String = ""
    var rotatingAdSlot = 0
    var feedAdSlot = 0
    var adsEnabled = true
    var lastAddress: Address? = null

    const val LAST_LOCATION_KEY = "LAST_LOCATION"
    var cityList: ArrayList<String?>? = ArrayList()
    /**
     * This has no initializer; the init block always assigns it.
     */
    var appName: String?
    var permissionGranted = false
    var rewardAdSlot = 0
    var historyList: ArrayList<String?>? = ArrayList()
    /** Whether splash ads show this launch: SplashCountdown sets it from AdSwitch. */
    var showAd = true

    /**
     * The second argument is not kept as a property, so only permission can be read from an entry.
     * Some permission strings appear in more than one entry, each with a different message.
     */
    enum class Permission(val permission: String?, string: String?) {
        WRITE_EXTERNAL(Manifest.permission.WRITE_EXTERNAL_STORAGE, "你已拒绝存储权限，请在设置或安全中心里开启"),
        READ_EXTERNAL(Manifest.permission.READ_EXTERNAL_STORAGE, "你已拒绝存储权限，请在设置或安全中心里开启"),
        READ_PHONE(Manifest.permission.READ_PHONE_STATE, "你已拒绝获取手机设备信息权限，请在设置或安全中心里开启"),
        LOCATION(Manifest.permission.ACCESS_COARSE_LOCATION, "你已拒绝定位权限，请在设置或安全中心里开启"),
        FINE_LOCATION(Manifest.permission.ACCESS_FINE_LOCATION, "你已拒绝定位权限，请在设置或安全中心里开启"),
        CAMERA(Manifest.permission.CAMERA, "你已拒绝拍照权限，请在设置或安全中心里开启"),
        ACCESS_COARSE(Manifest.permission.ACCESS_COARSE_LOCATION, "你已拒绝获取手机设备信息权限，请在设置或安全中心里开启"),
        ACCESS_FINE(Manifest.permission.ACCESS_FINE_LOCATION, "你已拒绝获取手机设备信息权限，请在设置或安全中心里开启");
    }

    init {
        // When App.instance is still null, a fixed name is used instead of the string resource.
        val name = if (App.Companion.instance != null) App.Companion.instance!!.getString(R.string.app_china) else "VIVO"
        appName = name
        // The init block runs after the property initializers above, so these values win. Note
        // that temperature starts as "0" here, not "".
        showPrivacyDialog = true
        cityName = ""
        districtName = ""
        provinceName = ""
        streetName = ""
        adsEnabled = true
        temperature = "0"
        weatherDescription = ""
        weatherIcon = ""
        updateTime = ""
        ipAddress = "0.0.0.0"
        cityList = ArrayList()
        historyList = ArrayList()
    }
}
