package com.torrodex.coach.presentation

import io.reactivex.Completable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException

/**
 * The start's Rx error handler: an error that an Rx chain has nobody to hand to (no error callback) is logged
 * and reported by the app, and no longer reaches the thread's uncaught handler, where it ends the process.
 */
@RunWith(RobolectricTestRunner::class)
class DCApplicationTest {

    @Test
    fun rxErrorsWithNoSubscriberDoNotCrash() {
        val uncaught = mutableListOf<Throwable>()
        Thread.currentThread().uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, error -> uncaught += error }

        Completable.error(IOException("offline")).subscribe()

        assertEquals(emptyList<Throwable>(), uncaught)
    }
}
