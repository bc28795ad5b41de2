package app.instance;

import java.util.concurrent.ConcurrentHashMap;

/** Settings of one AppLogInstance. */
public final class InstanceSettings extends ConcurrentHashMap<String, Object> {
}
