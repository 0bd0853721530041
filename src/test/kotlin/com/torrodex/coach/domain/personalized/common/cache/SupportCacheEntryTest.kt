package com.torrodex.coach.domain.personalized.common.cache

import com.torrodex.coach.domain.entities.personalized.DC24CacheEntry
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.personalized.common.storage.RuntimeStorage
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.SingleSubject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The load a cache entry runs for its first subscriber, and what later subscribers get. */
@RunWith(RobolectricTestRunner::class)
class SupportCacheEntryTest {

    /**
     * A subscriber that goes away while the entry loads (as a dashboard source restarts) cancels the load:
     * the next subscriber loads again and gets the data.
     */
    @Test
    fun loadCancelledByItsSubscriberIsStartedAgain() {
        val now = Schedulers.trampoline()
        val loads = mutableListOf<SingleSubject<List<Int>>>()
        val entry = object : SupportCacheEntry<List<Int>>(DC24CacheEntry.USER_PROFILE,
            RuntimeStorage.storageOfSubject(DC24CacheEntry.USER_PROFILE, emptyList()), SchedulersWrapper(now, now, now, now, now), null) {
            override fun collectData(): Single<List<Int>> = SingleSubject.create<List<Int>>().also { loads += it }
        }
        entry.observeCurrent().subscribe().dispose()
        val next = entry.observeCurrent().map { it.result }.test()
        loads.last().onSuccess(listOf(77))
        assertEquals(2, loads.size)
        next.assertValue(listOf(77))
    }
}
