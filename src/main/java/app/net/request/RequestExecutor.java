/*
 * Builds the query once, opens an HttpURLConnection, and applies timeout, caching, headers and
 * cookies. It sends a POST body when needed, then reads the whole answer into memory before
 * messaging the handler. The connection is always disconnected, including when a non-200 status or
 * an I/O error throws.
 */
package app.net.request;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs the HTTP call of a PrioritizedTask: request.params as the query (GET) or form body (POST,
 * unless request.body is set), request.headers as HTTP headers. An answer other than 200 throws a
 * ResponseException with its status; a 200 goes to the task's handler as message 0
 * {status, headers, content}.
 */
public class RequestExecutor
{
	public void execute(PrioritizedTask task) throws Exception
	{
		Request request = task.request;
		StringBuilder query = new StringBuilder();
		if (request.params != null)
		{
			for (Map.Entry<String, String> e : request.params.map.entrySet())
			{
				if (query.length() > 0)
					query.append('&');
				// Keys and values are URL-encoded, so {"a b": "1&2"} becomes a+b=1%262. Pairs
				// follow HashMap iteration order.
				query.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
			}
		}
		boolean post = task.method == HttpMethod.POST;
		String url = request.url;
		if (!post && query.length() > 0)
			url += (url.contains("?") ? "&" : "?") + query;
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try
		{
			// A timeout of 0 or less leaves the connection's defaults.
			if (request.timeout > 0)
			{
				connection.setConnectTimeout(request.timeout);
				connection.setReadTimeout(request.timeout);
			}
			connection.setUseCaches(request.cacheable);
			if (request.headers != null)
				for (Map.Entry<String, String> e : request.headers.entrySet())
					connection.setRequestProperty(e.getKey(), e.getValue());
			List<HttpCookie> cookies = request.cookies;
			if (cookies != null && !cookies.isEmpty())
			{
				StringBuilder cookie = new StringBuilder();
				for (HttpCookie c : cookies)
					cookie.append(cookie.length() > 0 ? "; " : "").append(c.getName()).append('=').append(c.getValue());
				// Set after the custom headers, so it replaces any Cookie entry from
				// request.headers; two cookies give "a=1; b=2".
				connection.setRequestProperty("Cookie", cookie.toString());
			}
			if (post)
			{
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				// An explicit body is sent as given and gets no Content-Type here, so
				// request.headers must supply one.
				String body = request.body != null ? request.body : query.toString();
				if (request.body == null)
					connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				try (OutputStream os = connection.getOutputStream())
				{
					os.write(body.getBytes("UTF-8"));
				}
			}
			int status = connection.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK)
				throw new ResponseException(status, connection.getResponseMessage());
			HashMap<String, String> headers = new HashMap<String, String>();
			// The status line has a null key and is skipped; only the first value of a repeated
			// header is kept.
			for (Map.Entry<String, List<String>> e : connection.getHeaderFields().entrySet())
				if (e.getKey() != null && !e.getValue().isEmpty())
					headers.put(e.getKey(), e.getValue().get(0));
			ByteArrayOutputStream content = new ByteArrayOutputStream();
			try (InputStream in = connection.getInputStream())
			{
				byte[] buf = new byte[4096];
				int n;
				while ((n = in.read(buf)) > 0)
					content.write(buf, 0, n);
			}
			// A task cancelled during the call still completes the exchange but gets no message.
			if (task.handler != null && !task.cancelled)
				task.handler.sendMessage(task.handler.obtainMessage(0, new Object[]{status, headers, content.toByteArray()}));
		}
		finally
		{
			connection.disconnect();
		}
	}
}
