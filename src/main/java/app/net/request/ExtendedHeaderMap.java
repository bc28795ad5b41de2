package app.net.request;

/**
 * Adds nothing, so it behaves exactly like a HeaderMap.
 */
public class ExtendedHeaderMap extends HeaderMap
{
}
