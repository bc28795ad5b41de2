package oaid.util;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Value - computed on first use
 * <br>可控的多调用单次运算
 * 相当于 volatile initialized + double if checker +lock
 */
public abstract class LazyValue<T> {
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public volatile T value;

    public abstract T compute(Object... params);

    /**
     * Computes at most once under the lock. A null result still sets the flag, so it is not
     * recomputed. Parameters of later calls are ignored.
     */
    public final T get(Object... params) {
        if (!initialized.get() && value == null) { //读两次
            synchronized (this) {
                if (!initialized.get() && value == null) {
                    value = compute(params);
                    initialized.set(true);
                }
            }
        }
        return value;
    }


}
