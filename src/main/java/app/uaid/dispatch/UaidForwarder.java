/*
 * Passes a non-null result to whichever handler UaidHolder currently holds.
 */
package app.uaid.dispatch;

import app.config.timeout.UaidResult;

import java.util.Objects;

public final class UaidForwarder {
    public void forward(final UaidResult uaidResult) {
        // Fails fast with a NullPointerException before any handler is reached.
        Objects.requireNonNull(uaidResult, "uaidResult");
        UaidHolder.handler.dispatch(uaidResult);
    }
}
