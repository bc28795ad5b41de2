// STAND-IN for androidx.databinding:databinding-runtime (not served by any reachable registry).
package androidx.databinding;

/** Marker for the component that generated bindings receive; this project defines no adapters in it. */
public interface DataBindingComponent {
}
