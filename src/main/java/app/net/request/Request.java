package app.net.request;

import java.net.HttpCookie;
import java.util.HashMap;
import java.util.List;

public class Request
{
	public String url;
	public HeaderMap params = new HeaderMap();
	public List<HttpCookie> cookies;
	public String body;
	public boolean cacheable = false;
	public int timeout;
	/**
	 * Defaults to NORMAL and sets the queue order in PrioritizedTask.
	 */
	public Priority priority = Priority.NORMAL;
	public HashMap<String, String> extras = new HashMap<String, String>(1);

}
