/*
 * Ends the WebViewActivity with an OAuth outcome: success returns the result's JSON as a string
 * extra with RESULT_OK, while failure returns an intent built from the error code and message with
 * RESULT_CANCELED.
 */
package sdk.oauth.web.activity;

import android.app.Activity;
import android.content.Intent;

import com.baidu.oauth.sdkbqt.view.WebViewActivity;
import app.location.fusion.AppUtils;
import sdk.oauth.web.result.BaseOauthResult;
import sdk.oauth.web.result.JsonOauthResult;

public class WebViewResultCallback implements sdk.oauth.web.callback.ResultCallback {
    public final WebViewActivity activity;

    public WebViewResultCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseOauthResult result) {
        // The cast accepts only a JsonOauthResult and throws ClassCastException otherwise; a null
        // json field makes toString throw.
        JsonOauthResult oauthResult = (JsonOauthResult) result;
        Intent intent = new Intent();
        intent.putExtra("extra_oauth_result_json", oauthResult.json.toString());
        // setResult runs before finish so that the intent is attached when the activity closes.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onFailure(BaseOauthResult result) {
        JsonOauthResult oauthResult = (JsonOauthResult) result;
        Intent intent = AppUtils.createOAuthResult(oauthResult.errorCode, oauthResult.getErrorMessage());
        activity.setResult(Activity.RESULT_CANCELED, intent);
        activity.finish();
    }
}
