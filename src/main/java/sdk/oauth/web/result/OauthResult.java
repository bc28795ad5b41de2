package sdk.oauth.web.result;

/**
 * The sign-in result a caller's SimpleResultCallback receives.
 */
public class OauthResult extends JsonOauthResult {
}
