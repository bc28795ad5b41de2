/*
 * Tests the vendor OAID providers under Robolectric by routing each provider's bind intent to the
 * binder of VendorIdService. installService registers the package and wires that binding. offMain
 * runs a provider call on a worker thread while the test thread pumps the main looper, so
 * connection callbacks can reach the blocked reader. The tests cover four outcomes: a bound
 * service yields VendorIdService.OAID, a missing package gives no support and a null result, a
 * null binding releases the reader, and a support check after a read still succeeds.
 */
package app.oaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import app.oaid.supplier.OaidSupplier.IdInfo;
import app.oaid.vendor.HeytapOaidProvider;
import app.oaid.vendor.SamsungOaidProvider;
import app.oaid.vendor.VivoOaidProvider;
import standin.oaid.VendorIdService;

@RunWith(RobolectricTestRunner.class)
public class OaidTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Installs the vendor package and binds the stand-in service for its intent. */
    private void installService(String pkg, Intent intent) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.setLongVersionCode(1);
        // Installing through the shadow package manager makes the package visible to the queries
        // the provider makes through getPackageManager().
        shadowOf(app.getPackageManager()).installPackage(info);
        // onBind gets the same intent the provider will bind with, so this binder is the one
        // handed to the provider's ServiceConnection.
        IBinder binder = Robolectric.setupService(VendorIdService.class).onBind(intent);
        // From here a bindService with this exact intent connects to intent.getComponent() with
        // that binder instead of failing to resolve.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), binder);
    }

    /** The providers block on the binding, which Robolectric delivers on the main looper. */
    private static IdInfo offMain(Callable<IdInfo> call) throws Exception {
        // FutureTask carries the call's result, or its exception, back to the test thread through
        // get.
        FutureTask<IdInfo> task = new FutureTask<>(call);
        new Thread(task).start();
        // The 10 s cap stops a provider that never returns from hanging the test; the loop also
        // ends as soon as the task is done.
        long deadline = System.currentTimeMillis() + 10000;
        while (!task.isDone() && System.currentTimeMillis() < deadline) {
            // Each idle runs whatever binding callbacks are queued; the 5 ms sleep gives the
            // worker time to react between rounds.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // The 1 ms timeout makes a task still running after the deadline fail with
        // TimeoutException rather than block, and an exception from call resurfaces as
        // ExecutionException.
        return task.get(1, TimeUnit.MILLISECONDS);
    }

    @Test
    public void readsOaidFromBoundVendorService() throws Exception {
        SamsungOaidProvider provider = new SamsungOaidProvider();
        // Both the package and the provider's own intent must be installed for the bind to reach
        // VendorIdService.
        installService("com.samsung.android.deviceidservice", provider.createIntent(app));
        assertTrue(provider.isSupported(app));
        assertEquals(VendorIdService.OAID, offMain(() -> provider.getOaid(app)).oaid);
    }

    @Test
    public void vendorServiceNotInstalled() throws Exception {
        SamsungOaidProvider provider = new SamsungOaidProvider();
        assertFalse(provider.isSupported(app));
        // With no package installed, getOaid must come back with null within offMain's deadline.
        assertNull(offMain(() -> provider.getOaid(app)));
    }

    @Test
    public void nullBindingReleasesTheWaitingReader() throws Exception {
        // The service's onBind returned null: the system reports a null binding and never connects.
        Context context = new ContextWrapper(app) {
            @Override
            public boolean bindService(Intent service, ServiceConnection conn, int flags) {
                // The callback is posted like a real binding result, so it runs only while offMain
                // idles the main looper.
                new Handler(Looper.getMainLooper()).post(() -> conn.onNullBinding(service.getComponent()));
                // Returning true tells the provider the bind was accepted, so its only release is
                // the onNullBinding callback.
                return true;
            }
        };
        SamsungOaidProvider provider = new SamsungOaidProvider();
        assertNull(offMain(() -> provider.getOaid(context)));
    }

    @Test
    public void heytapChecksSupportWithContextWhenReadFirst() throws Exception {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("0a0b0c")};
        Intent intent = new Intent().setClassName("com.heytap.openid", "com.heytap.openid.IdentifyService")
                .setAction("action.com.heytap.openid.OPEN_ID_SERVICE");
        installService("com.heytap.openid", intent);
        // The provider under test wraps a second provider; the read must reach the service
        // installed above.
        HeytapOaidProvider provider = new HeytapOaidProvider(new VivoOaidProvider());
        // getOaid runs before isSupported here, so support must still be answered with the context
        // after a read has used it.
        assertEquals(VendorIdService.OAID, offMain(() -> provider.getOaid(app)).oaid);
        assertTrue(provider.isSupported(app));
    }
}
