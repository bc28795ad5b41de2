/*
 * Checks that Throttle.tryAcquire grants a key once per interval in milliseconds, keeps a separate
 * timer for each key, and grants the key again once more than the interval has passed on the
 * Robolectric clock.
 */
package ads.mediation.callbacks

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ThrottleTest {
    @Test
    fun voteThrottleRefusesASecondTapWithinTheInterval() {
        // Time moves only through advanceBy in this test, so the refusal below cannot expire on
        // its own.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5))
        assertTrue(Throttle.tryAcquire("vote_sunny", 300))
        assertFalse(Throttle.tryAcquire("vote_sunny", 300))
        assertTrue(Throttle.tryAcquire("vote_rainy", 300))
        // 301 ms is one millisecond past the 300 ms interval since the first grant of vote_sunny.
        ShadowSystemClock.advanceBy(Duration.ofMillis(301))
        assertTrue(Throttle.tryAcquire("vote_sunny", 300))
    }
}
