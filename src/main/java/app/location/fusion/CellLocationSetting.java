/*
 * Shares one flag, through Holder.INSTANCE, that says whether cell data may be used. It starts
 * enabled.
 */
package app.location.fusion;

/** Whether cell data may be used for the fix (sent as &cnloc=). */
public class CellLocationSetting {
    public static class Holder {
        public static final CellLocationSetting INSTANCE = new CellLocationSetting();
    }

    public boolean isCellEnabled = true;
}
