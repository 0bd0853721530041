/*
 * Turns a presenter's errors into one reaction. handle logs the error, lets the caller fill an
 * ErrorReactions, then picks the reaction by the error's type and strategy; unexpected reports
 * errors that were not expected at all. Dialogs are built by describe and pushed into a subject
 * that init connects, throttled, to the view model's provideErrorDialog on the main scheduler.
 * init should come before handle, and stop after it. A missing init is reported as unhandled, and
 * a dialog emitted with no subscription is lost. Unhandled errors crash the app in developer mode
 * and go to the crash reporter otherwise.
 */
package com.torrodex.coach.presentation.common.delegates.error

import androidx.annotation.StringRes
import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.domain.error.strategy.DCException
import com.torrodex.coach.domain.error.strategy.ErrorAccessSource
import com.torrodex.coach.domain.error.strategy.ErrorCheckSource
import com.torrodex.coach.domain.error.strategy.ErrorInfoSource
import com.torrodex.coach.domain.error.strategy.ErrorStrategy
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.resources.L10n
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.concurrent.TimeUnit

/**
 * The error handling of one presenter. A classified error ([DCException]) is shown as its strategy
 * says: a dialog for CHECK, INFO and ACCESS, a retry through the caller for RETRY, a log line for
 * SKIP; FATAL errors and errors that were never classified are reported as unhandled, and crash
 * into the crash screen in developer mode. The caller can take over with [ErrorReactions].
 * Dialogs go to the view model given to [init].
 */
class ErrorPresentationHandler(
    private val l10n: L10n,
    private val crashReporter: CrashReportGatewayApi,
    private val schedulers: SchedulersWrapper,
    private val config: BuildConfiguration
) : ErrorPresentationHandlerApi {

    /**
     * Every dialog passes through this subject, so the throttle and the switch to the main thread
     * apply to all of them; it replays nothing, so a dialog emitted before init or after stop is
     * dropped.
     */
    private val dialogSubject = PublishSubject.create<DialogDescriptor>()
    /**
     * The subscription made by init, kept so that a second init or stop can end it.
     */
    private var disposable: Disposable? = null
    /**
     * Set by init and never cleared; handle and stop read it only to report a missing init.
     */
    private var initialized = false
    /**
     * Replaced by the presenter's logger in init, so warnings are written to that logger.
     */
    private var log: Logger = LOGGER

    /**
     * Starts handing the dialogs to [viewModel]; [log] is the presenter's logger.
     */
    fun init(viewModel: ErrorDialogViewModel, log: Logger = LOGGER) {
        initialized = true
        this.log = log
        // Disposing first keeps a repeated init from delivering each dialog twice.
        disposable?.dispose()
        // throttleFirst lets the first dialog of each 50 ms window through and drops the rest:
        // errors at 0, 30 and 60 ms show only the dialogs of 0 and 60 ms. LATEST keeps only the
        // newest waiting dialog if the view model falls behind.
        disposable = dialogSubject.toFlowable(BackpressureStrategy.LATEST)
            .throttleFirst(DIALOG_THROTTLE_MS, TimeUnit.MILLISECONDS, schedulers.computation)
            .observeOn(schedulers.main)
            .subscribe(viewModel::provideErrorDialog) { unexpected(it, "ErrorPresentationHandler stopped") }
    }

    fun stop() {
        // A missing init is reported, but the disposal below still runs.
        if (!initialized) reportUnhandled(IllegalStateException("ErrorPresentationHandler stopped without init()"))
        disposable?.dispose()
        disposable = null
    }

    override fun handle(error: Throwable, message: String, prepareHandler: ((ErrorReactions) -> Unit)?) {
        log.warn("$message failed. Catch ${error.javaClass.simpleName}: ${error.message}")
        // Handling goes on without init, but a dialog it emits has no subscriber yet.
        if (!initialized) reportUnhandled(IllegalStateException("ErrorPresentationHandler not initialized", error))
        val reactions = ErrorReactions()
        // The caller fills the reactions before any branch runs, so every branch below reads the
        // same settings.
        prepareHandler?.invoke(reactions)

        // An error that was never classified is reported even when onAny is set; onAny then runs
        // as well.
        if (error !is DCException) {
            reportUnhandled(IllegalStateException("${error.javaClass.simpleName} isn't a DCException", error))
            reactions.onAny?.invoke()
            return
        }
        // For a classified error, onAny replaces every strategy, FATAL included, so nothing is
        // reported or shown.
        reactions.onAny?.let {
            it.invoke()
            return
        }
        when (error.strategy) {
            ErrorStrategy.FATAL -> reportUnhandled(error)
            ErrorStrategy.SKIP -> log.warn("$error skipped. Are you sure it was handled in other place?")
            // invoke returns Unit, never null, so the report after ?: runs only when no onRetry
            // was set.
            ErrorStrategy.RETRY -> reactions.onRetry?.invoke(error.data)
                ?: reportUnhandled(IllegalArgumentException("No handler found for Retry DCException", error))
            ErrorStrategy.CHECK, ErrorStrategy.INFO, ErrorStrategy.ACCESS -> {
                // A network check error is still shown, but it is also logged to the crash
                // reporter.
                if (error.data == ErrorCheckSource.NETWORK) {
                    crashReporter.logError("Do you check Internet connection before making a network call?", error)
                }
                // onOther takes over completely, so treatAnyAsModal matters only when the dialog
                // is shown.
                val onOther = reactions.onOther
                if (onOther != null) {
                    onOther.invoke(error.data)
                } else {
                    showDialog(describe(error), reactions.treatAnyAsModal)
                }
            }
        }
    }

    /**
     * Used where no failure is expected, such as the dialog stream in init; the error is always
     * reported and never shown.
     */
    override fun unexpected(error: Throwable, message: String) {
        log.warn("Catch unexpected ${error.javaClass.simpleName}: $message failed.", error)
        reportUnhandled(IllegalStateException("No errors were expected: $message", error))
    }

    /**
     * The dialog of a CHECK, INFO or ACCESS error, told by its data.
     */
    internal fun describe(error: DCException): DialogDescriptor {
        // The exception's own message, which replaces the localized description in debug builds
        // only.
        val cause = error.descriptor.message
        // Each source picks a title and description pair. CHECK sources also carry their source
        // into the dialog, and both ACCESS sources give a modal dialog. Any other data gets the
        // unknown-error texts.
        return when (val data = error.data) {
            ErrorCheckSource.NETWORK -> check(R.string.Android_General_errors_Check_network_title, R.string.Android_General_errors_Check_network_description, cause, ErrorCheckSource.NETWORK)
            ErrorCheckSource.GEOLOCATION -> check(R.string.Android_General_errors_Check_location_title, R.string.Android_General_errors_Check_location_description, cause, ErrorCheckSource.GEOLOCATION)
            ErrorCheckSource.BLUETOOTH -> check(R.string.Android_General_errors_Check_bluetooth_title, R.string.Android_General_errors_Check_bluetooth_description, cause, ErrorCheckSource.BLUETOOTH)
            ErrorCheckSource.PERMISSION -> check(R.string.Android_General_errors_Check_permission_title, R.string.Android_General_errors_Check_permission_description, cause, ErrorCheckSource.PERMISSION)
            ErrorInfoSource.SERVER_UNAVAILABLE -> info(R.string.Android_General_errors_Info_unavailable_title, R.string.Android_General_errors_Info_unavailable_description, cause)
            ErrorInfoSource.INVALID_ARGUMENTS -> info(R.string.Android_General_errors_Info_invalid_arguments_title, R.string.Android_General_errors_Info_invalid_arguments_description, cause)
            ErrorInfoSource.RESOURCE_NOT_FOUND -> info(R.string.Android_General_errors_Info_not_found_title, R.string.Android_General_errors_Info_not_found_description, cause)
            ErrorInfoSource.DATA_CORRUPTED -> info(R.string.Android_General_errors_Info_corrupted_title, R.string.Android_General_errors_Info_corrupted_description, cause)
            ErrorInfoSource.BROWSER_NOT_FOUND -> info(R.string.Browser_Dialog_Title, R.string.Browser_Dialog_Description, cause)
            ErrorAccessSource.TOKEN_EXPIRED -> info(R.string.Android_General_errors_Access_token_title, R.string.Android_General_errors_Access_token_description, cause, true)
            ErrorAccessSource.NO_RIGHTS -> info(R.string.Android_General_errors_Access_rights_title, R.string.Android_General_errors_Access_rights_description, cause, true)
            else -> info(R.string.Android_General_errors_Info_unknown_title, R.string.Android_General_errors_Info_unknown_description, cause)
        }
    }

    private fun check(@StringRes title: Int, @StringRes description: Int, cause: String, source: ErrorCheckSource) =
        ErrorCheck(l10n.resolveRawString(title), resolveMessage(description, cause), source)

    private fun info(@StringRes title: Int, @StringRes description: Int, cause: String, modal: Boolean = false) =
        ErrorInfo(l10n.resolveRawString(title), resolveMessage(description, cause), modal)

    /**
     * Debug builds show what went wrong in place of the text for the user.
     */
    private fun resolveMessage(@StringRes id: Int, cause: String): String =
        if (config.type.isDebug) cause else l10n.resolveRawString(id)

    private fun showDialog(descriptor: DialogDescriptor, modal: Boolean) {
        // The flag is only ever raised here, so a dialog that describe made modal stays modal when
        // treatAnyAsModal is false.
        if (modal) descriptor.modal = true
        dialogSubject.onNext(descriptor)
    }

    /**
     * In developer mode the error goes to the default handler (the crash screen); otherwise it is
     * recorded for the crash report.
     */
    private fun reportUnhandled(error: Throwable) {
        // In developer mode the wrapped error goes straight to the thread's uncaught exception
        // handler; if the thread has no handler, nothing happens.
        if (config.type.isDeveloperMode) {
            val thread = Thread.currentThread()
            thread.uncaughtExceptionHandler?.uncaughtException(thread, IllegalStateException("Intentional (developer mode) crash", error))
        } else {
            var root = error
            // Walks the cause chain to its innermost exception, stopping at one that is its own
            // cause. The log line names that root type, while the whole error is recorded.
            while (root.cause != null && root.cause !== root) root = root.cause!!
            crashReporter.log("Unhandled error ${root.javaClass.simpleName} detected").recordException(error)
        }
    }

    companion object {
        private val LOGGER: Logger = LoggerFactory.getLogger("ErrorPresentationHandler")
        /**
         * The length of the throttle window used in init.
         */
        private const val DIALOG_THROTTLE_MS = 50L
    }
}
