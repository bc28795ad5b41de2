/*
 * Posts an UploadCheckTask on the main looper. Once that task calls startUpload, the handler is
 * dropped and DataPacker sends the cached records; a later schedule creates a new handler.
 */
package app.location.fusion;

import android.os.Handler;
import android.os.Looper;

/** Waits (through UploadCheckTask) until uploads are allowed, then starts the cache upload. */
public class UploadScheduler {
    public Handler checkHandler = null;

    public void schedule() {
        if (checkHandler == null) {
            checkHandler = new Handler(Looper.getMainLooper());
        }
        checkHandler.post(new UploadCheckTask(this));
    }

    public void startUpload() {
        checkHandler = null;
        DataPacker.getInstance().flush();
    }
}
