/*
 * The decisions helper runs ActivityAutoPauseProcessor over a fixed list of speeds and returns
 * every pause decision it emits. The autopause setting is an object fixed to the given value, and
 * processing runs on the trampoline scheduler. Decisions are collected before start, because start
 * pushes every measure through during the call.
 */
package com.torrodex.coach.domain.activity.processing.facade

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.boundaries.AutopauseStateProvider
import com.torrodex.coach.domain.entities.DCMeasure
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Autopause: each five speeds (m/s) averaged below 1.6 km/h pause the session, when the setting is on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ActivityAutoPauseProcessorTest {

    private fun decisions(enabled: Boolean, vararg speeds: Double): List<Boolean> {
        val setting = object : AutopauseStateProvider {
            override fun isAutopauseEnabled() = enabled
            override fun setAutopauseEnabled(autopause: Boolean) = Unit
            override fun observeAutopause(): Flowable<Boolean> = Flowable.just(enabled)
        }
        // With the trampoline scheduler, the whole speed list has been processed by the time start
        // returns.
        val processor = ActivityAutoPauseProcessor(setting, Schedulers.trampoline())
        // The subscription comes before start, or the decisions emitted during start would be
        // missed.
        val decisions = processor.autopauseActiveSource.test()
        processor.start(Flowable.fromArray(*speeds.toTypedArray()).map { DCMeasure(it, 0L, Metric.SPEED_CURRENT) })
        return decisions.values()
    }

    @Test
    fun slowWindowsPauseAndFastOnesResume() {
        // Windows of five: a stop (average 0.2), then a walk (average 1.2).
        assertEquals(listOf(true, false), decisions(true, 0.0, 0.0, 0.0, 0.5, 0.5, 1.0, 1.2, 1.2, 1.2, 1.4))
    }

    @Test
    fun nothingIsDecidedWithTheSettingOff() {
        // With the setting off, five standing speeds still give no decision at all.
        assertEquals(emptyList<Boolean>(), decisions(false, 0.0, 0.0, 0.0, 0.0, 0.0))
    }
}
