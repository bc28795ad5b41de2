/*
 * Reads the app's versionName through f.OooO0oo's package manager. Any failure gives null, and
 * records then carry no &v= part.
 */
package app.location.fusion;

import com.baidu.location.f;

/** The app's version name, for the records. */
public class VersionInfo {
    public static class Holder {
        public static final VersionInfo INSTANCE = new VersionInfo();
    }

    public String getVersion() {
        try {
            return f.OooO0oo.getPackageManager().getPackageInfo(f.OooO0oo.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }
}
