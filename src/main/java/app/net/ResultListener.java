/*
 * Callback pair that receives either a response body string or a bare failure with no details.
 */
package app.net;

/**
 * Result of AppUtils.postRequest: the body of an HTTP 200 answer, or a failure.
 */
public interface ResultListener
{
	void onSuccess(String body);
	
	void onFailure();
}
