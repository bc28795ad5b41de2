package app.location.fusion;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.location.BDLocation;

import java.util.HashSet;
import java.util.concurrent.ExecutorService;

import location.scan.wifi.ScanConfig;
import location.scan.wifi.ScanSnapshot;

/**
 * Request state shared by the location requesters: the inputs of the request being built and the
 * HTTP call that sends it to the location server and hands the answer back on the main thread.
 */
public abstract class BaseRequester {
    private static final int MSG_RESULT = 1;

    public ScanConfig currentScanConfig = null;
    public HashSet<String> currentCellKeys = null;
    public ScanSnapshot currentSnapshot = null;
    public String clientId = null;
    public String clientTag = null;
    public boolean hasCheckedRtt = false;
    public boolean isFirstRequest = true;

    public String getBaseUrl() {
        return "&cu=" + clientId + "&prod=" + clientTag;
    }

    /** Posts the query (requestParams) to the server and passes the answer to the handler. */
    public class RequestCallback implements Runnable {
        public String requestParams;
        public long requestTime;
        public long scanAge;
        private String url;

        public void execute(String url) {
            this.url = url;
            new Thread(this, "LocRequest").start();
        }

        public void executeOn(ExecutorService service, String url) {
            this.url = url;
            service.execute(this);
        }

        @Override
        public void run() {
            BDLocation location;
            try {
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
            handler().obtainMessage(MSG_RESULT, location).sendToTarget();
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
            if (location.OooO0o0 == 161) {
                requester.lastLatitude = location.OooO0oO;
                requester.lastLongitude = location.OooO0oo;
                requester.locationOptions = location.address;
                requester.sceneTag = location.OooOoO0;
                requester.lastLocation = location;
                LocationDispatcher.Holder.INSTANCE.sendSuccess(location);
            } else {
                LocationDispatcher.Holder.INSTANCE.sendFailure(location);
            }
            requester.resetState();
        }
    }
}
