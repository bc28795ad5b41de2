/*
 * Each implementation reports whether it can run on the device and returns the ids in an IdInfo.
 */
package app.oaid.supplier;

import android.content.Context;

/**
 * A source of the device's OAID: a vendor service, content provider or system API.
 * getOaid may block, so call it off the main thread.
 */
public interface OaidSupplier {
    boolean isSupported(Context context);

    IdInfo getOaid(Context context);

    class IdInfo {
        public String oaid;
        /** A second answer some vendors give beside the OAID (Honor's extra request). */
        public String extra;
    }
}
