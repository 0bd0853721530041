/*
 * Tests how ErrorHandlingHelper, with a BaseErrorClassifier over DCErrorDescriptorFactory, turns
 * throwables into DCException. The cases are an unclassified error that is resumed, an error
 * already classified that is resumed again, and check and retry errors built directly with their
 * data.
 */
package com.torrodex.coach.domain.error.strategy

import com.torrodex.coach.domain.error.classifier.BaseErrorClassifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.IOException

// Robolectric: the slf4j backend (logback-android) needs Android.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ErrorStrategyTest {

    private val factory = DCErrorDescriptorFactory(ErrorFormatHelper())
    /**
     * "Repo" is the place prefix, as the message start "at Repo.load(3)." below shows.
     */
    private val helper = ErrorHandlingHelper("Repo", BaseErrorClassifier(factory))

    @Test
    fun unclassifiedErrorResumesAsFatalWithTheFormattedPlace() {
        // The format "load(%d)" with argument 3 becomes load(3) in the message, and single() fails
        // unless exactly one error was emitted.
        val error = helper.resumeSingle<Int>(IOException("reset"), "load(%d)", 3).test().errors().single() as DCException

        assertEquals(ErrorStrategy.FATAL, error.strategy)
        assertTrue(error.message!!.startsWith("at Repo.load(3).\n\nCause of exceptions:\n- IOException"))
    }

    @Test
    fun alreadyClassifiedErrorKeepsItsStrategyAndData() {
        // info() wraps the IOException with strategy INFO and keeps RESOURCE_NOT_FOUND as the
        // error's data.
        val info = helper.info(IOException(), ErrorInfoSource.RESOURCE_NOT_FOUND, "find")

        val resumed = helper.resumeCompletable(info, "outer()").test().errors().single() as DCException

        // assertSame, not assertEquals: resuming an already classified error passes its descriptor
        // through rather than rebuilding it.
        assertSame(info.descriptor, resumed.descriptor)
        assertEquals(ErrorStrategy.INFO, resumed.strategy)
        assertEquals(ErrorInfoSource.RESOURCE_NOT_FOUND, resumed.data)
    }

    @Test
    fun checkAndRetryCarryTheirSourceAsData() {
        assertEquals(ErrorCheckSource.NETWORK, helper.check(IOException(), ErrorCheckSource.NETWORK, "sync").data)
        val retry = helper.retry(IOException(), 4, "select")
        assertEquals(ErrorStrategy.RETRY, retry.strategy)
        assertEquals(4, retry.data)
    }
}
