/*
 * Mutable bag of location request settings held in public fields: the no-argument constructor
 * fills the defaults and the copy constructor duplicates another instance field by field. Copied
 * references are shared, but each is a String or an enum constant, so changing the copy does not
 * affect the source. No value is validated anywhere in this class.
 */
package app.location.service;

public final class LocationClientOption {
    public String coorType;
    public String addrType;
    public boolean openGps;
    public int scanSpan;
    public int timeOut;
    public String productName;
    public int priority;
    public boolean location;
    public boolean ignoreKillProcess;
    public boolean isNeedAddress;
    public String packageName;
    public boolean isNeedDeviceDirection;
    public boolean isNeedLocationDescribe;
    public boolean isNeedPoiRegion;
    public boolean isNeedLocationPoiList;
    public boolean isNeedNewVersionRgc;
    public boolean isNeedAltitude;
    public boolean isNeedSpeedInfo;
    public boolean isNeedPriorityLoc;
    public boolean isOpenAutoNotifyMode;
    public boolean isIgnoreCacheException;
    public int autoNotifyMaxInterval;
    public float autoNotifyLocSensitivity;
    public int autoNotifyMinTimeInterval;
    public int autoNotifyMinDistance;
    public int maxCacheSize;
    public int minScanSpan;
    public boolean isOnceLocation;

    public static enum LocationMode {
        SPEED_IN_FIRST_LOC, ACCURACY_IN_FIRST_LOC;
    }

    /**
     * Type of priorityBuilder, separate from the int priority field; no code here links the two.
     */
    public static enum Priority {
        Hight_Accuracy, Battery_Saving, Device_Sensors, Fuzzy_Locating;
    }

    //**********************自用有用参数************************
    public LocationMode locationMode;      //默认采用效率优先模式，自定义设置可查看LocationMode内部定义
    /**
     * Declaration initializers run before each constructor body, so the no-argument constructor
     * reassigns these same values and the copy constructor overwrites them.
     */
    public String productTag = null;       //产品标识，默认设置为null
    public int userTimeout = -1;           //默认值-1
    public String clientName = null;       //客户端名称，默认设置为null
    public String clientVersion = null;    //客户端版本，默认设置为null
    //**********************自用有用参数************************

    public LocationClientOption() {
        // Every field except priorityBuilder is assigned here, so a new instance does not rely on
        // Java's zero defaults; priorityBuilder is declared after this constructor and left null.
        this.coorType = "gcj02";
        this.addrType = "noaddr";
        this.openGps = false;
        this.scanSpan = 0;
        this.timeOut = 12000;
        this.productName = "SDK6.0";
        this.priority = 1;
        this.location = false;
        this.ignoreKillProcess = true;
        this.isNeedAddress = false;
        this.packageName = "com.baidu.location.service_v2.9";
        this.isNeedDeviceDirection = true;
        this.isNeedLocationDescribe = true;
        this.isNeedPoiRegion = false;
        this.isNeedLocationPoiList = false;
        this.isNeedNewVersionRgc = false;
        this.isNeedAltitude = false;
        this.isNeedSpeedInfo = false;
        this.isNeedPriorityLoc = false;
        this.isOpenAutoNotifyMode = true;
        this.isIgnoreCacheException = false;
        this.autoNotifyMaxInterval = 0;
        this.autoNotifyLocSensitivity = 0.5F;
        this.autoNotifyMinTimeInterval = 0;
        this.autoNotifyMinDistance = 0;
        // maxCacheSize defaults to the largest int, and nothing here checks that scanSpan or
        // minScanSpan are non-negative.
        this.maxCacheSize = Integer.MAX_VALUE;
        this.minScanSpan = 1;
        this.isOnceLocation = false;
        this.locationMode = LocationMode.SPEED_IN_FIRST_LOC;
        this.productTag = null;
        this.userTimeout = -1;
        this.clientName = null;
        this.clientVersion = null;
    }

    /**
     * The argument must be non-null because every field is read from it; every declared field is
     * copied, including priorityBuilder, which the no-argument constructor leaves null.
     */
    public LocationClientOption(LocationClientOption option) {
        this.coorType = option.coorType;
        this.addrType = option.addrType;
        this.openGps = option.openGps;
        this.scanSpan = option.scanSpan;
        this.timeOut = option.timeOut;
        this.productName = option.productName;
        this.priority = option.priority;
        this.location = option.location;

        this.packageName = option.packageName;
        this.ignoreKillProcess = option.ignoreKillProcess;

        this.isNeedDeviceDirection = option.isNeedDeviceDirection;
        this.isNeedLocationDescribe = option.isNeedLocationDescribe;
        this.isNeedAddress = option.isNeedAddress;
        this.priorityBuilder = option.priorityBuilder;
        this.isNeedLocationPoiList = option.isNeedLocationPoiList;
        this.isNeedNewVersionRgc = option.isNeedNewVersionRgc;
        this.isNeedAltitude = option.isNeedAltitude;
        this.isNeedSpeedInfo = option.isNeedSpeedInfo;
        this.isNeedPoiRegion = option.isNeedPoiRegion;
        this.isNeedPriorityLoc = option.isNeedPriorityLoc;

        this.autoNotifyMaxInterval = option.autoNotifyMaxInterval;
        this.autoNotifyLocSensitivity = option.autoNotifyLocSensitivity;
        this.autoNotifyMinTimeInterval = option.autoNotifyMinTimeInterval;
        this.autoNotifyMinDistance = option.autoNotifyMinDistance;
        this.maxCacheSize = option.maxCacheSize;
        this.isOpenAutoNotifyMode = option.isOpenAutoNotifyMode;
        this.isIgnoreCacheException = option.isIgnoreCacheException;
        this.minScanSpan = option.minScanSpan;
        this.isOnceLocation = option.isOnceLocation;

        this.locationMode = option.locationMode;
        this.productTag = option.productTag;
        this.userTimeout = option.userTimeout;
        this.clientName = option.clientName;
        this.clientVersion = option.clientVersion;
    }

    /**
     * No initializer and not assigned by the no-argument constructor, so it stays null until set
     * directly or copied from another instance.
     */
    public Priority priorityBuilder;
}
