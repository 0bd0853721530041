/*
 * Tests two interactors, each fed by fake gateways built as reflection proxies that answer by
 * method name. ActivityLapsInteractor cuts an activity's measures into laps, either by distance or
 * by recorded LAP markers. HistoryUpdateInteractor moves a program history entry from a local
 * activity id to a server id: it removes the old entry, then stores a copy. Both share one
 * classifier.
 */
package com.torrodex.coach.domain.interactors

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.boundaries.SingleActivityProvider
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.entities.coaching.history.ProgramActivityHistoryItem
import com.torrodex.coach.domain.entities.simple.SimpleActivity
import com.torrodex.coach.domain.entities.simple.SimpleMeasureBundle
import com.torrodex.coach.domain.error.classifier.BaseErrorClassifier
import com.torrodex.coach.domain.error.strategy.DCErrorDescriptorFactory
import com.torrodex.coach.domain.error.strategy.ErrorFormatHelper
import com.torrodex.coach.domain.gateways.CoachingHistoryGatewayApi
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.util.NoSuchElementException

// Robolectric: Metric's lookups and the slf4j backend need Android.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ActivityLapsAndHistoryTest {

    /**
     * One classifier is shared by every interactor built in these tests.
     */
    private val classifier = BaseErrorClassifier(DCErrorDescriptorFactory(ErrorFormatHelper()))

    /** An implementation of the interface answering only the calls the handler knows. */
    private inline fun <reified T> fake(crossinline handler: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            handler(method.name, args ?: emptyArray())
        } as T

    /**
     * Each measure's timestamp is its duration in milliseconds. For example, measure(200, 800, lap
     * = true) gives 200000 with DURATION 200, DISTANCE 800 and LAP 1, while other measures have no
     * LAP entry.
     */
    private fun measure(duration: Int, distance: Int, lap: Boolean = false) = SimpleMeasureBundle(
        duration * 1000L,
        mapOf<Short, Number>(Metric.DURATION.id to duration, Metric.DISTANCE.id to distance) +
            (if (lap) mapOf<Short, Number>(Metric.LAP.id to 1) else emptyMap())
    )

    @Test
    fun lapsAreCutAtEachKilometreOrAtTheRecordedMarkers() {
        val activity = SimpleActivity()
        // Distances 0, 300, 800, 1200, 1500 and 2100 at durations 0 to 500, with one LAP marker at
        // duration 200.
        activity.measuresList = listOf(
            measure(0, 0), measure(100, 300), measure(200, 800, lap = true),
            measure(300, 1200), measure(400, 1500), measure(500, 2100)
        )
        // Any call other than observeActivity throws, so an unexpected use of the provider fails
        // the test.
        val provider = fake<SingleActivityProvider> { name, _ ->
            if (name == "observeActivity") Flowable.just<DCActivity>(activity) else throw UnsupportedOperationException(name)
        }
        // With 1000, the first measure at or past 1000 (distance 1200, duration 300) closes lap 1,
        // and the rest up to 2100 forms lap 2.
        val laps = ActivityLapsInteractor(PrimitiveWrapper(1000), provider, classifier)
        // test() keeps every emission, so values().last() is the latest lap list after each
        // change.
        val observer = laps.observeLaps("a1").test()

        // The measure that crosses a kilometre closes its lap and opens the next one.
        val byDistance = observer.values().last()
        assertEquals(listOf(1, 2), byDistance.map { it.order })
        // Lap 2 runs from duration 300 to 500 and from distance 1200 to 2100, giving 200 and 900.
        assertEquals(listOf(300, 200), byDistance.map { it.duration })
        assertEquals(listOf(1200, 900), byDistance.map { it.distance })
        assertEquals(0 to 300, byDistance[0].durationRange.let { it.first to it.second })

        // After this call the laps follow the markers: the LAP at 200/800 closes lap 1 (200, 800),
        // and the rest to 500/2100 gives lap 2 (300, 1300).
        laps.notifyLapsRangeChanged(0)
        val byMarker = observer.values().last()
        assertEquals(listOf(200, 300), byMarker.map { it.duration })
        assertEquals(listOf(800, 1300), byMarker.map { it.distance })
    }

    @Test
    fun aSynchronizedActivityKeepsItsProgramHistoryUnderTheServerId() {
        // Records the gateway's writes in call order, so the assertion checks that removal comes
        // before storing.
        val stored = mutableListOf<Any>()
        val item = ProgramActivityHistoryItem("p1", "s1", DateTime(0L), 1.0, "local-1")
        // The simple-session and personalized lookups find nothing, so only the program lookup
        // returns an entry; remove and store run their actions on subscription.
        val history = fake<CoachingHistoryGatewayApi> { name, args ->
            when (name) {
                "getSimpleSessionActivityHistoryById", "getPersonalizedActivityHistoryById" ->
                    Single.error<Any>(NoSuchElementException())
                "getProgramActivityHistoryById" -> Single.just(item)
                "removeProgramActivityHistoryForActivity" -> Completable.fromAction { stored += "removed ${args[0]}" }
                "storeProgramActivity" -> Completable.fromAction { stored += args[0]!! }
                else -> throw UnsupportedOperationException(name)
            }
        }
        // Trampoline runs every stage on the test thread, so assertComplete sees the finished
        // chain without waiting.
        val now = Schedulers.trampoline()
        val interactor = HistoryUpdateInteractor(history, SchedulersWrapper(now, now, now, now, now), classifier)

        interactor.update("local-1", "std-9").test().assertComplete()

        // The stored entry equals the old one except for activityId, which is now the server id.
        assertEquals(listOf("removed local-1", item.copy(activityId = "std-9")), stored)
        // No entry anywhere: the caller is told.
        val none = fake<CoachingHistoryGatewayApi> { _, _ -> Single.error<Any>(NoSuchElementException()) }
        // When every lookup fails with NoSuchElementException, update ends in an error instead of
        // completing.
        HistoryUpdateInteractor(none, SchedulersWrapper(now, now, now, now, now), classifier)
            .update("x", "y").test().assertError(Throwable::class.java)
    }
}
