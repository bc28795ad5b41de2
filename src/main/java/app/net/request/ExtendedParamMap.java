package app.net.request;

/**
 * Adds nothing, so it behaves exactly like a ParamMap.
 */
public class ExtendedParamMap extends ParamMap
{
}
