package ads.mediation.callbacks

/** Splash-ad switches. */
object AdSwitch {
    /** The stored is_show_ad setting. */
    fun getIsShowAd(): Boolean = AppSettings.isShowAd()

    /** Ads are restricted while the check flag (store review) is set. */
    fun isAdRestricted(): Boolean = AppSettings.isCheckFlag()
}
