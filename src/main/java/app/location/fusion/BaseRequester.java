/*
 * Holds the per-request inputs shared by the location requesters and sends a query over HTTP off
 * the main thread. RequestTask posts the URL-encoded parameters through LocationCache.post, turns
 * the answer into a BDLocation and sends it as message 1 to the requester's handler.
 * RequestHandler then runs on the main looper, stores a successful result on the LocationRequester
 * and in LocationUploadManager's static fields, dispatches it and resets the requester. Both inner
 * classes cast the outer object to LocationRequester, so only that subclass may use them.
 */
package app.location.fusion;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.location.BDLocation;

import java.util.HashSet;
import java.util.concurrent.ExecutorService;

import location.scan.wifi.CellSnapshot;
import location.scan.wifi.ScanSnapshot;

/**
 * Request state shared by the location requesters: the inputs of the request being built and the
 * HTTP call that sends it to the location server and hands the answer back on the main thread.
 */
public abstract class BaseRequester {
    private static final int MSG_RESULT = 1;

    public CellSnapshot currentCell = null;
    public HashSet<String> currentCellKeys = null;
    public ScanSnapshot currentSnapshot = null;
    public String clientId = null;
    public String clientTag = null;
    public boolean hasCheckedRtt = false;
    public boolean isFirstRequest = true;

    /**
     * Yields "&cu=null&prod=null" until clientId and clientTag are set, because string
     * concatenation prints null.
     */
    public String getBaseUrl() {
        return "&cu=" + clientId + "&prod=" + clientTag;
    }

    /** Posts the query (requestParams) to the server and passes the answer to the handler. */
    public class RequestTask implements Runnable {
        public String requestParams;
        public long requestTime;
        public long scanAge;
        private String url;

        /**
         * Runs on a fresh thread. send gets no executor here, so its answer is always delivered.
         */
        public void execute(String url) {
            this.url = url;
            new Thread(this, "LocRequest").start();
        }

        public void executeOn(ExecutorService service, String url) {
            this.url = url;
            // Passes the executor along so that send can tell whether FusionClient.release or a
            // later start has replaced it since.
            service.execute(() -> send(service));
        }

        @Override
        public void run() {
            send(null);
        }

        /** The answer of a request run on an executor goes out only while that is the client's. */
        private void send(ExecutorService service) {
            BDLocation location;
            try {
                // Any failure ends in the catch and is delivered as an empty BDLocation with
                // OooO0o0 set to 63, never as nothing. Failures include no connection, a non-200
                // status, an encoding error or an exception while building the BDLocation.
                String answer = LocationCache.post(url, "application/x-www-form-urlencoded",
                        "req=" + java.net.URLEncoder.encode(requestParams, "UTF-8") + "&scan_age=" + scanAge);
                if (answer == null) {
                    throw new java.io.IOException("no answer from " + url);
                }
                location = new BDLocation(answer);
            } catch (Exception e) {
                location = new BDLocation(null);
                location.OooO0o0 = 63;
            }
            RequestExecutorHolder holder = RequestExecutorHolder.Holder.INSTANCE;
            // FusionClient swaps or clears the executor and removes pending messages under this
            // same lock. An answer from a shut-down executor therefore cannot be queued after
            // release.
            synchronized (holder) {
                // After release the executor is null, so any non-null service fails this test and
                // its answer is dropped.
                if (service == null || service == holder.executor) {
                    handler().obtainMessage(MSG_RESULT, location).sendToTarget();
                }
            }
        }
    }

    private Handler handler() {
        return ((LocationRequester) this).handler;
    }

    /** Takes a server answer on the main thread: it becomes the last location and goes out. */
    public class RequestHandler extends Handler {
        public RequestHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what != MSG_RESULT) {
                return;
            }
            LocationRequester requester = (LocationRequester) BaseRequester.this;
            BDLocation location = (BDLocation) msg.obj;
            // Only locType 161 counts as a fresh network result. Every other type goes to
            // sendFailure and leaves the stored last position, address and location untouched.
            if (location.getLocType() == 161) {
                requester.lastLatitude = location.getLatitude();
                requester.lastLongitude = location.getLongitude();
                requester.lastAddress = location.address;
                requester.sceneTag = location.OooOoO0;
                requester.lastLocation = location;
                // The network fix is the one the upload manager's offline records (messages 2, 3) keep.
                Location fix = new Location("network");
                fix.setLatitude(location.getLatitude());
                fix.setLongitude(location.getLongitude());
                fix.setAccuracy(location.radius);
                LocationUploadManager.sLastLocation = fix;
                LocationUploadManager.sLocationData = LocationData.Holder.INSTANCE;
                LocationUploadManager.sVersion = VersionInfo.Holder.INSTANCE.getVersion();
                LocationUploadManager.sLastTime = System.currentTimeMillis();
                LocationDispatcher.Holder.INSTANCE.sendSuccess(location);
            } else {
                LocationDispatcher.Holder.INSTANCE.sendFailure(location);
            }
            // Runs on both paths, so the requester is reset whether the answer succeeded or not.
            requester.resetState();
        }
    }
}
