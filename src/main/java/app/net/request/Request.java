/*
 * Mutable holder for one request's URL, parameters, cookies, body, headers and timeout, defaulting
 * to NORMAL priority and not cacheable.
 */
package app.net.request;

import java.net.HttpCookie;
import java.util.HashMap;
import java.util.List;

public class Request
{
	public String url;
	public ParamMap params = new ParamMap();
	public List<HttpCookie> cookies;
	public String body;
	public boolean cacheable = false;
	public int timeout;
	public Priority priority = Priority.NORMAL;
	public HashMap<String, String> headers = new HashMap<String, String>(1);

}
