/*
 * Triggers an upload of the cached records by sending MSG_CACHEFILE to LocationUploadManager's
 * handler. Until that handler exists, the call does nothing.
 */
package app.location.fusion;

/** Sends the cached records out: queues the upload message on the upload thread. */
public class DataPacker {
    private static final DataPacker INSTANCE = new DataPacker();

    public static DataPacker getInstance() {
        return INSTANCE;
    }

    public void flush() {
        LocationUploadManager manager = LocationUploadManager.getInstance();
        if (manager.handler != null) {
            manager.handler.sendEmptyMessage(LocationUploadManager.MSG_CACHEFILE);
        }
    }
}
