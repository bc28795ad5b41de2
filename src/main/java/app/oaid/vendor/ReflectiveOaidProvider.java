/*
 * Gets the OAID by reflection from a platform implementation class that is loaded once, when this
 * class initializes. The static block loads the class, creates one instance and looks up
 * getOAID(Context). If any step throws, the fields after it stay null, isSupported returns false,
 * and getOaid returns an IdInfo whose oaid is null.
 */
package app.oaid.vendor;

import android.content.Context;

import java.lang.reflect.Method;

import app.oaid.supplier.OaidSupplier;

/**
 * 从SDK 中通过反射获取 oaid
 */
public final class ReflectiveOaidProvider implements OaidSupplier {

    public static Class<?> implClass = null;
    public static Object implInstance = null;
    public static Method oaidMethod = null;

    static {
        try {
            implClass = Class.forName("com.android.id.impl.IdProviderImpl");
            implInstance = implClass.newInstance();
            oaidMethod = implClass.getMethod("getOAID", Context.class);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public boolean isSupported(Context context) {
        return implClass != null && implInstance != null && oaidMethod != null;
    }

    @Override
    public IdInfo getOaid(Context context) {
        try {
            IdInfo idWrapper = new IdInfo();

            String oaid = null;

            if (implInstance != null && oaidMethod != null) {
                try {
                    // An exception thrown inside the invoked method, or by the String cast, is
                    // caught here and leaves oaid null.
                    Object result = oaidMethod.invoke(implInstance, context);
                    oaid = result == null ? null : (String) result;
                } catch (Exception e) {
                    // ignore
                }
            }

            idWrapper.oaid = oaid;

            return idWrapper;
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }
}
