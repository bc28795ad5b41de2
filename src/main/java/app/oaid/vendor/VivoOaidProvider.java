/*
 * Reads the OAID from a vendor content provider, with support signalled by the system property
 * persist.sys.identifierid.supported equal to "1". getOaid queries the IdentifierId/OAID URI and
 * reads the "value" column of the first row. It always returns an IdInfo, whose oaid is null when
 * the query yields nothing or fails.
 */
package app.oaid.vendor;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemProperties;

import oaid.util.LazyValue;
import app.oaid.supplier.OaidSupplier;

/**
 * vivo 支持获取oaid的机型
 */
public final class VivoOaidProvider implements OaidSupplier {

    /**
     * compute ignores its params, which is why isSupported calls get() with no arguments.
     */
    public static final LazyValue<Boolean> supportedChecker = new LazyValue() {
        @Override
        public Object compute(Object[] params) {
            String result = getSystemProperty("persist.sys.identifierid.supported", "0");
            return "1".equals(result);
        }
    };

    /**
     * If SystemProperties cannot be reached or throws, the Throwable is swallowed and defaultValue
     * ("0" for the support check) is returned.
     */
    public static String getSystemProperty(String propName, String defaultValue) {
        String value = defaultValue;
        try {
            value = SystemProperties.get(propName, defaultValue);
        } catch (Throwable ignore) {
        }
        return value;
    }


    @Override
    public boolean isSupported(Context context) {
        return supportedChecker.get();
    }

    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    @Override
    public IdInfo getOaid(Context context) {
        String oaid = null;
        IdInfo idInfo = new IdInfo();

        Uri uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
        if (uri != null) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, null, null, null, null);
                // On a new cursor, moveToNext moves to the first row; for an empty cursor it
                // returns false and oaid stays null.
                if (cursor != null && cursor.moveToNext()) {
                    oaid = cursor.getString(cursor.getColumnIndex("value"));
                }
            } catch (Exception ignore) {
                ignore.getMessage();
            } finally {
                try {
                    if (cursor != null) {
                        cursor.close();
                    }
                } catch (Exception ignore) {
                    ignore.getMessage();
                }
            }
        }

        idInfo.oaid = oaid;
        return idInfo;
    }
}
