/*
 * Holds an on/off switch plus one TimedToggle per carrier, built through a constructor whose
 * bitmask swaps chosen arguments for defaults; the no-argument constructor sets every bit.
 */
package app.config.timeout;

import kotlin.jvm.internal.Intrinsics;

public final class CarrierConfigSet {
    public boolean enabled;
    public TimedToggle chinaMobileConfig;
    public TimedToggle chinaTelecomConfig;
    public TimedToggle chinaUnicomConfig;

    /** All defaults: disabled, with each carrier's default toggle. */
    public CarrierConfigSet() {
        // 15 is 1|2|4|8, so all four arguments are replaced: disabled, and toggles off with
        // 3300000, 3300000 and 40000.
        this(false, null, null, null, 15);
    }

    public CarrierConfigSet(boolean enabled, TimedToggle chinaMobileConfig, TimedToggle chinaTelecomConfig, TimedToggle chinaUnicomConfig, int mask) {
        // each set bit in mask replaces the matching argument with its default value
        enabled = (mask & 1) != 0 ? false : enabled;
        // Each call creates new default toggle instances rather than sharing one between sets.
        chinaMobileConfig = (mask & 2) != 0 ? new TimedToggle(false, 3300000L) : chinaMobileConfig;
        chinaTelecomConfig = (mask & 4) != 0 ? new TimedToggle(false, 3300000L) : chinaTelecomConfig;
        chinaUnicomConfig = (mask & 8) != 0 ? new TimedToggle(false, 40000L) : chinaUnicomConfig;
        // These checks run after substitution, so a null toggle passes only when its mask bit
        // supplies a default.
        Intrinsics.checkNotNullParameter(chinaMobileConfig, "chinaMobileConfig");
        Intrinsics.checkNotNullParameter(chinaTelecomConfig, "chinaTelecomConfig");
        Intrinsics.checkNotNullParameter(chinaUnicomConfig, "chinaUnicomConfig");
        this.enabled = enabled;
        this.chinaMobileConfig = chinaMobileConfig;
        this.chinaTelecomConfig = chinaTelecomConfig;
        this.chinaUnicomConfig = chinaUnicomConfig;
    }
}
