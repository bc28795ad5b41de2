/*
 * Handles Handler messages: a message whose what code is 1 calls the static i.OooO0OO on the
 * stored authorizer, and any other code is ignored.
 */
package app.auth.session;

import android.os.Handler;
import android.os.Message;

import com.baidu.oauth.sdkbqt.auth.i;

public class AuthMessageHandler extends Handler {
    public final i authorizer;

    public AuthMessageHandler(i authorizer) {
        this.authorizer = authorizer;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            i.OooO0OO(this.authorizer);
        }
    }
}
