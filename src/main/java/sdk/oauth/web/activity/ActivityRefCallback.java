/*
 * Implements a callback interface of i and only keeps the activity it received.
 */
package sdk.oauth.web.activity;

import com.baidu.oauth.sdkbqt.auth.i;
import com.baidu.oauth.sdkbqt.view.a_2;

public class ActivityRefCallback implements i.OooOO0 {
    public final a_2 activity;

    public ActivityRefCallback(a_2 activity) {
        this.activity = activity;
    }
}
