/*
 * Gets the OAID by binding to the vendor identity service and calling IOpenId.getId with this
 * app's package name and the SHA1 fingerprint of its signing certificate. HeytapVersionCheck
 * decides whether that service package is present. When it is not and a fallback supplier was
 * given, both isSupported and getOaid hand off to the fallback. ServiceBinderTask does the
 * binding: it runs asInterface when the connection arrives, then runs callService on the caller's
 * thread, so getOaid blocks until the service answers.
 */
package app.oaid.vendor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.text.TextUtils;

import java.security.MessageDigest;

import oaid.util.LazyValue;
import app.oaid.supplier.OaidSupplier;
import app.oaid.aidl.IOpenId;

/**
 * OPPO机型的oaid支持
 */
public final class HeytapOaidProvider implements OaidSupplier {

    /**
     * get(context) passes the context to compute as params[0].
     */
    public LazyValue<Boolean> supportChecker = new HeytapVersionCheck();

    /**
     * May be null; then there is no handoff and this provider's own result stands.
     */
    public final OaidSupplier fallbackSupplier;

    public HeytapOaidProvider(OaidSupplier fallbackSupplier) {
        this.fallbackSupplier = fallbackSupplier;
    }

    @Override
    public boolean isSupported(Context context) {
        if (context == null) {
            return false;
        }

        boolean heytapSupported = supportChecker.get(context);

        // Example: the service package is missing and a fallback was given, so the answer is the
        // fallback's. With no fallback the answer is simply false.
        if (fallbackSupplier != null && !heytapSupported) {
            return fallbackSupplier.isSupported(context);
        }
        return heytapSupported;
    }

    @Override
    public IdInfo getOaid(Context context) {

        // With no fallback, the bind is attempted even when the check failed; a refused bind makes
        // the task return null, which is still wrapped in an IdInfo.
        if (fallbackSupplier != null && !supportChecker.get(context)) {
            return fallbackSupplier.getOaid(context);
        }

        Intent intent = new Intent();
        intent.setComponent(
                new ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService"));
        intent.setAction("action.com.heytap.openid.OPEN_ID_SERVICE");

        ServiceBinderTask<IOpenId, String> task = new ServiceBinderTask<>(context, intent,
                new ServiceBinderTask.ServiceCallback<IOpenId, String>() {
                    @Override
                    public IOpenId asInterface(IBinder service) {
                        if (service == null) {
                            return null;
                        }
                        // A binder from the same process already implements the interface and is
                        // used directly; otherwise the generated proxy wraps the remote binder.
                        IInterface local = service.queryLocalInterface("com.heytap.openid.IOpenID");
                        if (local instanceof IOpenId) {
                            return (IOpenId) local;
                        }
                        return new IOpenId.Stub.Proxy(service);
                    }

                    @Override
                    public String callService(IOpenId openIdService) throws RemoteException {
                        String oaid = null;
                        if (openIdService != null) {
                            String signature = null;

                            // GET_SIGNATURES fetches this app's own certificates. If the lookup
                            // fails, signatures stays null and the service is not called.
                            Signature[] signatures = null;
                            try {
                                PackageInfo packageInfo = context.getPackageManager()
                                        .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                                if (packageInfo != null) {
                                    signatures = packageInfo.signatures;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // SHA1 fingerprint of the app's signing certificate as lowercase hex
                            if (signatures != null && signatures.length > 0) {
                                byte[] bytes = signatures[0].toByteArray();
                                try {
                                    MessageDigest digest =
                                            MessageDigest.getInstance("SHA1");
                                    if (digest != null) {
                                        byte[] digestBytes = digest.digest(bytes);
                                        StringBuilder hexString = new StringBuilder();
                                        // Loop through each byte of the hashed
                                        // text.
                                        for (byte digestByte : digestBytes) {
                                            // Masking with 0xFF maps the signed byte to 0..255
                                            // before formatting; for example, byte -1 becomes 255,
                                            // printed as "ff".
                                            String hex =
                                                    Integer.toHexString(0xFF & digestByte);
                                            // Single-digit values get a leading zero, so 10
                                            // becomes "0a". Each of the 20 digest bytes then gives
                                            // two characters, 40 in all.
                                            if (hex.length() == 1) {
                                                hexString.append('0');
                                            }
                                            hexString.append(hex);
                                        }
                                        signature = hexString.toString();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Without a fingerprint the service is not called and the result stays
                            // null.
                            if (!TextUtils.isEmpty(signature)) {
                                oaid = openIdService.getId(context.getPackageName(), signature,
                                        "OUID");
                            }
                        }
                        return oaid;
                    }
                });

        // Blocks until the connection reports back. The result is null if binding is refused, no
        // service object was obtained, or any call throws.
        String oaid = task.execute();
        IdInfo idWrapper = new IdInfo();
        idWrapper.oaid = oaid;
        return idWrapper;
    }

}
