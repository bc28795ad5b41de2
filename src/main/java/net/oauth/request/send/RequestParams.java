package net.oauth.request.send;

import java.util.Map;

import app.net.request.ExtendedHeaderMap;

/**
 * The parameters of a request; RequestClient hands them on as Request.params, so {@link #params}
 * is the HeaderMap's own map.
 */
public class RequestParams extends ExtendedHeaderMap {
    public final Map<String, String> params = headers;
}
