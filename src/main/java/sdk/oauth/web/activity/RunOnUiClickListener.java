/*
 * Click listener that posts a HideAndReloadTask through runOnUiThread, so that hiding the stored
 * view and reloading run on the UI thread whichever thread delivers the click.
 */
package sdk.oauth.web.activity;

import android.view.View;

import com.baidu.oauth.sdkbqt.view.a_2;

public class RunOnUiClickListener implements View.OnClickListener {
    public final a_2 activity;
    public final View view;

    public RunOnUiClickListener(a_2 activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        activity.runOnUiThread(new HideAndReloadTask(this));
    }
}
