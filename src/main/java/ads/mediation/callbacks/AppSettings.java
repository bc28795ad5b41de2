/*
 * Static accessors for app flags and values kept through SharedPrefs, each tied to one fixed
 * preference key. A getter supplies its default when the key was never written: true for
 * is_first_time and is_check_flag, false for is_show_ad and userpermission_dialog_click.
 */
package ads.mediation.callbacks;

public class AppSettings {
    public static Boolean isFirstTime() {
        return SharedPrefs.getInstance().getBoolean("is_first_time",true);
    }

    public static Boolean isCheckFlag() {
        return SharedPrefs.getInstance().getBoolean("is_check_flag",true);
    }

    public static void setCheckFlag(boolean check){
        SharedPrefs.getInstance().putBoolean("is_check_flag", check);
    }

    public static void setCurrChannel(String key) {
        SharedPrefs.getInstance().putString("is_curr_channel", key);
    }
    public static Boolean isUserPermissionDialogClicked() {
        return SharedPrefs.getInstance().getBoolean("userpermission_dialog_click",false);
    }

    /**
     * Each feature setter from here on stores its argument as text, not as a boolean, so the
     * stored value is exactly the string the caller passes.
     */
    public static void setLockScreenInformation(String lock_screen_information) {
        SharedPrefs.getInstance().putString("lock_screen_information",lock_screen_information);
    }

    public static void setPersonalizedPush(String personalized_push) {
        SharedPrefs.getInstance().putString("personalized_push",personalized_push);
    }

    public static void setNotificationFunction(String notification_function) {
        SharedPrefs.getInstance().putString("notification_function",notification_function);
    }

    public static void setNetworkDetection(String network_detection) {
        SharedPrefs.getInstance().putString("network_detection",network_detection);
    }

    public static void setAutomaticPowerSaving(String automatic_power_saving) {
        SharedPrefs.getInstance().putString("automatic_power_saving",automatic_power_saving);
    }

    public static void setAutomaticCooling(String automatic_cooling) {
        SharedPrefs.getInstance().putString("automatic_cooling",automatic_cooling);
    }

    public static String getApkInstallationTime() {
        // getString already gives "" for a missing key.
        String time = SharedPrefs.getInstance().getString("apk_installation_time");
        if(time == null){
            return "";
        }
        return time;
    }

    /**
     * Returns 0 when set_15_time was never written, because SharedPrefs.getLong defaults to 0.
     * DateUtils.isFifteenDaysPassed treats this value as the start of its 15-day window.
     */
    public static long getSet15Time() {
        return SharedPrefs.getInstance().getLong("set_15_time");
    }

    /**
     * The boxed Long is passed on to SharedPrefs.putLong, where it is unboxed, so a null argument
     * throws NullPointerException.
     */
    public static void setSet15Time(Long time) {
        SharedPrefs.getInstance().putLong("set_15_time",time);
    }

    public static Boolean isShowAd() {
        return SharedPrefs.getInstance().getBoolean("is_show_ad",false);
    }

    public static void setShowAd(boolean show) {
        SharedPrefs.getInstance().putBoolean("is_show_ad", show);
    }

    public static String getDjId() {
        String name = SharedPrefs.getInstance().getString("djId");
        if(name == null){
            return "";
        }
        return name;
    }

    /**
     * Passes "" as the default explicitly, which gives the same result for a missing key as
     * getString does in getDjId.
     */
    public static String getRiseId() {
        return SharedPrefs.getInstance().getStringWithDefault("riseId", "");
    }
}
