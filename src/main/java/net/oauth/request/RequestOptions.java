/*
 * Carries one flag, which ResponseHandler uses to choose direct or queued error handling.
 */
package net.oauth.request;

public class RequestOptions {
    public boolean enabled;

    public RequestOptions(boolean enabled) {
        this.enabled = enabled;
    }
}
