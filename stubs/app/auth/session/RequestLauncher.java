// STAND-IN for the sign-in SDK's SSO ticket request (sign-in services are not rebuilt): it asks
// the sign-in server at AppConfig.apiBaseUrl + "oauth/sso" for a ticket, on a worker thread, and
// answers on the main thread: onSuccess with the ticket as the result's detail, or onFailure
// with -203 (network error).
package app.auth.session;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import ads.mediation.callbacks.AppConfig;
import sdk.oauth.web.callback.AsyncCallback;
import sdk.oauth.web.result.ErrorDetailResult;

public class RequestLauncher {
    public void launch(AsyncCallback callback) {
        String url = AppConfig.INSTANCE.getApiBaseUrl() + "oauth/sso";
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ErrorDetailResult result = new ErrorDetailResult();
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (InputStream in = c.getInputStream()) {
                    byte[] buf = new byte[1024];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                }
                result.detail = new JSONObject(out.toString("UTF-8")).getString("ticket");
                result.errorCode = 0;
                main.post(() -> callback.onSuccess(result));
            } catch (Exception e) {
                result.errorCode = -203;
                main.post(() -> callback.onFailure(result));
            }
        }, "oauth-sso").start();
    }
}
