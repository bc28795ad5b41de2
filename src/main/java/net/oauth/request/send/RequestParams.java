/*
 * params is read once at construction, so it stays bound to that map even if map is later
 * reassigned.
 */
package net.oauth.request.send;

import java.util.Map;

import app.net.request.ExtendedParamMap;

/**
 * The parameters of a request; RequestClient hands them on as Request.params, so {@link #params}
 * is the ParamMap's own map.
 */
public class RequestParams extends ExtendedParamMap {
    public final Map<String, String> params = map;
}
