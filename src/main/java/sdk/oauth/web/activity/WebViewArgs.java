/*
 * Implements an interface of i by storing a WebViewActivity and three strings exactly as passed;
 * the fields are final, so the values cannot be reassigned after construction.
 */
package sdk.oauth.web.activity;

import com.baidu.oauth.sdkbqt.auth.i;
import com.baidu.oauth.sdkbqt.view.WebViewActivity;

public class WebViewArgs implements i.OooO0o {
    public final WebViewActivity activity;
    public final String firstText;
    public final String secondText;
    public final String thirdText;

    public WebViewArgs(WebViewActivity activity, String firstText, String secondText, String thirdText) {
        this.activity = activity;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
}
