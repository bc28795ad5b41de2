/*
 * Receives the outcome of one send on the main looper and decides whether to retry. Errors arrive
 * either directly through handleError or as message 1 from postError. Success arrives as message 0
 * with status, headers and content. handleError resends once through the owning client while its
 * firstAttempt flag is set, except after a 304.
 */
package net.oauth.request.send;

import app.net.request.ResponseException;
import net.oauth.request.RequestOptions;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public class ResponseHandler extends Handler {

    public final RequestParams requestParams;
    public final String body;
    public final int timeout;
    /**
     * These use raw types because they are passed back unchanged to send on retry.
     */
    public final HashMap headers;
    public final List cookies;
    public final RequestOptions options;
    public final String url;

    /**
     * When true, postError handles errors at once on the current thread instead of posting them to
     * the looper.
     */
    public boolean direct;
    public final RequestClient client;

    public ResponseHandler(RequestClient requestClient, Looper looper, boolean direct, RequestOptions options, String url,
                           RequestParams requestParams, HashMap headers, List cookies, String body, int timeout) {
        super(looper);
        client = requestClient;
        this.options = options;
        this.url = url;
        this.requestParams = requestParams;
        this.headers = headers;
        this.cookies = cookies;
        this.body = body;
        this.timeout = timeout;
        this.direct = direct;
    }

    public void postError(Throwable t, String reason) {
        if (!direct) {
            // Packs the throwable and the reason in that order, which case 1 of handleMessage
            // unpacks.
            obtainMessage(1, new Object[]{t, reason}).sendToTarget();
            return;
        }
        handleError(t, reason);
    }

    public void handleError(Throwable t, String reason) {
        // 304 (not modified) disables the retry
        if (t instanceof ResponseException &&
                ((ResponseException) t).statusCode == 304) {
            // Clearing the flag here means a 304 skips the resend and goes straight to the final
            // branch.
            client.firstAttempt = false;
        }
        if (client.firstAttempt) {
            client.firstAttempt = false;
            // The flag is cleared before resending, so a second failure lands in the else branch
            // instead of looping.
            client.send(url, requestParams, headers, cookies, body, timeout, options);

        } else {
            if (t != null) {
                SSLPeerUnverifiedException.class.getSimpleName().equals(t.getClass().getSimpleName());
            }
            if (options == null) {
                throw null;
            }
        }
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                // Expects the array layout status, headers, content bytes.
                Object[] args = (Object[]) msg.obj;
                int status = (Integer) args[0];
                HashMap<String, String> headers = (HashMap<String, String>) args[1];
                byte[] content = (byte[]) args[2];
                String str = null;
                if (content != null) {
                    // Decoded with the platform default charset.
                    str = new String(content);
                }
                if (options == null) {
                    throw null;
                }
                break;
            }
            case 1: {
                Object[] args = (Object[]) msg.obj;
                handleError((Throwable) args[0], (String) args[1]);
                break;
            }
            case 3: {
                // There is no break, but as the last case control simply leaves the switch.
                if (options == null) {
                    throw null;
                }
            }
        }
    }
}
