/*
 * Reads Android system properties, first by calling the class directly and, if that throws, by
 * reflection on a lazily created instance of the same class.
 */
package oaid.util;

import android.os.SystemProperties;

import java.lang.reflect.Method;

public class SystemPropertiesReader {
    public static volatile Object instance;

    /**
     * Creation is double-checked under the class lock, and volatile makes the published instance
     * visible to other threads. If creation throws, instance stays null and the next call tries
     * again.
     */
    public static final Object getInstance() {
        if (instance == null) {
            synchronized (SystemPropertiesReader.class) {
                if (instance == null) {
                    try {
                        Class<?> clazz = Class.forName("android.os.SystemProperties");
                        instance = clazz.newInstance();
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        }
        return instance;
    }

    public static String getProperty(String key) {
        try {
            return SystemProperties.get(key);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // Reached only when the direct call throws. A null instance or a failed reflective lookup
        // leaves this empty default.
        String ret = "";
        try {
            Object properties = getInstance();
            Method get = properties.getClass().getMethod("get", String.class);
            ret = (String) get.invoke(properties, key);
        } catch (IllegalArgumentException iae) {
            throw iae;
        } catch (Throwable t) {
        }
        return ret;
    }
}
