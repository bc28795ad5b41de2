package net.oauth.request;

import app.location.fusion.AppUtils;
import net.oauth.request.send.RequestClient;
import net.oauth.request.send.RequestParams;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;

public class StatReporter {
    public final static HashMap<String, String> commonParams = new HashMap<>();

    static {
        commonParams.put("pid", "111");
        commonParams.put("type", "1023");
        commonParams.put("device", "android");
    }

    public static void report(String name, HashMap<String, String> params) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        try {
            RequestParams requestparams = new RequestParams();
            requestparams.params.putAll(commonParams);
            requestparams.params.put("name", name);
            Iterator<Entry<String, String>> iterator = params.entrySet().iterator();
            Entry<String, String> next;
            while (iterator.hasNext()) {
                next = iterator.next();
                // Only non-empty keys and values are forwarded
                if (!TextUtils.isEmpty(next.getKey()) && !TextUtils.isEmpty(next.getValue())) {
                    requestparams.params.put(next.getKey(), next.getValue());
                }
            }
            RequestClient requestClient = new RequestClient();
            requestClient.send(AppUtils.base64Decode(""), requestparams, null, null, null, 0,
                    new RequestOptions(true));

        } catch (Throwable e) {
            OauthLogger.logException(e);
        }
    }
}
