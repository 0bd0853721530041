/*
 * Builds a classifier from a descriptor factory and a non-debug PROD build configuration. It then
 * checks which strategy and source the classifier assigns to SDK exceptions and to plain HTTP and
 * network errors. Each case wraps the error with a repository name and call, and keeps only the
 * resulting strategy and data.
 */
package com.torrodex.coach.data.error

import com.torrodex.coach.coaching.DCMAuthenticationException
import com.torrodex.coach.data.mandrill.sdk.model.MandrillServerUnreachableException
import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.domain.error.strategy.DCErrorDescriptorFactory
import com.torrodex.coach.domain.error.strategy.ErrorAccessSource
import com.torrodex.coach.domain.error.strategy.ErrorCheckSource
import com.torrodex.coach.domain.error.strategy.ErrorFormatHelper
import com.torrodex.coach.domain.error.strategy.ErrorInfoSource
import com.torrodex.coach.domain.error.strategy.ErrorStrategy
import com.torrodex.coach.sportstrackingdata.StdException
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response
import java.net.SocketTimeoutException

// Robolectric: the slf4j backend (logback-android) needs Android.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DataErrorClassifierTest {

    private val classifier = DataErrorClassifier(
        DCErrorDescriptorFactory(ErrorFormatHelper()),
        BuildConfiguration(
            BuildConfiguration.Type(isDebug = false, isDeveloperMode = false, isDeveloperCrashInterceptEnabled = false),
            BuildConfiguration.Version("1.0", 1),
            BuildConfiguration.Flavor(BuildConfiguration.Flavor.Server.PROD, BuildConfiguration.Flavor.Region.values().first()),
            BuildConfiguration.Device("maker", "model", "15", 35),
            "app", "app", { "1.0" })
    )

    /**
     * An HTTP error with the given code and an empty body, as Retrofit's HttpException.
     */
    private fun http(code: Int) = HttpException(Response.error<Any>(code, "".toResponseBody()))

    @Test
    fun eachSdkErrorAndEachPlainErrorGetsItsStrategy() {
        // Pairs the strategy with its data so that each case compares both in one assertEquals.
        fun classify(error: Throwable) = classifier.wrap("Repo", "load()", error).let { it.strategy to it.data }

        // A 401 wrapped in the SDK's authentication exception becomes an access problem without
        // rights.
        assertEquals(ErrorStrategy.ACCESS to ErrorAccessSource.NO_RIGHTS, classify(DCMAuthenticationException(http(401))))
        assertEquals(ErrorStrategy.CHECK to ErrorCheckSource.NETWORK, classify(MandrillServerUnreachableException(SocketTimeoutException())))
        assertEquals(ErrorStrategy.ACCESS to ErrorAccessSource.TOKEN_EXPIRED, classify(StdException.AccessTokenRetrievalException()))
        // Unwrapped HTTP errors map by code: 404 to resource not found and 409 to invalid
        // arguments.
        assertEquals(ErrorStrategy.INFO to ErrorInfoSource.RESOURCE_NOT_FOUND, classify(http(404)))
        assertEquals(ErrorStrategy.INFO to ErrorInfoSource.INVALID_ARGUMENTS, classify(http(409)))
        // A socket timeout gets the same network check whether it arrives raw or wrapped in the
        // server-unreachable exception.
        assertEquals(ErrorStrategy.CHECK to ErrorCheckSource.NETWORK, classify(SocketTimeoutException()))
        // An unrelated IllegalStateException is reported as not handled.
        assertFalse(classifier.canHandle(IllegalStateException()))
    }
}
