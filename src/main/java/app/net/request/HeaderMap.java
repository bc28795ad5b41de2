package app.net.request;

import java.util.HashMap;
import java.util.Map;

public class HeaderMap
{
	/**
	 * Starts empty and does not keep insertion order.
	 */
	public Map<String, String> headers = new HashMap<String, String>();
}
