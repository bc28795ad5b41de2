/*
 * Thread body that, when the service's fusion object exists, calls start(15) on it if
 * ListenerCount reports more than zero for the service context, then releases it; exceptions are
 * printed, not rethrown.
 */
package app.location.service;

import app.location.ad.ListenerCount;

public class KeepAliveThread
        extends Thread {
    private final LocationService service;

    public KeepAliveThread(LocationService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            if (this.service.fusion != null) {
                int count = ListenerCount.getCount(this.service.context);
                if (count > 0) {
                    try {
                        this.service.fusion.start(15);
                    } catch (Exception e) {
                        // 启动失败时忽略，继续释放
                    }
                }
                // release() runs whether start was skipped or threw.
                this.service.fusion.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
