/*
 * Mutable holder of request parameters, which RequestExecutor turns into a query string or a form
 * body.
 */
package app.net.request;

import java.util.HashMap;
import java.util.Map;

public class ParamMap
{
	/**
	 * Starts empty and does not keep insertion order.
	 */
	public Map<String, String> map = new HashMap<String, String>();
}
