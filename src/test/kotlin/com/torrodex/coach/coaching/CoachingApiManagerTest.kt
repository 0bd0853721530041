/*
 * Exercises the manager against local servers in the PREPROD environment, with empty strings for
 * its other two arguments. The first test checks goal order, program lookups by goal and by id
 * list, and that an unknown program ends in DCMNotFoundException. The second posts a review, finds
 * it by user and resource, checks the average, deletes it and sees the resource's list empty.
 */
package com.torrodex.coach.coaching

import android.app.Application
import com.torrodex.coach.coaching.filter.SortOrder
import com.torrodex.coach.coaching.output.review.ReviewPost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import servers.LocalServers

/** The coaching content SDK's entry point against the local servers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoachingApiManagerTest {

    private lateinit var manager: CoachingApiManager

    @Before
    fun setUp() {
        LocalServers.start()
        manager = CoachingApiManager(CoachingApiManager.Environment.PREPROD, "", "")
    }

    @Test
    fun goalsComeInTheAskedOrderAndAnUnknownProgramIsNotFound() {
        assertEquals(listOf(11, 10), manager.getProgramGoals(1, "en", 0, SortOrder.DESC).blockingGet().map { it.id })
        assertEquals(listOf("P-START-RUN"), manager.getProgramsOfGoal(1, 10, "en", 1, 10, 0).blockingGet().programs.map { it.modelId })
        assertEquals(listOf("P-FIT-4W"), manager.getProgramsLight(listOf("P-FIT-4W"), "en").blockingGet().programs.map { it.modelId })

        // test().await() waits for termination without throwing, so the error is read from the
        // observer.
        val error = manager.getProgram("P-NONE", "en", 0).test().await().errors().single()
        assertTrue(error.toString(), error is DCMNotFoundException)
    }

    @Test
    fun aPostedReviewIsFoundForItsResourceWithItsMarkInTheStatistics() {
        val post = ReviewPost.Builder().firstName("Alex").lastName("Martin").email("alex.martin@mail.example").ldId("user-7")
            .resourceId("SS-HIIT-20").mark(3).comment("Hard").language("EN").brand(2).build()
        val token = manager.postReview(post, 0).blockingGet().token

        assertEquals(listOf(token), manager.getUserReviewsOfResource("user-7", "SS-HIIT-20", "en", betaMode = 0).blockingGet().reviews.map { it.token })
        // The posted mark of 3 is the resource's only review, so the average is 3.0.
        assertEquals(3.0, manager.getReviewStats("SS-HIIT-20", betaMode = 0).blockingGet().single().getReviewsAvg, 0.001)

        // blockingAwait waits for the delete to complete, so the read that follows no longer sees
        // the review.
        manager.deleteReview(token, 0).blockingAwait()
        assertTrue(manager.getReviewsOfResource("SS-HIIT-20", "en", betaMode = 0).blockingGet().reviews.isEmpty())
    }
}
