/*
 * Builds and sends network location requests from the current cell, Wi-Fi scan and recent GNSS or
 * fused fix, or reuses the previous result when none of these changed enough. startLocating
 * chooses between requesting at once and scheduleLocationRequest, which can postpone the request
 * by 3.5 s through DelayedRequestTask. requestLocation compares fresh cell keys, the Wi-Fi
 * snapshot and the system fix against fields saved by the previous request, assembles the query
 * string and hands it to the shared RequestTask. onLocationReady builds a result from
 * LocationHolder data, attaches cached address and POI data when within 100 m, and dispatches it.
 * Instance fields carry this state between calls, and getInstance hands out one lazily created
 * instance.
 */
package app.location.fusion;

import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.SystemClock;
import android.telephony.CellInfo;

import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
import com.baidu.location.PoiRegion;
import com.baidu.location.f;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

import app.common.base.text.StringHelper;
import app.location.service.AddressInfo;
import app.location.service.config.LocationConfig;
import app.location.service.config.ServerConfig;
import app.location.service.config.support.LocationUtils;
import app.location.service.scan.GnssLocationCache;
import app.location.service.scan.LocationHolder;
import location.scan.wifi.CellSnapshot;
import location.scan.wifi.ScanSnapshot;
import location.scan.wifi.WifiCellCollector;
import app.location.service.scan.helper.CellScanner;
import wifi.scan.task.WifiScanner;

public class LocationRequester extends BaseRequester {

    /**
     * Set by getInstance on first use and returned by every later call.
     */
    public static LocationRequester instance = null;
    public static boolean debugEnabled = false;

    /**
     * Reference point for the 100 m check in onLocationReady that decides whether the cached
     * address and POI fields still apply to a new result.
     */
    public double lastLongitude;
    public double lastLatitude;

    /**
     * Set by requestLocation to whether the cell environment counts as changed; a true value
     * forces a new request instead of reusing lastLocation.
     */
    public boolean needRefresh = true;
    /**
     * One task object reused for every request; requestLocation overwrites its params, time and
     * scan age before each execution.
     */
    public BaseRequester.RequestTask requestTask = null;
    public String extraInfo = null;
    /**
     * Most recent result; resent when requests arrive less than 1 s apart and reused when cells,
     * Wi-Fi and system fix are unchanged.
     */
    public BDLocation lastLocation = null;

    /**
     * Promoted to lastLocation on the reuse path once more than 30 s have passed since
     * pendingLocationTime; onLocationReady clears it.
     */
    public BDLocation pendingLocation = null;

    /**
     * System fix sent with the previous request; the next request counts as moved when the new fix
     * lies 100 m or more from it.
     */
    public Location systemLocation = null;

    /**
     * Cell snapshot, neighbour keys and Wi-Fi snapshot from the last sent request, used only for
     * change detection; updated only after a request is sent.
     */
    public CellSnapshot lastCellInfo = null;
    public HashSet<String> lastCellKeys = null;
    public ScanSnapshot lastScanResults = null;

    /**
     * True until the first request is sent; while true startLocating may check Wi-Fi freshness,
     * afterwards it always goes through scheduleLocationRequest.
     */
    public boolean firstLocation = true;

    /**
     * Blocks new requests while one is in flight, but only for 12 s after lastRequestTime;
     * resetState clears it.
     */
    public volatile boolean isRequesting = false;
    /**
     * Set when a delayed request is queued; DelayedRequestTask requests only if it is still set,
     * so a queued run fires at most one request.
     */
    public boolean pendingRetry = false;
    /**
     * Time of the last sent request; drives both the 12 s in-flight window and the 1 s cache
     * window in requestLocation.
     */
    public long lastRequestTime = 0;

    public long pendingLocationTime = 0;

    public AddressInfo lastAddress = null;
    public String sceneTag = null;
    public List<Poi> poiList = null;
    public PoiRegion poiRegion = null;

    public boolean isFallback = false;
    public long lastGpsTime = 0;

    public EmptyTask timeoutTask = null;
    public boolean isLocating = false;
    public boolean isWaitingWifi = false;
    public boolean isFirstQuery = true;
    public DelayedRequestTask delayTask = null;
    public boolean isCellQuerying = false;
    /**
     * startLocating sets it to 1 on the first-location path; requestLocation resets it to 0 after
     * sending and, only for the value 2, triggers another shouldScanNow.
     */
    public int requestState = 0;
    /**
     * Set when no cell, Wi-Fi or system fix was usable; a cached result of type 62 is reused only
     * within 15 s of this time.
     */
    public long lastQueryTime = 0;

    /**
     * Posted on handler by scheduleLocationRequest; clears the scheduled flag so the next
     * scheduling does not try to remove an already finished callback.
     */
    public class DelayedRequestTask implements Runnable {
        @Override
        public void run() {
            if (isDelayScheduled) {
                isDelayScheduled = false;
            }

            if (pendingRetry) {
                pendingRetry = false;
                requestLocation(null);
            }
        }
    }

    public class EmptyTask implements Runnable {
        @Override
        public void run() {
        }
    }

    /**
     * Tells scheduleLocationRequest that delayTask is still queued and must be removed before
     * posting it again.
     */
    public boolean isDelayScheduled = false;
    /**
     * True when the request was built from buildErrorInfo because no cell, Wi-Fi or system fix was
     * available.
     */
    public boolean isCellRequestDone = false;

    /**
     * Runs DelayedRequestTask; scheduling and removal both go through this one handler so
     * removeCallbacks finds the posted task.
     */
    public final Handler handler = new BaseRequester.RequestHandler();
    public boolean hasCellQuery = false;
    public boolean hasWifiQuery = false;

    public long poiCacheTime = 0;
    public AddressInfo cachedAddress = null;

    /**
     * Cleared by the first resetState call.
     */
    public boolean isFirstLaunch = true;

    /**
     * The RequestTask is created once here and reused by every call to requestLocation.
     */
    public LocationRequester() {
        requestTask = new BaseRequester.RequestTask();
    }

    public final void onLocationReady() {
        // The result is constructed from the gateway string held by LocationHolder, then enriched
        // from the last system fix.
        String gateway = LocationHolder.getInstance().getGatewayIp();
        BDLocation location = new BDLocation(gateway);
        Location systemLoc = LocationHolder.getInstance().getLastSystemLocation();
        // Copies the provider name only for fixes whose provider is exactly "bd_beidou".
        if (systemLoc != null && "bd_beidou".equals(systemLoc.getProvider())) {
            location.o00o0O = "bd_beidou";
        }

        if (systemLoc != null) {
            location.OooO0oO(systemLoc.getExtras());
        }

        // The cached address and POI data are considered only when the mode is "all" or POI or
        // region data is enabled.
        if (LocationConfig.mode.equals("all")
                || LocationConfig.poiEnabled
                || LocationConfig.regionEnabled) {
            float[] distResult = new float[2];
            // distanceBetween writes the distance in metres into distResult[0]; at 150 m away the
            // else branch marks a fallback and starts a fresh locate instead of attaching stale
            // data.
            Location.distanceBetween(lastLatitude, lastLongitude,
                    location.getLatitude(), location.getLongitude(), distResult);
            // Cached address and POI data only apply near the position they were fetched for.
            if (distResult[0] < 100.0F) {
                if (lastAddress != null) {
                    location.OooO0O0(lastAddress);
                }
                if (sceneTag != null) {
                    location.OooOoO0 = sceneTag;
                }
                if (poiList != null) {
                    location.o000oOoO = poiList;
                }
                if (poiRegion != null) {
                    location.OoooooO = poiRegion;
                }
            } else {
                // isFallback forces the next requestLocation past its reuse path, so
                // startLocating(null) really queries the server.
                isFallback = true;
                startLocating(null);
            }
        }

        // The new result becomes the cache for later requests and supersedes any pending result.
        lastLocation = location;
        pendingLocation = null;

        // Success is sent only when success dispatch is not disabled and ooOO is positive; every
        // other case goes out through sendFailure.
        if (!LocationConfig.disableSuccessDispatch && location.ooOO > 0) {
            LocationDispatcher.Holder.INSTANCE.sendSuccess(location);
        } else {
            LocationDispatcher.Holder.INSTANCE.sendFailure(location);
        }
    }


    /**
     * If no scan can start, the request runs at once. Otherwise it runs 3.5 s later via
     * DelayedRequestTask. Repeated calls cancel and re-post, so each one pushes the request back by
     * another 3.5 s.
     */
    public final void scheduleLocationRequest(Message msg) {
        // A true value means a Wi-Fi scan is running, so the request is postponed to let results
        // arrive.
        boolean scanStarted = WifiCellCollector.InstanceHolder.INSTANCE.shouldScanNow();
        if (!scanStarted) {
            requestLocation(msg);
            return;
        }
        // Give the Wi-Fi scan time to finish before requesting.
        pendingRetry = true;
        if (delayTask == null) {
            delayTask = new DelayedRequestTask();
        }
        // Removing the queued task before posting keeps at most one DelayedRequestTask pending, so
        // rapid calls collapse into one request.
        if (isDelayScheduled) {
            if (delayTask != null) handler.removeCallbacks(delayTask);
        }
        handler.postDelayed(delayTask, 3500L);
        isDelayScheduled = true;
    }

    /**
     * Decides whether anything changed since the last request, answers from lastLocation when not,
     * and otherwise builds the query and runs requestTask; it ends by saving the current cell and
     * Wi-Fi state for the next comparison.
     */
    public final void requestLocation(Message msg) {
        long now = System.currentTimeMillis();
        long timeSinceLastRequest = now - lastRequestTime;
        // An in-flight request blocks new ones only for 12 s, so a flag never cleared stops
        // blocking after that window.
        if (isRequesting && timeSinceLastRequest <= 12000L) {
            return;
        }
        // Requests arriving within a second of the previous one get the cached result.
        long timeSinceLastRequest2 = System.currentTimeMillis() - lastRequestTime;
        // For example 400 ms after the last request, lastLocation is resent and the state reset; a
        // zero or negative difference after a clock change skips this shortcut.
        if (timeSinceLastRequest2 > 0 && timeSinceLastRequest2 < 1000) {
            if (lastLocation != null) {
                LocationDispatcher.Holder.INSTANCE.sendFailure(lastLocation);
            }
            resetState();
            return;
        }
        isRequesting = true;
        // The previous values are captured before currentCell and the saved fields are replaced
        // further down.
        CellSnapshot previousCellInfo = lastCellInfo;
        HashSet<String> previousCellKeys = lastCellKeys;
        currentCell = WifiCellCollector.InstanceHolder.INSTANCE.scan();
        boolean cellInfoChanged;
        // The same object means unchanged; if exactly one side is null the cells count as changed.
        if (currentCell == previousCellInfo) {
            cellInfoChanged = false;
        } else if (currentCell != null && previousCellInfo != null) {
            cellInfoChanged = !previousCellInfo.isSameAs(currentCell);
        } else {
            cellInfoChanged = true;
        }

        // A non-zero compare mode replaces the plain snapshot comparison with serving-cell and
        // neighbour-key checks.
        if (LocationConfig.cellCompareMode != 0) {
            WifiCellCollector collector = WifiCellCollector.InstanceHolder.INSTANCE;
            boolean servingCellChanged;
            if (!cellInfoChanged) {
                // Even with equal snapshots, CellScanner can still report a serving-cell change.
                servingCellChanged = collector.controller != null
                        && CellScanner.getInstance().isCellChanged(previousCellInfo, currentCell);
            } else {
                servingCellChanged = true;
            }

            // Collect keys of the neighbouring (unregistered) cells.
            HashSet<String> cellKeys;
            if (collector.controller != null) {
                CellScanner scanner = CellScanner.getInstance();
                cellKeys = new HashSet<>();
                try {
                    List<CellInfo> allCellInfo = scanner.telephonyManager.getAllCellInfo();
                    if (allCellInfo != null && allCellInfo.size() > 0) {
                        for (CellInfo info : allCellInfo) {
                            if (info.isRegistered()) {
                                continue;
                            }
                            CellSnapshot neighbor = scanner.parseCellInfo(info, scanner.currentCell, scanner.telephonyManager);
                            if (neighbor == null) {
                                continue;
                            }
                            // Neighbours in the serving cell's area are keyed by cell id alone,
                            // others by "area|id"; every neighbour lacking an area or id adds the
                            // same fallback key.
                            String key = "";
                            if (neighbor.areaCode != -1 && neighbor.cellId != -1L) {
                                if (currentCell.areaCode != neighbor.areaCode) {
                                    key = neighbor.areaCode + "|" + neighbor.cellId;
                                } else {
                                    key = neighbor.cellId + "";
                                }
                            }
                            cellKeys.add(key);
                        }
                    }
                } catch (Exception | NoSuchMethodError e) {
                    e.printStackTrace();
                }
            } else {
                cellKeys = null;
            }
            currentCellKeys = cellKeys;

            if (!servingCellChanged) {
                boolean shouldUpdateCell;
                boolean hadKeys = previousCellKeys != null && !previousCellKeys.isEmpty();
                boolean hasKeys = cellKeys != null && !cellKeys.isEmpty();
                // When only one side has keys the cells count as changed; when neither has any
                // they count as unchanged.
                if (hadKeys || hasKeys) {
                    if (hadKeys && hasKeys) {
                        int total = previousCellKeys.size();
                        int matched = 0;
                        for (String key : previousCellKeys) {
                            if (cellKeys.contains(key)) {
                                matched++;
                            }
                        }
                        // With 10 previous keys and a ratio of 0.8 at least 8 must still be
                        // present; 7 matches gives 7 < 8.0, so the request is refreshed.
                        shouldUpdateCell = matched < total * LocationConfig.cellMatchRatio;
                    } else {
                        shouldUpdateCell = true;
                    }
                } else {
                    shouldUpdateCell = false;
                }
                cellInfoChanged = shouldUpdateCell;
            } else {
                cellInfoChanged = true;
            }
        }

        needRefresh = cellInfoChanged;

        boolean wifiResultsChanged;
        ScanSnapshot previousScanResults = lastScanResults;
        ScanSnapshot currentScanResults = WifiCellCollector.InstanceHolder.INSTANCE.getScanResultSet();
        currentSnapshot = currentScanResults;
        if (previousScanResults == currentScanResults) {
            wifiResultsChanged = false;
        } else if (currentScanResults != null && previousScanResults != null) {
            // Within 30 s of the dispatcher's last scan, similar results are still treated as
            // changed when the previous average age exceeds the current one by more than 30, for
            // example 100 against 60.
            boolean matches = WifiScanner.isSimilar(currentScanResults, previousScanResults, LocationConfig.wifiMatchThreshold);
            long timeSinceLastScan = System.currentTimeMillis() - LocationDispatcher.lastScanTime;
            if (timeSinceLastScan > 0 && timeSinceLastScan < 30000 && matches) {
                long previousAvgAge = WifiCellCollector.InstanceHolder.INSTANCE.getAverageScanAge(previousScanResults);
                long currentAvgAge = WifiCellCollector.InstanceHolder.INSTANCE.getAverageScanAge(currentScanResults);
                if (previousAvgAge - currentAvgAge > 30) {
                    matches = false;
                }
            }
            wifiResultsChanged = !matches;
        } else {
            wifiResultsChanged = true;
        }

        Location systemLoc;
        boolean systemLocationMoved;
        boolean scanEnabled = LocationConfig.isScanEnabled();
        if (scanEnabled) {
            GnssLocationCache cachedLocation = GnssLocationCache.Holder.INSTANCE;
            // A GNSS fix younger than 30 s is taken, and a fused fix younger than 30 s overrides
            // it.
            if (System.currentTimeMillis() - cachedLocation.gnssTime < 30000) {
                systemLoc = cachedLocation.gnssLocation;
            } else {
                systemLoc = null;
            }
            if (System.currentTimeMillis() - cachedLocation.fusedTime < 30000) {
                systemLoc = cachedLocation.fusedLocation;
            }
            Location previousLoc = systemLocation;
            if (systemLoc != null) {
                if (previousLoc != null) {
                    try {
                        float[] results = new float[2];
                        Location.distanceBetween(previousLoc.getLatitude(), previousLoc.getLongitude(),
                                systemLoc.getLatitude(), systemLoc.getLongitude(), results);
                        // Moved means 100 m or more between fixes; any exception from the distance
                        // calculation also counts as moved.
                        systemLocationMoved = !(results[0] < 100.0F);
                    } catch (Exception e) {
                        systemLocationMoved = true;
                    }
                } else {
                    systemLocationMoved = true;
                }
            } else {
                systemLocationMoved = false;
            }
        } else {
            systemLoc = null;
            systemLocationMoved = false;
        }

        // Reuse the previous result when neither cells, Wi-Fi nor the GNSS position changed.
        boolean shouldForceRequest = wifiResultsChanged || needRefresh || lastLocation == null || isFallback || systemLocationMoved;
        if (!shouldForceRequest) {
            if (pendingLocation != null && System.currentTimeMillis() - pendingLocationTime > 30000) {
                lastLocation = pendingLocation;
                pendingLocation = null;
            }
            LocationData locationData = LocationData.Holder.INSTANCE;
            // When enabled, the current LocationData value is copied into the reused result before
            // it is resent.
            if (locationData.enabled) {
                lastLocation.OooOo0 = locationData.value;
            }
            long elapsedSinceQuery = 0;
            if (lastLocation.getLocType() == 62) {
                long timeSinceQuery = System.currentTimeMillis() - lastQueryTime;
                if (timeSinceQuery > 0) elapsedSinceQuery = timeSinceQuery;
            }
            int errorCode = lastLocation.getLocType();
            // Types 61, 160 and 161 are reused at any age, type 62 only within 15 s of
            // lastQueryTime; at 20 s a new request is sent.
            if (errorCode == 61 || errorCode == 161 || errorCode == 160 || (errorCode == 62 && elapsedSinceQuery < 15000)) {
                LocationDispatcher.Holder.INSTANCE.sendFailure(lastLocation);
                resetState();
                return;
            }
        }
        // Only requests that reach the network update this time; cached answers above leave it
        // unchanged.
        lastRequestTime = System.currentTimeMillis();

        // Client id and tag are fetched once and kept in the inherited fields.
        if (clientId == null) {
            clientId = ClientIdentity.getClientId(f.OooO0oo);
        }
        if (clientTag == null) {
            clientTag = ClientIdentity.getClientTag(f.OooO0oo);
        }

        // An invalid or missing cell snapshot or stale Wi-Fi snapshot is refreshed just before
        // building the query.
        if (currentCell == null || !currentCell.isValid()) {
            currentCell = WifiCellCollector.InstanceHolder.INSTANCE.scan();
        }

        if (currentSnapshot == null || !currentSnapshot.isRecent()) {
            currentSnapshot = WifiCellCollector.InstanceHolder.INSTANCE.getScanResultSet();
        }

        Location lastLoc = null;
        if (LocationHolder.getInstance().hasSystemLocation()) {
            lastLoc = LocationHolder.getInstance().getLastSystemLocation();
        }
        String requestUrl = null;
        boolean hasNoCell = currentCell == null || currentCell.hasNoCell() || currentCell.isIncomplete();
        boolean hasNoWifi = currentSnapshot == null || currentSnapshot.size() == 0;
        // A query is built only when at least one of a usable cell, a non-empty Wi-Fi scan or a
        // system fix exists.
        if (!hasNoCell || !hasNoWifi || lastLoc != null) {
            String url = getBaseUrl();
            // Network type -2 adds the imo=1 flag.
            if (ActiveNetwork.getInstance().getNetworkType() == -2) {
                url = StringHelper.appendParam(url, "&imo=1");
            }
            int locationMode = LocationConfig.getLocationMode(f.OooO0oo);
            if (locationMode >= 0) {
                url = StringHelper.appendIntParam(url, "&lmd=", locationMode);
                // The RTT feature lookup runs at most once, guarded by hasCheckedRtt, and only on
                // SDK 28 or later.
                if (Build.VERSION.SDK_INT >= 28 && !hasCheckedRtt) {
                    hasCheckedRtt = true;

                    try {
                        PackageManager pm = f.OooO0oo.getPackageManager();
                        if (pm.hasSystemFeature("android.hardware.wifi.rtt")) {
                            url = url + "&rtt=1";
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
            if (currentSnapshot == null || currentSnapshot.size() == 0) {
                String wifiInfo = WifiCellCollector.InstanceHolder.INSTANCE.buildConnectedWifiString();
                // Without scan results, the connected Wi-Fi string is passed to appendParam as its
                // first argument together with the query built so far.
                if (wifiInfo != null) {
                    url = StringHelper.appendParam(wifiInfo, url);
                }
            }
            if (isFirstRequest) {
                isFirstRequest = false;
                requestUrl = LocationConfig.buildRequest(currentCell, currentSnapshot, lastLoc, url, 0);
            } else {
                requestUrl = LocationConfig.buildRequest(currentCell, currentSnapshot, lastLoc, url, 0);
            }
        }
        isCellRequestDone = false;
        // No usable data: the query is instead built from the connected Wi-Fi string, the base URL
        // and the buildErrorInfo fragment, prefixed by a cell report when a cell exists.
        if (requestUrl == null) {
            isCellRequestDone = true;
            lastQueryTime = System.currentTimeMillis();
            String[] info = new String[2];
            // If buildErrorInfo throws, info keeps its freshly allocated two-entry array.
            try {
                info = buildErrorInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }
            long now2 = System.currentTimeMillis();
            // lastGpsTime advances at most once per 60 s.
            if (now2 - lastGpsTime > 60000L) {
                lastGpsTime = now2;
            }
            String connectedWifi = WifiCellCollector.InstanceHolder.INSTANCE.buildConnectedWifiString();
            if (connectedWifi != null) {
                requestUrl = StringHelper.newBuilder(connectedWifi)
                        .append(getBaseUrl()).append(info[0]).toString();
            } else {
                requestUrl = StringHelper.newBuilder("")
                        .append(getBaseUrl()).append(info[0]).toString();
            }
            if (currentCell != null) {
                String cellReport = WifiCellCollector.InstanceHolder.INSTANCE.buildCellReport(currentCell);
                if (cellReport != null) {
                    requestUrl = WifiCellCollector.InstanceHolder.INSTANCE.buildCellReport(currentCell) + requestUrl;
                }
            }
            String additionalInfo = LocationUtils.getAdditionalInfo(true);
            if (additionalInfo != null) {
                requestUrl = StringHelper.appendParam(requestUrl, additionalInfo);
            }
        } else {
            // A normal query gets the permission parameters appended.
            requestUrl = StringHelper.newBuilder(requestUrl)
                    .append(LocationConfig.getPermission(f.OooO0oo)).toString();
        }
        String appKey = ClientIdentity.getInstance().ak;
        if (appKey != null) {
            // The app key and the fixed aks value are added whenever ClientIdentity holds a key.
            requestUrl = requestUrl + "&ak=" + appKey + "&aks=lbs_locsdk";
        }
        if (scanEnabled) {
            String systemLocationParams = null;
            if (systemLoc != null) {
                int accuracy = -1;
                if (systemLoc.hasAccuracy()) {
                    accuracy = (int) systemLoc.getAccuracy();
                }
                int satellites = 0;
                // Speed in m/s times 3.6 gives km/h, so 10 m/s becomes 36.0; time in ms divided by
                // 1000 gives seconds; accuracy is -1 without one and the satellite count is always
                // 0.
                float speedKmh = (float) (systemLoc.getSpeed() * 3.6);
                float bearing = systemLoc.getBearing();
                long timestampSec = systemLoc.getTime() / 1000L;
                // A fixed locale keeps the decimal format independent of the device's language
                // settings.
                systemLocationParams = String.format(Locale.CHINA,
                        "&ll=%.5f|%.5f&s=%.1f&d=%.1f&ll_n=%d&ll_t=%d&ll_r=%d",
                        systemLoc.getLongitude(), systemLoc.getLatitude(),
                        speedKmh, bearing, satellites, timestampSec, accuracy);
            }
            if (systemLocationParams != null) {
                requestUrl = StringHelper.replaceParam(requestUrl, systemLocationParams, "&per_c=1");
            }
            // Saved even when null, so the next movement check compares against the fix actually
            // sent.
            systemLocation = systemLoc;
        }

        // extraInfo is attached to one request only and cleared afterwards.
        if (extraInfo != null) {
            requestUrl = StringHelper.newBuilder(requestUrl).append(extraInfo).toString();
            extraInfo = null;
        }
        String signature = RequestSigner.Holder.INSTANCE.getSignature();
        // The signature is appended, then replaceAll is applied with "&cnloc=" and a 1 or 0 for
        // the cell setting appended to its result.
        String fullUrl = StringHelper.replaceAll(
                StringHelper.newBuilder(requestUrl).append(signature).toString(),
                "&cnloc=").append(CellLocationSetting.Holder.INSTANCE.isCellEnabled ? 1 : 0).toString();

        // Age of the freshest Wi-Fi scan result among the first 16 entries.
        long scanAge;
        // Finds the smallest age among the first 16 non-null entries with a non-zero level.
        // nowMicros is in microseconds, and the difference is divided by 1,000,000, so a difference
        // of 5,000,000 gives 5. Negative ages clamp to 0. If no entry qualifies, the age stays
        // Integer.MAX_VALUE.
        ScanSnapshot snapshot = currentSnapshot;
        if (snapshot != null && snapshot.results != null && snapshot.results.size() != 0) {
            long nowMicros = 0L;
            try {
                // The nanosecond clock divided by 1000 gives microseconds; if it throws, nowMicros
                // stays 0 and the age falls back to 0.
                nowMicros = SystemClock.elapsedRealtimeNanos() / 1000L;
            } catch (Error | Exception ignored) {
            }
            boolean useRealtime = nowMicros > 0L;
            if (useRealtime) {
                long latest = Integer.MAX_VALUE;
                int size = snapshot.results.size();
                if (size > 16) size = 16;
                for (int i = 0; i < size; i++) {
                    if (snapshot.results.get(i) != null
                            && snapshot.results.get(i).level != 0
                            && useRealtime) {
                        long age = 0L;
                        try {
                            age = (nowMicros - snapshot.results.get(i).timestamp) / 1000000L;
                        } catch (Exception | Error ignored) {
                        }
                        if (age < latest) {
                            latest = age;
                        }
                    }
                }
                if (!useRealtime) latest = 0;
                scanAge = latest < 0 ? 0 : latest;
            } else {
                scanAge = 0L;
            }
        } else {
            scanAge = 0L;
        }
        // Drop the cell list when the request grows too long.
        if (fullUrl.length() > LocationConfig.maxUrlLength) {
            // With exactly one cl_list parameter its value becomes null, so "a&cl_list=X&b=1"
            // turns into "a&cl_list=null&b=1" and a trailing cl_list into "a&cl_list=null"; any
            // other count of occurrences leaves the URL unchanged.
            String[] clSplit = fullUrl.split("&cl_list=");
            if (clSplit.length == 2) {
                String[] rest = clSplit[1].split("&", 2);
                if (rest.length == 2) {
                    fullUrl = clSplit[0] + "&cl_list=null&" + rest[1];
                } else {
                    fullUrl = StringHelper.join(new StringBuilder(), clSplit[0], "&cl_list=null");
                }
            }
        }

        // The shared task gets the final query, the send time and the scan age before it is run.
        BaseRequester.RequestTask task = requestTask;
        task.requestParams = fullUrl;
        task.requestTime = System.currentTimeMillis();
        task.scanAge = scanAge;

        RequestExecutorHolder holder = RequestExecutorHolder.Holder.INSTANCE;
        ExecutorService service;
        // The executor is read under the holder's lock. Without one, the task runs through
        // execute().
        synchronized (holder) {
            service = holder.executor;
        }
        // Both branches send to the same server URL from ServerConfig.
        String serverUrl = ServerConfig.locationUrl;
        if (service != null) {
            task.executeOn(service, serverUrl);
        } else {
            task.execute(serverUrl);
        }

        // Saved only after sending, so the next call compares against what the server actually
        // received.
        lastCellInfo = currentCell;
        lastCellKeys = currentCellKeys;
        lastScanResults = currentSnapshot;

        // Only on the very first sent request, a connected Wi-Fi and a message with replyTo get a
        // direct reply through the dispatcher.
        if (firstLocation) {
            firstLocation = false;
            boolean wifiConnected = WifiCellCollector.InstanceHolder.INSTANCE.isWifiConnected();
            if (wifiConnected && msg != null) {
                Messenger replyTo = msg.replyTo;
                if (replyTo != null) {
                    LocationDispatcher.Holder.INSTANCE.sendTo(replyTo);
                }
            }
        }
        if (requestState > 0) {
            if (requestState == 2) {
                WifiCellCollector.InstanceHolder.INSTANCE.shouldScanNow();
            }
            requestState = 0;
        }
    }

    /**
     * After the first sent request this always delegates to scheduleLocationRequest; before it, a
     * delayed request is chosen only when Wi-Fi is on or scan-always is available, no network is
     * connected and the scan snapshot is older than the configured interval.
     */
    public final void startLocating(Message msg) {
        boolean needsScan = false;
        requestState = 0;

        if (!firstLocation) {
            scheduleLocationRequest(msg);
            return;
        }

        requestState = 1;
        WifiCellCollector collector = WifiCellCollector.InstanceHolder.INSTANCE;
        long interval = LocationConfig.scanInterval;
        try {
            // Any exception or missing method here leaves needsScan false, so the request runs at
            // once.
            if ((collector.wifiManager.isWifiEnabled() || collector.wifiManager.isScanAlwaysAvailable())
                    && !collector.isWifiConnected()) {
                ScanSnapshot snapshot = collector.getScanResultSet();
                if (snapshot != null && collector.isScanOutdated(snapshot, interval)) {
                    needsScan = true;
                }
            }
        } catch (NoSuchMethodError | Exception e) {
            // Treated as no rescan needed.
        }
        if (needsScan) {
            scheduleLocationRequest(msg);
        } else {
            requestLocation(msg);
        }
    }

    /**
     * Returns a query fragment describing why nothing was available and a message; later checks
     * overwrite the message, so location mode off beats missing permission, which beats airplane
     * mode.
     */
    public final String[] buildErrorInfo() {
        String[] result = {"", "Location failed beacuse we can not get any loc information!"};

        StringBuffer errorInfo = new StringBuffer();
        errorInfo.append("&apl=");
        int airplaneMode = LocationConfig.getAirplaneMode(f.OooO0oo);
        String adviceText = "Location failed beacuse we can not get any loc information in airplane mode, you can turn it off and try again!!";
        if (airplaneMode == 1) {
            result[1] = "Location failed beacuse we can not get any loc information in airplane mode, you can turn it off and try again!!";
        }
        errorInfo.append(airplaneMode);
        String permissionParams = LocationConfig.getPermission(f.OooO0oo);
        // The message switches when the permission string contains the "per=0|0|" marker.
        if (permissionParams.contains("per=0|0|")) {
            result[1] = "Location failed beacuse we can not get any loc information without any location permission!";
        }
        errorInfo.append(permissionParams);
        boolean isLocModeOff = false;
        // The loc parameter is added only on SDK 23 or later.
        if (Build.VERSION.SDK_INT >= 23) {
            errorInfo.append("&loc=");
            int locMode = LocationConfig.getLocationMode(f.OooO0oo);
            if (locMode == 0) {
                result[1] = "Location failed beacuse we can not get any loc information with the phone loc mode is off, you can turn it on and try again!";
                isLocModeOff = true;
            }
            errorInfo.append(locMode);
        }
        errorInfo.append("&lmd=");
        int locationMode = LocationConfig.getLocationMode(f.OooO0oo);
        // A negative mode leaves "&lmd=" in the fragment with no value.
        if (locationMode >= 0) {
            errorInfo.append(locationMode);
        }
        WifiCellCollector collector = WifiCellCollector.InstanceHolder.INSTANCE;
        int simState = -1;
        try {
            // SIM state stays -1 when there is no telephony manager or the call throws.
            if (collector.telephonyManager != null) {
                simState = collector.telephonyManager.getSimState();
            }
        } catch (Exception e) {
            // SIM state stays unknown.
        }
        String simParam = StringHelper.simParam("&sim=", simState);
        String wifiOnlineFlag = collector.getWifiOnlineFlag();
        StringBuffer fullInfo = errorInfo.append(wifiOnlineFlag).append(simParam)
                .append(LocationConfig.getCityCode(f.OooO0oo));
        // Exactly one error is reported, checked in the order airplane mode, permission, location
        // mode, then SIM and Wi-Fi state.
        if (airplaneMode == 1) {
            ErrorReporter.getInstance().report(62, 7, adviceText);
        } else if (permissionParams.contains("per=0|0|")) {
            ErrorReporter.getInstance().report(62, 4,
                    "Location failed beacuse we can not get any loc information without any location permission!");
        } else if (isLocModeOff) {
            ErrorReporter.getInstance().report(62, 5,
                    "Location failed beacuse we can not get any loc information with the phone loc mode is off, you can turn it on and try again!");
        } else if (simParam == null || !simParam.equals("&sim=1") || wifiOnlineFlag.equals("&wifio=1")) {
            if (!LocationConfig.isScanEnabled()) {
                ErrorReporter.getInstance().report(62, 9, "Location failed beacuse we can not get any loc information!");
            }
        } else {
            ErrorReporter.getInstance().report(62, 6,
                    "Location failed beacuse we can not get any loc information , you can insert a sim card or open wifi and try again!");
        }

        result[0] = fullInfo.toString();
        return result;
    }


    /**
     * Clears the in-flight and fallback flags so the next call can send a request, and nudges the
     * upload manager.
     */
    public final void resetState() {
        isRequesting = false;
        isWaitingWifi = false;
        isFirstQuery = false;
        isFallback = false;

        // The cache-file upload message is queued only with a previous result, a connected Wi-Fi
        // and a started upload manager that has a handler.
        if (lastLocation != null && WifiCellCollector.InstanceHolder.INSTANCE.isWifiConnected()) {
            LocationUploadManager uploadManager = LocationUploadManager.getInstance();
            if (uploadManager.started) {
                try {
                    if (uploadManager.handler != null) {
                        Message uploadMessage = uploadManager.handler.obtainMessage(LocationUploadManager.MSG_CACHEFILE);
                        uploadMessage.sendToTarget();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (isFirstLaunch) {
            isFirstLaunch = false;
        }
    }

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized LocationRequester getInstance() {
        if (instance == null) {
            instance = new LocationRequester();
        }
        return instance;
    }
}
