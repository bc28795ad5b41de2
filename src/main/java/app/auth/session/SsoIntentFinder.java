/*
 * Picks an activity Intent for single sign-on. It queries activities for one decoded action string
 * and keeps those whose required permission is granted and whose package signature MD5 matches an
 * entry of SupportedApps.packageSignatures. It also drops this app's own package. It then returns
 * the first candidate whose package matches a skipPkgs key. Null comes back when nothing resolves,
 * nothing matches, or any throwable occurs.
 */
package app.auth.session;

import app.location.fusion.AppUtils;
import net.oauth.request.OauthLogger;
import net.oauth.request.SupportedApps;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SsoIntentFinder {
    
    public Intent findSsoIntent(Context context, HashMap<String, String> skipPkgs, boolean isOverseas) {
        Intent intent;
        String action = AppUtils.base64Decode(
            isOverseas ? "" : "");
        
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(
            new Intent(action),
            PackageManager.GET_INTENT_FILTERS);
        
        if (list == null || list.size() == 0) {
            return null;
        }

        List<Intent> validIntents = new ArrayList<Intent>();

        try {
            for (ResolveInfo resolveInfo : list) {
                String permission = resolveInfo.activityInfo.permission;
                ComponentInfo componentInfo = resolveInfo.activityInfo;

                intent = new Intent(action);
                intent.setClassName(componentInfo.packageName, componentInfo.name);
                // FLAG_INCLUDE_STOPPED_PACKAGES lets the intent match apps that are installed but
                // in the stopped state.
                intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);

                // Activities that declare a permission not granted to this process or its caller
                // are skipped.
                if (!TextUtils.isEmpty(permission) && context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    continue;
                }
                String packageName = intent.getComponent().getPackageName();
                // Accept only apps whose signature matches the one registered for a matching package pattern
                boolean trusted = false;
                if (!TextUtils.isEmpty(packageName)) {
                    HashMap<String, String> signatures = SupportedApps.packageSignatures;
                    String signature = AppUtils.getPackageSignatureMd5(context, packageName);
                    if (!TextUtils.isEmpty(signature)) {
                        // Keys are regular expressions that must match the whole package name
                        // through String.matches. For example, the pattern x\.y.* accepts package
                        // x.y.app only when the app's computed MD5 equals the value stored for
                        // that pattern.
                        for (String signaturePattern : signatures.keySet()) {
                            if (packageName.matches(signaturePattern) && signature.equals(signatures.get(signaturePattern))) {
                                trusted = true;
                                break;
                            }
                        }
                    }
                }
                // The app's own package is excluded, so it never picks itself as the sign-on
                // target.
                if (trusted && !context.getPackageName().equals(intent.getComponent().getPackageName())) {
                    validIntents.add(intent);
                }
            }
            // The outer loop over skipPkgs keys sets precedence: for each key, the first valid
            // intent whose package matches wins. Intents that match no key are never returned, so
            // an empty map yields null.
            for (String pkgPattern : skipPkgs.keySet()) {
                for (Intent validIntent : validIntents) {
                    String pkgName = validIntent.getComponent().getPackageName();
                    if (!TextUtils.isEmpty(pkgName) && pkgName.matches(pkgPattern)) {
                        return validIntent;
                    }
                }
            }
        } catch (Throwable th) {
            // Any throwable raised in the loops is logged and ends in a null result.
            OauthLogger.logException(th);
        }
        return null;
    }
}
