/*
 * Callback pair that receives a result of type R on success or failure.
 */
package sdk.oauth.web.callback;

import sdk.oauth.web.result.BaseOauthResult;

public interface ResultCallback<R extends BaseOauthResult> {
    void onSuccess(R result);

    void onFailure(R result);
}
