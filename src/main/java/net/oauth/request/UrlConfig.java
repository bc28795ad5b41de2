package net.oauth.request;

import app.location.fusion.AppUtils;

import java.util.ArrayList;

public class UrlConfig {

    public static String buildUrl(String endTag) {
        // endTag must be Base64 text because it is decoded as well.
        return AppUtils.base64Decode("") + AppUtils.base64Decode(endTag);
    }
    
    public static ArrayList<String> getHosts() {
        // Holds three entries in a fixed order.
        ArrayList<String> hosts = new ArrayList<>(3);
        hosts.add(AppUtils.base64Decode("").replace("https://", ""));
        hosts.add(AppUtils.base64Decode("").replace("https://", ""));
        hosts.add(AppUtils.base64Decode("").replace("https://", ""));
        return hosts;
    }

}
