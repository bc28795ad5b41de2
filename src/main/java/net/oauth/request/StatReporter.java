/*
 * Sends a named statistics report. Each call merges the fixed common parameters, the report name
 * and the caller's non-empty entries into one RequestParams. It then hands them to a new
 * RequestClient with options enabled. Any failure while building or sending is caught and passed
 * to OauthLogger.
 */
package net.oauth.request;

import app.location.fusion.AppUtils;
import net.oauth.request.send.RequestClient;
import net.oauth.request.send.RequestParams;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;

public class StatReporter {
    /**
     * Shared by all reports and filled once in the static block below. Because it is public and
     * mutable, any change affects every later report.
     */
    public final static HashMap<String, String> commonParams = new HashMap<>();

    static {
        commonParams.put("pid", "111");
        commonParams.put("type", "1023");
        commonParams.put("device", "android");
    }

    public static void report(String name, HashMap<String, String> params) {
        if (TextUtils.isEmpty(name)) {
            // A null or empty name ends the call silently.
            return;
        }
        try {
            RequestParams requestParams = new RequestParams();
            // The order matters: common params first, then name, then the caller's entries. A
            // caller key such as "pid" or "name" therefore overrides the earlier value.
            requestParams.params.putAll(commonParams);
            requestParams.params.put("name", name);
            // A null params map throws NullPointerException here, and the catch below logs it
            // instead of passing it on.
            Iterator<Entry<String, String>> iterator = params.entrySet().iterator();
            Entry<String, String> entry;
            while (iterator.hasNext()) {
                entry = iterator.next();
                // Only non-empty keys and values are forwarded
                if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                    requestParams.params.put(entry.getKey(), entry.getValue());
                }
            }
            RequestClient requestClient = new RequestClient();
            // The call has no headers, cookies or body and a timeout of 0. The enabled option
            // makes ResponseHandler handle errors directly.
            requestClient.send(AppUtils.base64Decode(""), requestParams, null, null, null, 0,
                    new RequestOptions(true));

        } catch (Throwable e) {
            OauthLogger.logException(e);
        }
    }
}
