/*
 * Runs FusionClient against StandInServer through LocationRoutes, with Robolectric shadows
 * supplying Wi-Fi scans, cell info, connectivity and GNSS fixes. The tests check the query
 * parameters built from scans, the locations delivered to LocationDispatcher listeners, the
 * protobuf cell encoding, the uploads of fixes and navigation records, and UTF-8 decoding in
 * AppUtils.postRequest. setUp points every URL at the server, clears static state that would leak
 * between tests, and collects every delivered BDLocation. Work runs on background threads, so
 * tests poll with sleeps and looper idles.
 */
package app.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.GnssNavigationMessage;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Parcel;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;
import android.util.Base64;

import org.robolectric.RuntimeEnvironment;

import com.baidu.location.BDLocation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import com.google.protobuf.micro.ByteStringMicro;
import com.google.protobuf.micro.CodedInputStreamMicro;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

import app.location.common.UploadUrls;
import app.location.fusion.AppUtils;
import app.location.fusion.FusionClient;
import app.location.fusion.LocationCache;
import app.location.fusion.LocationDispatcher;
import app.location.fusion.RequestExecutorHolder;
import app.location.fusion.LocationRequester;
import app.location.fusion.LocationUploadManager;
import app.location.service.config.ServerConfig;
import app.location.service.proto.LocationBatchProto;
import app.location.service.proto.LocationEnvelopeProto;
import app.net.ResultListener;
import location.scan.wifi.CellSnapshot;
import location.scan.wifi.ScanSnapshot;
import location.scan.wifi.WifiCellCollector;
import standin.server.LocationRoutes;
import standin.server.StandInServer;
import wifi.scan.task.WifiScanner;

@RunWith(RobolectricTestRunner.class)
public class LocationSdkTest {
    private Application app;
    private FusionClient client;
    /**
     * Filled by the listener registered in setUp; awaitLocation returns its last element.
     */
    private final List<BDLocation> received = new ArrayList<>();
    private String base;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The client is created only after these grants, so any permission check it makes on start
        // sees them granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        base = StandInServer.start();
        LocationRoutes.register();
        // BATCHES keeps every uploaded batch across tests, so it is emptied before each one.
        LocationRoutes.BATCHES.clear();
        // Queries, primary and secondary uploads, and navigation records all go to routes on the
        // same server root.
        ServerConfig.locationUrl = base + "loc/query";
        UploadUrls.primaryUrl = base + "loc/upload";
        UploadUrls.secondaryUrl = base + "loc/upload?store=backup";
        UploadUrls.navUrl = base + "loc/nav";
        // Cleared so request and upload state held from an earlier test is not reused.
        LocationRequester.instance = null;
        LocationUploadManager.instance = null;
        // The scanner outlives a test; a snapshot left by an earlier test is not this one's Wi-Fi.
        WifiScanner.getInstance().lastSnapshot = null;
        // Listeners from earlier tests are removed, so only this test's collector receives
        // locations.
        LocationDispatcher.Holder.INSTANCE.listeners.clear();
        LocationDispatcher.Holder.INSTANCE.listeners.add(received::add);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
                ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        client = new FusionClient(app);
    }

    @After
    public void tearDown() {
        // Runs after every test, so a request still in flight cannot deliver into the next test's
        // listener.
        client.release();
    }

    /**
     * Sets the BSSID, SSID, a negative level in dBm and a WPA2 capability string. Queries write
     * the BSSID without colons and the level without its sign, so -50 becomes ;50;.
     */
    private static ScanResult ap(String bssid, int level) {
        ScanResult r = new ScanResult();
        r.BSSID = bssid;
        r.SSID = "ap";
        r.level = level;
        r.capabilities = "[WPA2-PSK]";
        return r;
    }

    private void setWifi(ScanResult... results) {
        // Called with no arguments, this sets an empty scan.
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(new ArrayList<>(Arrays.asList(results)));
    }

    /**
     * Polls up to 200 times, 25 ms apart (about 5 s), idling the main looper so locations posted
     * there reach the listener. It returns the latest location delivered.
     */
    private BDLocation awaitLocation() throws InterruptedException {
        for (int i = 0; i < 200 && received.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse("no location delivered", received.isEmpty());
        return received.get(received.size() - 1);
    }

    @Test
    public void networkFixFromWifiScan() throws Exception {
        setWifi(ap("a1:b2:c3:d4:e5:01", -70), ap("a1:b2:c3:d4:e5:02", -50));
        client.start(15);
        BDLocation location = awaitLocation();
        assertEquals(161, location.getLocType());
        assertEquals(39.9088, location.getLatitude(), 0.001);
        assertEquals("Beijing", location.address.city);
        // The -50 AP appears in wf as its colon-less BSSID followed by 50.
        assertTrue(LocationRequester.getInstance().requestTask.requestParams.contains("&wf=a1b2c3d4e502;50;"));
    }

    @Test
    public void releaseDropsTheAnswerOfARequestFromBeforeIt() throws Exception {
        setWifi(ap("a1:b2:c3:d4:e5:01", -70));
        client.start(15);
        // Captured before release so the test can wait for this executor to finish afterwards.
        ExecutorService executor = RequestExecutorHolder.Holder.INSTANCE.executor;
        client.release();
        // awaitTermination can return true only once release has shut the executor down, and by
        // then the request has finished and its answer must have been dropped.
        assertTrue(executor.awaitTermination(10, TimeUnit.SECONDS));
        // Runs anything the finished request posted to the main thread, so an answer that got
        // through would show up in received.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(received.isEmpty());
    }

    @Test
    public void noWifiAndNoCellSendsDiagnosticQuery() throws Exception {
        // An empty Wi-Fi scan, and no cell info is set in this test, so the request goes out with
        // neither.
        setWifi();
        client.start(15);
        assertEquals(167, awaitLocation().getLocType());
        assertTrue(LocationRequester.getInstance().requestTask.requestParams.contains("&apl=0&per=1|1|"));
    }

    @Test
    public void scanBroadcastKeepsStrongestFirstAndWf2FollowsTheLastWrittenEntry() throws Exception {
        client.start(15);
        // Five APs out of level order, one with level 0 and a BSSID ending in 0x. The sorted
        // snapshot puts that one first and 0a (-40) second.
        setWifi(ap("00:00:00:00:00:0d", -70), ap("00:00:00:00:00:0a", -40), ap("00:00:00:00:00:0x", 0),
                ap("00:00:00:00:00:0c", -60), ap("00:00:00:00:00:0b", -50));
        // The broadcast makes the scanner read the shadow's results and store a new snapshot.
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        WifiScanner scanner = WifiScanner.getInstance();
        assertTrue(scanner.lastResultTime > 0);
        ScanSnapshot snapshot = scanner.lastSnapshot;
        assertEquals("00:00:00:00:00:0a", snapshot.results.get(1).BSSID);
        // 0a and 0b go to wf and 0c and 0d to wf2, each as BSSID without colons and level without
        // sign. The 0x entry, though first in the snapshot, appears in neither string.
        assertEquals("&wf=00000000000a;40;|00000000000b;50;&wf2=00000000000c;60;|00000000000d;70;",
                WifiCellCollector.InstanceHolder.INSTANCE.buildScanTimeString(snapshot, 1, null, false, 10));
        awaitLocation();
    }

    @Test
    public void scanAfterAnEmptyFirstScanReplacesTheEmptySnapshot() throws Exception {
        client.start(15);
        setWifi();
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // The first scan leaves a snapshot with no results, which the second scan must replace
        // rather than keep.
        assertEquals(0, WifiScanner.getInstance().lastSnapshot.results.size());
        setWifi(ap("a1:b2:c3:d4:e5:01", -70));
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, WifiScanner.getInstance().lastSnapshot.results.size());
        awaitLocation();
    }

    @Test
    public void servingLteCellIsEncodedAsProtobuf() throws Exception {
        // A registered LTE cell with MCC 460, MNC 00, TAC 4096, CI 123456 and PCI 7. The checks
        // below read these back both from the scan and from the encoded protobuf.
        CellInfo lte = CellInfoLteBuilder.newBuilder().setRegistered(true).setCellIdentity(
                CellIdentityLteBuilder.newBuilder().setMcc("460").setMnc("00").setTac(4096).setCi(123456).setPci(7).build()).build();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setAllCellInfo(Collections.singletonList(lte));
        setWifi();
        client.start(15);
        WifiCellCollector collector = WifiCellCollector.InstanceHolder.INSTANCE;
        CellSnapshot cell = collector.scan();
        assertEquals(123456L, cell.cellId);
        LocationBatchProto batch = new LocationBatchProto();
        // cellInfoString holds Base64 of a serialized LocationBatchProto, and decoding and merging
        // it recovers the entries.
        batch.mergeFrom(CodedInputStreamMicro.newInstance(Base64.decode(collector.cellInfoString, Base64.DEFAULT)));
        LocationEnvelopeProto envelope = batch.entries.get(0);
        assertEquals(3, envelope.cellInfo.cellType);
        // The MCC is kept as a UTF-8 byte string, not as a number.
        assertEquals(ByteStringMicro.copyFromUtf8("460"), envelope.cellInfo.mcc);
        assertEquals(123456, envelope.lteCell.ci);
        assertEquals(4096, envelope.lteCell.tac);
        // The cell alone locates the device through the stand-in server.
        assertEquals(39.915, awaitLocation().getLatitude(), 0.001);
    }

    @Test
    public void gnssAndNetworkFixesAreUploadedAndAFailedBatchIsSentAgain() throws Exception {
        setWifi(ap("a1:b2:c3:d4:e5:01", -70), ap("a1:b2:c3:d4:e5:02", -50));
        client.start(15);
        // The network fix comes first, so the scan below can store it with itself.
        assertEquals(161, awaitLocation().getLocType());
        // A GPS fix whose coordinates must later appear in the uploaded batch as
        // &ll=31.230400|121.473700.
        Location gnss = new Location(LocationManager.GPS_PROVIDER);
        gnss.setLatitude(31.2304);
        gnss.setLongitude(121.4737);
        gnss.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(gnss);
        // A scan that ends within 5 s of the network fix stores that fix with the scan.
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // No route serves this path, so this upload fails and its batch is kept.
        UploadUrls.primaryUrl = base + "loc/missing";
        client.start(15);
        // Polls up to 400 times, 25 ms apart, until the upload task is idle and holds records.
        LocationCache.UploadTask task = LocationCache.getInstance().uploadTask;
        for (int i = 0; i < 400 && (task.running || task.records == null || task.records.isEmpty()); i++) {
            Thread.sleep(25);
        }
        assertEquals(2, task.records.size());
        // Nothing reached the server, since the only upload went to the failing primary URL.
        assertTrue(LocationRoutes.BATCHES.isEmpty());

        // The next request's upload sends the kept batch again, to the secondary URL.
        client.start(15);
        for (int i = 0; i < 400 && LocationRoutes.BATCHES.isEmpty(); i++) {
            Thread.sleep(25);
        }
        assertEquals(1, LocationRoutes.BATCHES.size());
        String batch = LocationRoutes.BATCHES.get(0).toString();
        // Coordinates are written with six decimals, so 31.2304 appears as 31.230400. The network
        // fix and its Wi-Fi string travel in the same resent batch.
        assertTrue(batch, batch.contains("&ll=31.230400|121.473700") && batch.contains("&ll=39.90")
                && batch.contains("&wf=a1b2c3d4e502;50;"));
    }

    @Test
    public void navigationRecordShorterThan100CharsIsNotSentTwice() throws Exception {
        client.start(15);
        LocationUploadManager manager = LocationUploadManager.getInstance();
        // Fills the parcel in the order GnssNavigationMessage.CREATOR reads it: type, svid 5,
        // message id, submessage id, data length, data and status. The uploaded record starts with
        // svid 5 and 257, the value of TYPE_GPS_L1CA.
        Parcel p = Parcel.obtain();
        p.writeInt(GnssNavigationMessage.TYPE_GPS_L1CA);
        p.writeInt(5);
        p.writeInt(1);
        p.writeInt(1);
        p.writeInt(4);
        p.writeByteArray(new byte[]{1, 2, 3, 4});
        p.writeInt(GnssNavigationMessage.STATUS_PARITY_PASSED);
        // Rewinds so the creator reads from the first int.
        p.setDataPosition(0);
        GnssNavigationMessage message = GnssNavigationMessage.CREATOR.createFromParcel(p);
        // The same record is sent and flushed twice, and only one batch may reach the server.
        for (int round = 0; round < 2; round++) {
            manager.sendGnssNavigationMessage(message, 1_400_000_000_000L);
            manager.handler.sendEmptyMessage(4);
            // The manager's handler runs on its own HandlerThread, so that looper is idled, not
            // the main one.
            shadowOf(manager.handlerThread.getLooper()).idle();
            for (int i = 0; i < 200 && LocationRoutes.BATCHES.isEmpty(); i++) {
                Thread.sleep(25);
            }
        }
        // Leaves time for a late second upload to arrive before the batches are counted.
        Thread.sleep(200);
        assertNotNull(manager.handlerThread.getLooper());
        assertTrue(manager.handlerThread.isAlive());
        assertEquals(1, LocationRoutes.BATCHES.size());
        assertTrue(LocationRoutes.BATCHES.get(0).get(0).startsWith("nav=5_257|"));
    }

    @Test
    public void postRequestKeepsACharacterSplitBetweenTwoReads() {
        // 1000 three-byte characters: the first 2048-byte read ends inside the 683rd.
        String text = String.join("", Collections.nCopies(1000, "天"));
        // 3000 bytes in all. The text matches only if the bytes of the split character are joined
        // before they are decoded.
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        // openConnection returns a connection that answers 200 with these body bytes and stubs
        // every other method, so postRequest reads the body without a socket.
        Network network = new Network(100) {
            @Override
            public URLConnection openConnection(URL url) {
                return new HttpsURLConnection(url) {
                    @Override public int getResponseCode() { return 200; }
                    @Override public InputStream getInputStream() { return new ByteArrayInputStream(body); }
                    @Override public void connect() {}
                    @Override public void disconnect() {}
                    @Override public boolean usingProxy() { return false; }
                    @Override public String getCipherSuite() { return null; }
                    @Override public Certificate[] getLocalCertificates() { return null; }
                    @Override public Certificate[] getServerCertificates() { return null; }
                };
            }
        };
        String[] delivered = new String[1];
        // The assertion follows the call directly, so postRequest must deliver the answer before
        // it returns.
        AppUtils.postRequest(network, "https://127.0.0.1/", null, new ResultListener() {
            @Override public void onSuccess(String answer) { delivered[0] = answer; }
            @Override public void onFailure() {}
        });
        assertEquals(text, delivered[0]);
    }
}
