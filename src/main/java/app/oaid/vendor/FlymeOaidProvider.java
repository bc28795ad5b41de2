package app.oaid.vendor;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import oaid.util.LazyValue;
import app.oaid.supplier.OaidSupplier;

/**
 * flyme 机型支持获取oaid
 */
public final class FlymeOaidProvider implements OaidSupplier {

    public LazyValue<Boolean> supportChecker = new FlymeSupportCheck();

    @Override
    public IdInfo getOaid(Context context) {
        Uri uri = Uri.parse("content://com.meizu.flyme.openidsdk/");
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;

        try {
            cursor = resolver.query(uri, null, null, new String[]{"oaid"}, null);

            if (cursor == null) {
                return null;
            }

            // Any non-null cursor gives an IdInfo, even when oaid stays null because the cursor is
            // closed or has no "value" column.
            IdInfo idWrapper = new IdInfo();
            String oaid = null;
            if (!cursor.isClosed()) {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex("value");
                if (idx >= 0) {
                    oaid = cursor.getString(idx);
                }
            }
            idWrapper.oaid = oaid;
            return idWrapper;

        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            // This runs on every path, so the cursor is closed after the wrapper is returned as
            // well.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    @Override
    public boolean isSupported(Context context) {
        if (context == null) {
            return false;
        }
        return supportChecker.get(context);
    }
}
