package app.location.fusion;

/** Whether cell data may be used for the fix (sent as &cnloc=). */
public class AdEventBridge {
    public static class Holder {
        public static final AdEventBridge INSTANCE = new AdEventBridge();
    }

    public boolean isCellEnabled = true;
}
