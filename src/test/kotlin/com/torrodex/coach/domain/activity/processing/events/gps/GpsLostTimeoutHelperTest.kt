/*
 * Tests GpsLostTimeoutHelper(5, 10): LOCATIONS_LOST comes 5 s after the start, and SEARCHING 10 s
 * after that. A second start during the search delay continues the running countdown, and stop
 * cancels it. RxJavaPlugins routes the computation scheduler to a TestScheduler, so the helper's
 * delays, taken on that scheduler, move only when the test advances time.
 */
package com.torrodex.coach.domain.activity.processing.events.gps

import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import java.util.concurrent.TimeUnit

class GpsLostTimeoutHelperTest {

    private val time = TestScheduler()

    @Before
    fun useTestTime() {
        // The handler is installed before any helper subscribes, so its timers are taken from the
        // test scheduler.
        RxJavaPlugins.setComputationSchedulerHandler { time }
    }

    @After
    fun reset() {
        // Resetting the plugins keeps the test scheduler out of the other test classes.
        RxJavaPlugins.reset()
    }

    @Test
    fun lostThenSearchingAfterEachDelay() {
        val events = GpsLostTimeoutHelper(5, 10).startOrContinue().test()

        // At 4 s nothing has fired, at 5 s the loss fires, and at 15 s the search follows.
        time.advanceTimeBy(4, TimeUnit.SECONDS)
        assertEquals(emptyList<GpsSensorEvent>(), events.values())
        time.advanceTimeBy(1, TimeUnit.SECONDS)
        assertEquals(listOf(GpsSensorEvent.LOCATIONS_LOST), events.values())
        time.advanceTimeBy(10, TimeUnit.SECONDS)
        assertEquals(listOf(GpsSensorEvent.LOCATIONS_LOST, GpsSensorEvent.SEARCHING), events.values())
    }

    @Test
    fun secondLossDuringTheSearchDelayKeepsItsCountdown() {
        val helper = GpsLostTimeoutHelper(5, 10)
        helper.startOrContinue().test()
        // At 8 s the loss has fired, and the search is due at 15 s.
        time.advanceTimeBy(8, TimeUnit.SECONDS)

        // The new subscriber gets the loss at once, and the search after 7 more seconds (8 + 7 =
        // 15), not after a fresh 10 s.
        val again = helper.startOrContinue().test()
        assertEquals(listOf(GpsSensorEvent.LOCATIONS_LOST), again.values())
        time.advanceTimeBy(7, TimeUnit.SECONDS)
        assertEquals(listOf(GpsSensorEvent.LOCATIONS_LOST, GpsSensorEvent.SEARCHING), again.values())
    }

    @Test
    fun stopCancelsThePendingLoss() {
        val helper = GpsLostTimeoutHelper(5, 10)
        val events = helper.startOrContinue().test()

        // Stopping before the 5 s delay runs out means no event comes, even 20 s later.
        helper.stop()
        time.advanceTimeBy(20, TimeUnit.SECONDS)
        assertEquals(emptyList<GpsSensorEvent>(), events.values())
    }
}
