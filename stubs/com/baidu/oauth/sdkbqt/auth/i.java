// STAND-IN for the sign-in SDK's web view (sign-in services are not rebuilt). Only the
// members the app's helpers call, under the names they call; it lets a page's JS prompt reach
// app.auth.session.PromptResultTask (through WebAuthHost) and run the registered actions.
package com.baidu.oauth.sdkbqt.auth;

import android.content.Context;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.auth.session.AuthMessageHandler;
import app.auth.session.CancelJsAction;
import app.auth.session.LoginStatusChecker;
import app.auth.session.PageRevealTask;
import app.auth.session.ReloadAction;
import app.auth.session.SsoLoginAction;
import app.auth.session.ToggleContentTask;
import app.auth.session.WebAuthHost;
import sdk.oauth.web.activity.ActivityRefCallback;

public class i extends WebView {
    /** Milliseconds a page may take before the retry view shows. */
    public static final long LOAD_TIMEOUT = 15000;

    /** Set once the sign-in is cancelled: no further page loads. */
    public boolean OooOO0;
    /** The host activity's callback. */
    public OooOO0 OooOOo0;
    /** JS action name → its handler. */
    public final Map<String, OooO00o> OooO0o0 = new HashMap<>();
    /** Progress bar, page content view and retry view (set by the host). */
    public ProgressBar OooOOO0;
    public View OooO;
    public View OooO0oo;
    /** The prompt of an "oauth_sso_hash" action, answered when the SSO app replies. */
    public JsPromptResult OooOo00;
    /** The page shown (OooO00o: its URL) and the page loading (OooO0o0: its URL). */
    public final OooOo OooO0oO = new OooOo();
    public final OooOo OooOOOo = new OooOo();

    private final AuthMessageHandler handler = new AuthMessageHandler(this);
    private boolean loaded;

    public i(Context context) {
        super(context);
        setWebChromeClient(new WebAuthHost(this));
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
                OooOOOo.OooO0o0 = url;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                loaded = true;
                handler.removeMessages(1);
                post(new PageRevealTask(i.this));
            }
        });
        OooO0o0.put("cancel", new CancelJsAction(this));
        OooO0o0.put("reload", new ReloadAction(this));
        OooO0o0.put("sso_login", new SsoLoginAction(this));
        OooO0o0.put("action_supported", new LoginStatusChecker(this));
    }

    /** The sign-in page URL for the ticket the sign-in server gave. */
    public static String OooO00o(i view, String ticket) {
        return ads.mediation.callbacks.AppConfig.INSTANCE.getApiBaseUrl() + "oauth/authorize?ticket=" + ticket;
    }

    /** Loads a page and starts its timeout. */
    public static void OooO0o0(i view, String url) {
        view.loaded = false;
        view.loadUrl(url);
        view.handler.sendEmptyMessageDelayed(1, LOAD_TIMEOUT);
    }

    /** The page timed out: stop and show the retry view. */
    public static void OooO0OO(i view) {
        if (!view.loaded) {
            view.stopLoading();
            view.post(new ToggleContentTask(view));
        }
    }

    /** Cancel: no more loads, the host closes. */
    public void OooO0o() {
        OooOO0 = true;
        if (OooOOo0 instanceof ActivityRefCallback) {
            ((ActivityRefCallback) OooOOo0).activity.close();
        }
    }

    /** Reload the current page. */
    public void OooO0Oo() {
        reload();
    }

    /** A JS action handler. */
    public abstract class OooO00o {
        public abstract String OooO00o(OooO action);
    }

    /** A JS action: its name and parameters. */
    public static class OooO {
        public String OooO00o;
        public List<String> OooO0O0 = new ArrayList<>();
    }

    /** A page's state. */
    public static class OooOo {
        public String OooO00o;
        public String OooO0o0;
    }

    /** The host activity's callback. */
    public interface OooOO0 {
    }

    /** The host activity's listener. */
    public interface OooOOO_2 {
    }

    /** Arguments of a web view page. */
    public interface OooO0o {
    }
}
