/*
 * Parses a JavaScript prompt message as JSON into an i.OooO, which holds an action name and string
 * params. It runs the handler registered under that name in the i's OooO0o0 map and answers the
 * JsPromptResult. The handler's return value goes into resultHolder[0], an array shared with the
 * caller, and is sent back with confirm.
 */
package app.auth.session;

import android.text.TextUtils;
import android.webkit.JsPromptResult;

import com.baidu.oauth.sdkbqt.auth.i;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import net.oauth.request.OauthLogger;

public class PromptResultTask implements Runnable {
    
    public final WebAuthHost host;
    public final String message;
    public final JsPromptResult promptResult;
    public final String[] resultHolder;

    public PromptResultTask(WebAuthHost host, String message, JsPromptResult promptResult, String[] resultHolder) {
        this.host = host;
        this.message = message;
        this.promptResult = promptResult;
        this.resultHolder = resultHolder;
    }

    @Override
    public void run() {
        i.OooO action = null;
        if (!TextUtils.isEmpty(this.message)) {
            try {
                // A message that is not a JSON object throws here, before action is assigned, so
                // action stays null and the prompt is cancelled at the end.
                JSONObject json = new JSONObject(this.message);
                action = new i.OooO();
                JSONObject actionJson = json.optJSONObject("action");
                if (actionJson != null) {
                    action.OooO00o = actionJson.optString("name");
                    JSONArray params = actionJson.optJSONArray("params");
                    if (params != null) {
                        // Params are stored in order as strings through optString, because index 2
                        // is checked later.
                        for (int i = 0; i < params.length(); i++) {
                            action.OooO0O0.add(params.optString(i));
                        }
                    }
                }
            } catch (JSONException e) {
                OauthLogger.logException(e);
            }
        }
        if (action != null) {
            String actionName = action.OooO00o;
            if ("oauth_sso_hash".equals(actionName)) {
                // For oauth_sso_hash the prompt is stored on the i and is not answered in this
                // method, so it has to be answered later through OooOo00.
                this.host.authView.OooOo00 = this.promptResult;
            }
            if (!TextUtils.isEmpty(actionName) && this.host.authView.OooO0o0.get(actionName) != null) {
                this.resultHolder[0] = this.host.authView.OooO0o0.get(actionName).OooO00o(action);
            }
            // A third param equal to prompt_on_cancel cancels the prompt even after a handler ran,
            // for example params [a, b, prompt_on_cancel].
            if (action.OooO0O0.size() > 2 && "prompt_on_cancel".equals(action.OooO0O0.get(2))) {
                this.promptResult.cancel();
                return;
            } else {
                if (!"oauth_sso_hash".equals(actionName)) {
                    // When no handler matched, the prompt is confirmed with whatever
                    // resultHolder[0] already held.
                    this.promptResult.confirm(this.resultHolder[0]);
                    return;
                }
                return;
            }
        }
        this.promptResult.cancel();
    }
}
