/*
 * A Runnable that switches the i from loading to content: it hides the OooOOO0 progress bar and
 * shows the OooO0oo view, skipping either one when it is null.
 */
package app.auth.session;

import android.view.View;
import android.widget.ProgressBar;

import com.baidu.oauth.sdkbqt.auth.i;

public class ToggleContentTask implements Runnable {

    public final i authView;

    public ToggleContentTask(i authView) {
        this.authView = authView;
    }

    @Override
    public void run() {
        ProgressBar progressBar = this.authView.OooOOO0;
        if (progressBar != null) {
            // GONE, unlike INVISIBLE, also releases the bar's layout space.
            progressBar.setVisibility(View.GONE);
        }
        View content = this.authView.OooO0oo;
        if (content != null) {
            content.setVisibility(View.VISIBLE);
        }
    }
}
