/*
 * Shares one BehaviorSubject, which replays its latest value to each new subscriber.
 */
package ads.mediation.callbacks;

import io.reactivex.subjects.BehaviorSubject;

public class EventBus {
    public static final BehaviorSubject<Object> subject;

    static {
        subject = BehaviorSubject.create();
    }
}
