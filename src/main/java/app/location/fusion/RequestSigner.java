/*
 * Builds the "&sign=" query part as the lowercase hex MD5 of clientTag, a bar and clientId, read
 * from LocationRequester. The signature changes whenever either value changes.
 */
package app.location.fusion;

import java.security.MessageDigest;

/** Signs the location query with the client's id and tag. */
public class RequestSigner {
    public static class Holder {
        public static final RequestSigner INSTANCE = new RequestSigner();
    }

    public String getSignature() {
        LocationRequester requester = LocationRequester.getInstance();
        try {
            byte[] d = MessageDigest.getInstance("MD5")
                    .digest((requester.clientTag + "|" + requester.clientId).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder("&sign=");
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure yields an empty string, so the query goes out without a sign part.
            return "";
        }
    }
}
