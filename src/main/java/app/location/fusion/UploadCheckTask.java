/*
 * A Runnable that polls an upload condition: when it holds, it calls the owner's startUpload.
 * Otherwise it posts a fresh check on the owner's checkHandler 3000 ms later, and polling stops
 * once that handler is null.
 */
package app.location.fusion;

import android.os.Handler;

import app.location.common.UploadCondition;

import com.baidu.location.f;

public class UploadCheckTask implements Runnable {
    public final UploadScheduler owner;
    @Override
    public void run() {
        if(UploadCondition.checkCondition(f.OooO0oo)) {
            this.owner.startUpload();
        }
        else {
            Handler handler = this.owner.checkHandler;
            if(handler != null) {
                handler.postDelayed(new UploadCheckTask(this.owner), 3000);
            }
        }
    }

    public UploadCheckTask(UploadScheduler scheduler) {
        super();
        this.owner = scheduler;
    }
}
