// STAND-IN for the vendors' device-id system services (Samsung, ZUI, Honor, Heytap, Huawei-style
// open device identifier), which only exist on those phones. It answers with an id it generates
// once per process; tests bind it through Robolectric's service binding.
package standin.oaid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.UUID;

import app.device.id.oaid.core.aidl.IDeviceidInterface;
import app.device.id.oaid.core.aidl.IOaIdService;
import app.device.id.oaid.core.aidl.IOpenDeviceIdentifier;
import app.device.id.oaid.core.callback.ExtraCallback;
import app.device.id.oaid.core.callback.OaidCallback;
import app.oaid.aidl.IDeviceIdService;
import app.oaid.aidl.IOpenId;

public class VendorIdService extends Service {
    public static final String OAID = UUID.randomUUID().toString();

    @Override
    public IBinder onBind(Intent intent) {
        String pkg = intent.getComponent() != null ? intent.getComponent().getPackageName() : intent.getPackage();
        if ("com.samsung.android.deviceidservice".equals(pkg)) {
            return new IDeviceIdService.Stub() {
                @Override
                public String getOaid() {
                    return OAID;
                }
            };
        }
        if ("com.zui.deviceidservice".equals(pkg)) {
            return new IDeviceidInterface.Stub() {
                @Override
                public String getOaid() {
                    return OAID;
                }
            };
        }
        if ("com.hihonor.id".equals(pkg)) {
            return new IOaIdService.Stub() {
                @Override
                public void requestOaid(OaidCallback callback) {
                    callback.value = OAID;
                }

                @Override
                public void requestExtra(ExtraCallback callback) {
                    callback.value = "0";
                }
            };
        }
        if ("com.heytap.openid".equals(pkg)) {
            return new IOpenId.Stub() {
                @Override
                public String getId(String packageName, String signatureSha1, String type) {
                    // The type argument is ignored, so every kind of id asked for gets the same
                    // value, unlike the Heytap service, which answers a different id for each
                    // type.
                    return OAID;
                }
            };
        }
        return new IOpenDeviceIdentifier.Stub() {
            @Override
            public String getOaid() {
                return OAID;
            }

            @Override
            public boolean getFlag() {
                return false;
            }
        };
    }
}
