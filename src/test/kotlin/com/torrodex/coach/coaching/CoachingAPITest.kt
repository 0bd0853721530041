/*
 * Builds a Retrofit client for the coaching API against local servers that are started before each
 * test. Jackson uses the SDK's own object mapper, and the RxJava 2 adapter lets calls be awaited
 * with blockingGet. One test walks the catalogue from brands to a goal's programs to a single
 * program; the other posts a review and reads it back with its average.
 */
package com.torrodex.coach.coaching

import android.app.Application
import com.torrodex.coach.coaching.output.review.ReviewPost
import com.torrodex.coach.coaching.output.review.ReviewToPostSerializer
import com.torrodex.coach.coaching.transformer.CoachingObjectMapper
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import servers.LocalServers

/** The coaching content API ("DCM") against the local servers, read with the SDK's own mapper. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoachingAPITest {

    private val mapper = CoachingObjectMapper()
    private lateinit var api: CoachingAPI

    @Before
    fun setUp() {
        LocalServers.start()
        // The base URL comes from the system property named by LocalServers.SETTING, read after
        // start(). Retrofit needs the trailing slash to resolve relative paths.
        api = Retrofit.Builder()
            .baseUrl(System.getProperty(LocalServers.SETTING) + "/dcm/v1.8/")
            .addConverterFactory(JacksonConverterFactory.create(mapper))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(CoachingAPI::class.java)
    }

    @Test
    fun catalogueGivesBrandsThenAGoalsProgramsThenTheProgram() {
        val brands = api.getBrands("en", 0).blockingGet().brands
        assertEquals(listOf("Running", "Fitness"), brands.map { it.name })

        val programs = api.getPrograms(brandId = brands[0].dcmId, goalId = 10, language = "en", page = 1, limit = 10, isBetaModeEnabled = 0)
            .blockingGet().getPrograms()
        assertEquals(listOf("P-START-RUN"), programs.map { it.modelId })

        val program = api.getProgram(programs[0].modelId, "en", 0).blockingGet().program
        assertEquals(3, program.weeks)
        assertEquals(6, program.sessions.size)
    }

    @Test
    fun aPostedReviewIsReadBackWithItsStatistics() {
        val post = ReviewPost("Alex", "Martin", "alex.martin@mail.example", "user-1", "SS-EASY-30", 4, "Nice pace", "en", ReviewPost.BrandPreview(1))
        // The request body is serialized with the same mapper the converter uses. The token from
        // the response identifies the review when it is read back.
        val token = api.postReview(ReviewToPostSerializer.createRequestBody(post, mapper), "en", 0).blockingGet().updatedReview!!.token

        val read = api.getReviews(resourceId = "SS-EASY-30", language = "en", isBetaModeEnabled = 0).blockingGet()
        assertEquals(token, read.getReviews()!!.single()!!.token)
        assertEquals(4.0, read.statistics.single().getReviewsAvg, 0.001)
    }
}
