/*
 * A plain HashMap shared by all callers; final fixes the map object, not its entries, which start
 * empty.
 */
package net.oauth.request;

import java.util.HashMap;

/**
 * The apps trusted for SSO sign-in: package-name pattern → MD5 of the app's signing certificate.
 * The SDK's own list is not known here; the host registers the apps it trusts.
 */
public class SupportedApps {
    public static final HashMap<String, String> packageSignatures = new HashMap<>();
}
