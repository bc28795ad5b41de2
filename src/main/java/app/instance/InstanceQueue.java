package app.instance;

import java.util.concurrent.ConcurrentLinkedQueue;

/** Events an AppLogInstance holds until it can send them. */
public final class InstanceQueue extends ConcurrentLinkedQueue<Object> {
}
