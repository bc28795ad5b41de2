/*
 * Static holders: a thread-safe map keyed by string and a reader reference fixed at null.
 */
package oaid.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PropertyCache {
    public static final SystemPropertiesReader cachedService = null;
    public static final Map<String ,Object> cache = new ConcurrentHashMap<>();
}
