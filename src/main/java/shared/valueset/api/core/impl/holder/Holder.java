/*
 * Collects int-keyed values in a SparseArray through chained puts and wraps that same array, not a
 * copy, as a ValueSet, so puts made after build() are visible to the built set. Readers go through
 * objectValue, which unwraps a Supplier on each read and returns null for a missing key or a wrong
 * type. The typed getters then fall back to false, 0 or 0.0.
 */
package shared.valueset.api.core.impl.holder;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Builds the keyed values handed across the SDK bridge. A value put as a Supplier is read when a
 * getter asks for it.
 */
public class Holder {
    /**
     * While its array stays empty, EMPTY gives null, false or 0 for every key.
     */
    public static final ValueSet EMPTY = new SparseValues(new SparseArray<>());
    public static final Function<SparseArray<Object>, Object> EMPTY_FUNCTION = input -> null;

    public final SparseArray<Object> array;

    public Holder(SparseArray<Object> array) {
        // A null argument is replaced by a fresh array, so array is never null.
        this.array = array == null ? new SparseArray<>() : array;
    }

    public static Holder create() {
        return new Holder(new SparseArray<>());
    }

    public Holder putBoolean(int key, boolean value) {
        array.put(key, value);
        return this;
    }

    public Holder putInt(int key, int value) {
        array.put(key, value);
        return this;
    }

    public ValueSet build() {
        return new SparseValues(array);
    }

    public static class SparseValues implements ValueSet {
        private final SparseArray<Object> array;

        SparseValues(SparseArray<Object> array) {
            this.array = array;
        }

        public SparseArray<Object> sparseArray() {
            return array;
        }

        private Object value(int key) {
            Object value = array.get(key);
            // The Supplier is called on every read and its result is not kept; a Supplier that
            // returns another Supplier is not unwrapped a second time.
            return value instanceof Supplier ? ((Supplier<?>) value).get() : value;
        }

        @Override
        public <T> T objectValue(int key, Class<T> type) {
            Object value = value(key);
            // isInstance is false for null, so a missing key and a wrong type both give null; for
            // example, an Integer read with String.class gives null.
            return type.isInstance(value) ? type.cast(value) : null;
        }

        public String stringValue(int key) {
            return objectValue(key, String.class);
        }

        public boolean booleanValue(int key) {
            Boolean value = objectValue(key, Boolean.class);
            return value != null && value;
        }

        public int intValue(int key) {
            // Reading as Number accepts any numeric box and narrows it: a stored Double 2.7 gives
            // 2.
            Number value = objectValue(key, Number.class);
            return value == null ? 0 : value.intValue();
        }

        public float floatValue(int key) {
            Number value = objectValue(key, Number.class);
            return value == null ? 0f : value.floatValue();
        }

        @Override
        public double doubleValue(int key) {
            Number value = objectValue(key, Number.class);
            return value == null ? 0d : value.doubleValue();
        }
    }
}
