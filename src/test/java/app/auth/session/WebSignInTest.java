/*
 * Sends JSON messages through onJsPrompt of the WebChromeClient on the view held by a_2, and
 * checks how each action answers through its JsPromptResult. An action may confirm with "1" or
 * "0", confirm with no value, cancel, or load a page. The sso_login test points AppConfig at
 * StandInServer with OauthRoutes and polls until a URL has been loaded.
 */
package app.auth.session;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;

import com.baidu.oauth.sdkbqt.auth.i;
import com.baidu.oauth.sdkbqt.view.a_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.mediation.callbacks.AppConfig;
import standin.server.OauthRoutes;
import standin.server.StandInServer;

/** a page's JS prompt dispatched to its action, then confirmed or cancelled. */
@RunWith(RobolectricTestRunner.class)
public class WebSignInTest {
    private a_2 activity = Robolectric.buildActivity(a_2.class).setup().get();
    private i view = activity.OooO0oO;

    private JsPromptResult prompt(String name, String params) {
        // The no-op lambda swallows the confirm or cancel call, so only the state kept in the
        // result is checked.
        JsPromptResult result = new JsPromptResult(r -> { });
        WebChromeClient host = shadowOf(view).getWebChromeClient();
        // Builds {"action":{"name":...,"params":[...]},"callback":{"name":"cb"}}. params is pasted
        // in raw, so callers pass JSON strings that are already quoted.
        host.onJsPrompt(view, "", "{\"action\":{\"name\":\"" + name + "\",\"params\":[" + params + "]},\"callback\":{\"name\":\"cb\"}}", "", result);
        return result;
    }

    @Test
    public void promptRunsItsActionAndAnswers() {
        JsPromptResult supported = prompt("action_supported", "\"reload\"");
        assertTrue(supported.getResult());
        assertEquals("1", supported.getStringResult());
        assertEquals("0", prompt("action_supported", "\"nope\"").getStringResult());
        prompt("cancel", "");
        // The cancel action sets this flag and finishes the activity.
        assertTrue(view.OooOO0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownActionConfirmsWithNoAnswer() {
        JsPromptResult result = prompt("no_such_action", "");
        assertTrue(result.getResult());
        assertNull(result.getStringResult());
    }

    @Test
    public void promptOnCancelRunsTheActionThenCancels() {
        // With "prompt_on_cancel" as the last param, the action still runs once, but the prompt is
        // then cancelled instead of confirmed.
        JsPromptResult result = prompt("reload", "\"a\",\"b\",\"prompt_on_cancel\"");
        assertEquals(1, shadowOf(view).getReloadInvocations());
        assertFalse(result.getResult());
    }

    @Test
    public void ssoLoginLoadsThePageOfTheServersTicket() throws Exception {
        OauthRoutes.register();
        AppConfig.INSTANCE.setApiBaseUrl(StandInServer.start());
        prompt("sso_login", "");
        // The ticket arrives asynchronously, so the test polls up to 100 times, 20 ms apart,
        // idling the main looper so the load can run.
        for (int n = 0; n < 100 && shadowOf(view).getLastLoadedUrl() == null; n++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String url = shadowOf(view).getLastLoadedUrl();
        assertTrue(url, url.startsWith(StandInServer.baseUrl() + "oauth/authorize?ticket="));
        // The text after the first '=' is the ticket, and it must be one the server issued.
        assertTrue(OauthRoutes.TICKETS.contains(url.substring(url.indexOf('=') + 1)));
    }
}
