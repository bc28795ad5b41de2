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

    public final RequestParams request;
    public final String tag;
    public final int requestCode;
    public final HashMap params;
    public final List cookies;
    public final RequestOptions options;
    public final String url;

    public boolean direct;
    public final RequestClient client;

    public ResponseHandler(RequestClient requestClient, Looper looper, boolean direct, RequestOptions options, String url,
                           RequestParams request, HashMap params, List cookies, String tag, int requestCode) {
        super(looper);
        client = requestClient;
        this.options = options;
        this.url = url;
        this.request = request;
        this.params = params;
        this.cookies = cookies;
        this.tag = tag;
        this.requestCode = requestCode;
        this.direct = direct;
    }

    public void postError(Throwable paramThrowable, String paramParcelableHeader) {
        if (!direct) {
            obtainMessage(1, new Object[]{paramThrowable, paramParcelableHeader}).sendToTarget();
            return;
        }
        handleError(paramThrowable, paramParcelableHeader);
    }

    public void handleError(Throwable t, String reason) {
        // 304 (not modified) disables the retry
        if (t instanceof ResponseException &&
                ((ResponseException) t).statusCode == 304) {
            client.firstAttempt = false;
        }
        if (client.firstAttempt) {
            client.firstAttempt = false;
            client.send(url, request, params, cookies, tag, requestCode, options);

        } else {
            RequestOptions requestOptions = options;
            if (t != null) {
                SSLPeerUnverifiedException.class.getSimpleName().equals(t.getClass().getSimpleName());
            }
            if (requestOptions == null) {
                throw null;
            }
        }
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                Object[] arrayOfObject = (Object[]) msg.obj;
                int status = (Integer) arrayOfObject[0];
                HashMap<String, String> headers = (HashMap<String, String>) arrayOfObject[1];
                byte[] content = (byte[]) arrayOfObject[2];
                String str = null;
                if (content != null) {
                    str = new String(content);
                }
                if (options == null) {
                    throw null;
                }
                break;
            }
            case 1: {
                Object[] arrayOfObject = (Object[]) msg.obj;
                handleError((Throwable) arrayOfObject[0], (String) arrayOfObject[1]);
                break;
            }
            case 3: {
                if (options == null) {
                    throw null;
                }
            }
        }
    }
}
