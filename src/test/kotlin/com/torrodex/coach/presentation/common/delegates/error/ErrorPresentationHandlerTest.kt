/*
 * Builds a real ErrorPresentationHandler around three fakes: a crash reporter that records
 * exceptions, a view model that records dialog descriptors, and trampoline schedulers. The
 * DCExceptions fed to it come from ErrorHandlingHelper with DataErrorClassifier, as the data layer
 * makes them. Trampoline scheduling runs the handler's work on the test thread, so both lists are
 * complete as soon as handle returns. Each test then checks those lists.
 */
package com.torrodex.coach.presentation.common.delegates.error

import androidx.test.core.app.ApplicationProvider
import com.torrodex.coach.data.error.DataErrorClassifier
import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.domain.error.strategy.DCErrorDescriptorFactory
import com.torrodex.coach.domain.error.strategy.DCException
import com.torrodex.coach.domain.error.strategy.ErrorCheckSource
import com.torrodex.coach.domain.error.strategy.ErrorFormatHelper
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.common.resources.UiL10n
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.IOException

/**
 * A failure of the data layer reaches the user as the presenter's error handler shows it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ErrorPresentationHandlerTest {

    /**
     * A release, non-developer, production configuration, shared by the handler and the
     * classifier.
     */
    private val config = BuildConfiguration(
        BuildConfiguration.Type(isDebug = false, isDeveloperMode = false, isDeveloperCrashInterceptEnabled = false),
        BuildConfiguration.Version("1.0", 1),
        BuildConfiguration.Flavor(BuildConfiguration.Flavor.Server.PROD, BuildConfiguration.Flavor.Region.WORLD),
        BuildConfiguration.Device("maker", "model", "15", 35),
        "app", "app", { "1.0" })

    /**
     * Only recordException records anything; the other crash-report calls return the fake and keep
     * nothing.
     */
    private val reported = mutableListOf<Throwable>()
    private val crashReporter = object : CrashReportGatewayApi {
        override fun enableCrashReport(enabled: Boolean) = Unit
        override fun setUserId(userId: String) = this
        override fun log(message: String) = this
        override fun logError(message: String, error: Throwable?) = this
        override fun recordException(error: Throwable) = apply { reported += error }
    }
    /**
     * Every dialog descriptor the handler provides is kept here, in order.
     */
    private val dialogs = mutableListOf<DialogDescriptor>()
    private val viewModel = object : ErrorDialogViewModel {
        override fun provideErrorDialog(dialog: DialogDescriptor) { dialogs += dialog }
        override fun applyErrorDialogViewBindings(view: ErrorDialogView) = Unit
    }
    /**
     * The same trampoline fills all five slots of the wrapper, so no step of the handler runs on
     * another thread.
     */
    private val trampoline = Schedulers.trampoline()
    /**
     * UiL10n is initialised with the test application before the handler gets it, and init binds
     * the recording view model.
     */
    private val handler = ErrorPresentationHandler(
        UiL10n.apply { init(ApplicationProvider.getApplicationContext()) },
        crashReporter,
        SchedulersWrapper(trampoline, trampoline, trampoline, trampoline, trampoline),
        config
    ).apply { init(viewModel) }

    private val helper = ErrorHandlingHelper("SyncRepository", DataErrorClassifier(DCErrorDescriptorFactory(ErrorFormatHelper()), config))

    /**
     * resumeSingle turns the error into a failing Single; test() subscribes, single() needs
     * exactly one error, and the cast fails the test unless that error is a DCException.
     */
    private fun classified(error: Throwable) = helper.resumeSingle<Unit>(error, "sync()").test().errors().single() as DCException

    @Test
    fun lostNetworkShowsTheCheckNetworkDialogModalWhenAsked() {
        // treatAnyAsModal is set through the handler's configuration lambda, which is what makes
        // the dialog modal at the later assertion.
        handler.handle(classified(IOException("connection reset")), "sync") { it.treatAnyAsModal = true }

        // single() requires exactly one dialog, and the cast requires it to be the check dialog.
        val dialog = dialogs.single() as ErrorCheck
        assertEquals(ErrorCheckSource.NETWORK, dialog.source)
        assertEquals("General errors check network title", dialog.title)
        assertTrue(dialog.modal)
        // A network error shows its dialog and is not sent to the crash reporter.
        assertTrue(reported.isEmpty())
    }

    @Test
    fun errorsNoReactionTakesAreReportedAndShowNothing() {
        var retried: Any? = null
        // The retry made with the value 2 has an onRetry handler, which receives that 2.
        handler.handle(helper.retry(IOException(), 2, "select"), "select") { it.onRetry = { data -> retried = data } }
        // Same retry with 3, but with no configuration, so no onRetry exists to take it.
        handler.handle(helper.retry(IOException(), 3, "select"), "select", null)
        handler.handle(IllegalStateException("not classified"), "load", null)

        // Only the first call reached onRetry, and it passed the value 2.
        assertEquals(2, retried)
        // Two of the three calls end in the crash reporter, and none of them shows a dialog.
        assertEquals(2, reported.size)
        assertTrue(dialogs.isEmpty())
    }
}
