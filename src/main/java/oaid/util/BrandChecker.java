/*
 * Static device checks built from build fields and a system property; each check answers false
 * instead of throwing.
 */
package oaid.util;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class BrandChecker {

    public static final int defaultValue;
    static {
        defaultValue = 0;
    }


    /**
     * Reflectively calls the hidden get(String) of the properties class. Any non-empty value
     * counts as present, and any reflection failure gives false.
     */
    public static boolean isEmui() {
        try {
            String propName = "ro.build.version.emui";
            String propValue;
            Class propertiesClass = Class.forName("android.os.SystemProperties");
            Method get = propertiesClass.getDeclaredMethod("get", String.class);
            propValue = (String) get.invoke(propertiesClass, propName);
            return !TextUtils.isEmpty(propValue);

        } catch (Exception e) {
            e.getMessage();
        }
        return false;
    }

    /**
     * Tests a brand prefix without regard to case, on BRAND first and then on MANUFACTURER. For
     * example, a BRAND of "Other" fails the first test and falls through to the MANUFACTURER test.
     */
    public static boolean isHonor() {
        String brand = Build.BRAND;
        if (!TextUtils.isEmpty(brand) && brand.toLowerCase().startsWith("honor")) {
            return true;
        }
        String manufacturer = Build.MANUFACTURER;
        if (!TextUtils.isEmpty(manufacturer) && manufacturer.toLowerCase().startsWith("honor")) {
            return true;
        }
        return "HONOR".equalsIgnoreCase(manufacturer);
    }
}
