package sdk.oauth.web.result;

import org.json.JSONObject;

/**
 * BaseOauthResult carrying a JSONObject, which WebViewResultCallback serializes on success.
 */
public class JsonOauthResult extends BaseOauthResult {
    public JSONObject json;
}
