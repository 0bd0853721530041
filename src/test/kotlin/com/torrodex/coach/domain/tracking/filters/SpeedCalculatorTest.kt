/*
 * Tests SpeedCalculator's weighted speed: newer samples weigh more, a slow sample clears the
 * history, old samples drop out, and out-of-range importance is refused.
 */
package com.torrodex.coach.domain.tracking.filters

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Robolectric: the slf4j backend (logback-android) needs Android.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SpeedCalculatorTest {

    @Test
    fun newerSamplesWeighMore() {
        val calculator = SpeedCalculator(0.5f)
        // The first sample alone sets the history that the next add is weighed against.
        calculator.add(0L, 2.0)

        // 3 s later the weight is (3 + 1)^0.5 = 2 against 1 for the oldest sample.
        assertEquals((2.0 * 1 + 4.0 * 2) / 3, calculator.add(3_000L, 4.0), 1e-9)
    }

    @Test
    fun slowSampleClearsTheHistory() {
        val calculator = SpeedCalculator()
        calculator.add(0L, 3.0)

        // A speed of 0.1 gives 0.0 and empties the history, so the next sample, 5.0, is returned
        // on its own.
        assertEquals(0.0, calculator.add(1_000L, 0.1), 0.0)
        assertEquals(5.0, calculator.add(2_000L, 5.0), 1e-9)
    }

    @Test
    fun samplesOlderThanOneMinuteBeforeTheLatestAreDropped() {
        val calculator = SpeedCalculator(1f)
        calculator.add(0L, 10.0)

        // 61 s after the first sample, 10.0 is dropped, leaving 2.0 as the only sample.
        assertEquals(2.0, calculator.add(61_000L, 2.0), 1e-9)
    }

    @Test(expected = IllegalArgumentException::class)
    fun importanceOutOfRangeIsRefused() {
        // 1.5 is refused, while 0.5 and 1 are accepted in the other tests.
        SpeedCalculator(1.5f)
    }
}
