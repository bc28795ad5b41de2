// STAND-IN for the sign-in SDK's chrome client of its web view (sign-in services are not
// rebuilt): a JS prompt goes to PromptResultTask, an alert to a dialog whose OK confirms it,
// and a finished load reveals the page.
package app.auth.session;

import android.app.AlertDialog;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.baidu.oauth.sdkbqt.auth.i;

public class WebAuthHost extends WebChromeClient {
    public final i authView;

    public WebAuthHost(i authView) {
        this.authView = authView;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        new PromptResultTask(this, message, result, new String[1]).run();
        return true;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        new AlertDialog.Builder(view.getContext()).setMessage(message).setCancelable(false)
                .setPositiveButton(android.R.string.ok, new ConfirmClickListener(this, result)).show();
        return true;
    }
}
