package app.core.events;

import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Kept per crash type in ListenerRegistry.providers; a null map is allowed as the result.
 */
public interface HeaderProvider {
    @Nullable
    Map<? extends String, ? extends String> getHeaders(CrashType crashType);
}
