package sdk.oauth.web.result;

/**
 * BaseOauthResult with an added detail string; AsyncCallback's onFailure requires this type.
 */
public class ErrorDetailResult extends BaseOauthResult {
    public String detail;
}
