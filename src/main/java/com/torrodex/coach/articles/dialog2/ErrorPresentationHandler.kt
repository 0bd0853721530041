/*
 * Turns errors passed to handle into dialog descriptors or caller callbacks, and reports
 * unexpected errors to the crash reporter or, in dev builds, to the default handler. handle fills
 * an ErrorHandlingOptions from the caller's modifier and then branches on the ApiException's
 * ErrorStrategy. The handle*Error methods map the error detail to an ErrorInfoDialog or
 * ErrorCheckDialog, and showDialog pushes it into a PublishSubject. initialize must run first: it
 * marks the handler initialized, sets the logger and, if given a DialogCallback, subscribes that
 * callback to the subject on the main scheduler. dispose releases that subscription, and
 * attachPresenter fills default actions into a descriptor.
 */
package com.torrodex.coach.articles.dialog2

import androidx.annotation.StringRes
import com.torrodex.coach.articles.activity3.BuildConfiguration
import com.torrodex.coach.articles.errorreport.ApiException
import com.torrodex.coach.domain.error.strategy.ErrorStrategy
import com.torrodex.coach.domain.error.strategy.ErrorCheckSource
import com.torrodex.coach.domain.error.strategy.ErrorInfoSource
import com.torrodex.coach.articles.errorreport.ErrorContext
import com.torrodex.coach.articles.extensions.forwardToDefaultHandler
import com.torrodex.coach.articles.extensions.getRootCause
import com.torrodex.coach.articles.common.TextFormatter
import com.torrodex.coach.presentation.common.base.BasePresenter
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.support.lazyLogger
import com.geonaute.geonaute.R
import org.slf4j.Logger
import java.util.concurrent.TimeUnit

/**
 *
 * Implementation of [ErrorHandler] that supply with [DialogDescriptor] to show dialog in view
 */
class ErrorPresentationHandler(private val localizer: TextFormatter,
							   private val crashReporter: CrashReportGatewayApi,
							   private val schedulers: SchedulersWrapper,
							   private val config: BuildConfiguration) : ErrorHandler {
	/**
	 * Subscription created in initialize; it stays null when no DialogCallback was given, so
	 * dispose then has nothing to release.
	 */
	private var disposable: io.reactivex.disposables.Disposable? = null
	/**
	 * Set only by initialize and never reset; reportNotInitialized and reportDestroyedWithoutInit
	 * return early once it is true.
	 */
	private var initialized = false
	/**
	 * A PublishSubject keeps no history, so descriptors emitted before initialize subscribes a
	 * callback are never delivered.
	 */
	private val dialogSubject = io.reactivex.subjects.PublishSubject.create<DialogDescriptor>()
	/**
	 * Starts as the companion logger and is replaced by whatever logger is passed to initialize.
	 */
	private var logHandler = logger

	companion object {
		private val logger by lazyLogger("ErrorPresentationHandler")

		/**
		 * Attaches proper callback to show dialogs
		 * They will either retry action or go back
		 */
		fun attachPresenter(dialogDescriptor: DialogDescriptor, presenter: BasePresenter) {
			// Only actions the caller left null are filled, so actions set earlier are kept; any
			// other DialogDescriptor subtype passes through unchanged.
			when (dialogDescriptor) {
				is ErrorInfoDialog  -> {
					if (dialogDescriptor.action == null) {
						// The default action navigates back only for modal dialogs; a non-modal
						// info dialog just closes.
						dialogDescriptor.action = {
							if (dialogDescriptor.isModal) presenter.navigateBack()
						}
					}
				}
				is ErrorCheckDialog -> {
					// by default we retry action that throw check error
					if (dialogDescriptor.retryAction == null) {
						// The !! throws if a check dialog has no source; every ErrorCheckDialog
						// built in handleCheckError sets one. Example: a GEOLOCATION dialog gets
						// presenter.retryLocationCheck, while NETWORK navigates to the start page
						// instead of retrying.
						val checkRetryAction: () -> Unit = when (dialogDescriptor.source!!) {
							ErrorCheckSource.NETWORK     -> presenter::navigateToStartPage
							ErrorCheckSource.GEOLOCATION -> presenter::retryLocationCheck
							ErrorCheckSource.PERMISSION  -> presenter::retryPermissionCheck
							ErrorCheckSource.BLUETOOTH   -> presenter::retryBluetoothCheck
						}
						dialogDescriptor.retryAction = checkRetryAction
					}
					// As with info dialogs, dismissing goes back only when the dialog is modal.
					if (dialogDescriptor.dismissAction == null) {
						dialogDescriptor.dismissAction = {
							if (dialogDescriptor.isModal) presenter.navigateBack()
						}
					}
				}
			}
		}

	}

	/**
	 * Only reports the problem; handle keeps processing the error afterwards.
	 */
	private fun reportNotInitialized(error: Throwable) {
		if (initialized) return
		reportUnhandled(PresentationException("ErrorPresentationHandler not initialized and trying to handle error", error))
	}

	/**
	 * Runs from dispose, so a presenter torn down without ever calling initialize is reported.
	 */
	private fun reportDestroyedWithoutInit() {
		if (initialized) return
		reportUnhandled(PresentationException("detected ErrorPresentationHandler that wasn't initialized! Check last presenter.onPresenterDestroy(). Probably it's the case!"))
	}

	/**
	 * Dev builds crash on purpose through the default handler. Other builds unwrap one
	 * PresentationException level so the original error is recorded. Example: a
	 * PresentationException wrapping an IOException records the IOException and logs its root
	 * cause's class name.
	 */
	private fun reportUnhandled(error: Throwable) {
		if (config.type.isDevBuild()) {
			forwardToDefaultHandler(PresentationException("Intentional (dev build) crash", error))
		} else {
			var cause = if (error.cause != null && error is PresentationException) error.cause else error
			crashReporter.log("Unhandled error ${cause!!.getRootCause().javaClass.simpleName} detected")
				.recordException(cause)
		}
	}

	/**
	 * Handle access error and shows dialog to user
	 *
	 * @see ApiException
	 * @see ErrorContext
	 */
	private fun handleAccessError(error: ApiException, dialogModal: Boolean, showDialog: Boolean) {
		// A null detail is reported but not treated as fatal; the when below then falls to the
		// unknown-error dialog.
		if (error.detail == null) {
			reportUnhandled(NullPointerException("DCException(${error.action}) can't have null data. Please specify type"))
		}

		// With showDialog false no descriptor is built, so nothing reaches the subject.
		if (!showDialog) return
		val descriptor = when (error.detail) {
			is ErrorContext -> when (error.detail) {
				// Both access cases build info-only dialogs; only the message can come from the
				// exception.
				ErrorContext.TOKEN_EXPIRED -> ErrorInfoDialog(
					title = resolveMessage(R.string.Android_General_errors_Access_token_title, null),
					message = resolveMessage(R.string.Android_General_errors_Access_token_description, error.message),
					infoOnly = true)

				ErrorContext.NO_RIGHTS     -> ErrorInfoDialog(
					title = resolveMessage(R.string.Android_General_errors_Access_rights_title, null),
					message = resolveMessage(R.string.Android_General_errors_Access_rights_description, error.message),
					infoOnly = true)
			}
			else -> ErrorInfoDialog(
				title = resolveMessage(R.string.Android_General_errors_Info_unknown_title, null),
				message = resolveMessage(R.string.Android_General_errors_Info_unknown_description, error.message))
		}
		showDialog(descriptor, dialogModal)
		return
	}

	/**
	 * Handle check error
	 *
	 * @see ApiException
	 * @see ErrorCheckSource
	 */
	private fun handleCheckError(error: ApiException, dialogModal: Boolean, showDialog: Boolean) {
		// Unlike handleAccessError, a null detail is not reported here; it and any
		// non-ErrorCheckSource detail give a generic ErrorInfoDialog, not a check dialog.
		if (!showDialog) return
		val descriptor = when (error.detail) {
			is ErrorCheckSource -> when (error.detail) {
				ErrorCheckSource.NETWORK -> ErrorCheckDialog(
					title = resolveMessage(R.string.Android_General_errors_Check_network_title, null),
					message = resolveMessage(R.string.Android_General_errors_Check_network_description, error.message),
					source = ErrorCheckSource.NETWORK)
				ErrorCheckSource.GEOLOCATION -> ErrorCheckDialog(
					title = resolveMessage(R.string.Android_General_errors_Check_location_title, null),
					message = resolveMessage(R.string.Android_General_errors_Check_location_description, error.message),
					source = ErrorCheckSource.GEOLOCATION)
				ErrorCheckSource.BLUETOOTH -> ErrorCheckDialog(
					title = resolveMessage(R.string.Android_General_errors_Check_bluetooth_title, null),
					message = resolveMessage(R.string.Android_General_errors_Check_bluetooth_description, error.message),
					source = ErrorCheckSource.BLUETOOTH)
				ErrorCheckSource.PERMISSION -> ErrorCheckDialog(
					title = resolveMessage(R.string.Android_General_errors_Check_permission_title, null),
					message = resolveMessage(R.string.Android_General_errors_Check_permission_description, error.message),
					source = ErrorCheckSource.PERMISSION)
			}
			else                -> ErrorInfoDialog(
				title = resolveMessage(R.string.Android_General_errors_Info_unknown_title, null),
				message = resolveMessage(R.string.Android_General_errors_Info_unknown_description, error.message))
		}
		showDialog(descriptor, dialogModal)
		return
	}

	/**
	 * Fatal errors never get a dialog; they go straight to reportUnhandled.
	 */
	private fun reportFatal(error: Throwable) {
		reportUnhandled(error)
	}

	/**
	 * Handle info error and shows dialog to user
	 *
	 * @see ApiException
	 * @see ErrorInfoSource
	 */
	private fun handleInfoError(error: ApiException, dialogModal: Boolean, showDialog: Boolean) {
		if (!showDialog) return
		// BROWSER_NOT_FOUND is the only case that uses the browser strings instead of the general
		// error strings.
		val descriptor: DialogDescriptor = when (error.detail) {
			is ErrorInfoSource -> {
				when (error.detail) {
					ErrorInfoSource.SERVER_UNAVAILABLE  -> ErrorInfoDialog(
						title = resolveMessage(R.string.Android_General_errors_Info_unavailable_title, null),
						message = resolveMessage(R.string.Android_General_errors_Info_unavailable_description, error.message))
					ErrorInfoSource.INVALID_ARGUMENTS   -> ErrorInfoDialog(
						title = resolveMessage(R.string.Android_General_errors_Info_invalid_arguments_title, null),
						message = resolveMessage(R.string.Android_General_errors_Info_invalid_arguments_description, error.message))
					ErrorInfoSource.RESOURCE_NOT_FOUND  -> ErrorInfoDialog(
						title = resolveMessage(R.string.Android_General_errors_Info_not_found_title, null),
						message = resolveMessage(R.string.Android_General_errors_Info_not_found_description, error.message))
					ErrorInfoSource.DATA_CORRUPTED      -> ErrorInfoDialog(
						title = resolveMessage(R.string.Android_General_errors_Info_corrupted_title, null),
						message = resolveMessage(R.string.Android_General_errors_Info_corrupted_description, error.message))
					ErrorInfoSource.BROWSER_NOT_FOUND   -> ErrorInfoDialog(
						title = resolveMessage(R.string.Browser_Dialog_Title, null),
						message = resolveMessage(R.string.Browser_Dialog_Description, error.message))
				}
			}
			else         -> ErrorInfoDialog(
				title = resolveMessage(R.string.Android_General_errors_Info_unknown_title, null),
				message = resolveMessage(R.string.Android_General_errors_Info_unknown_description, error.message))
		}
		showDialog(descriptor, dialogModal)
		return
	}

	/**
	 * A SKIP error produces only this warning; handle runs no callbacks for it.
	 */
	private fun logSkipped(error: Throwable) {
		logHandler.warn("$error skipped. Are you sure it was handled in other place?")
	}

	/**
	 * dialogModal can only set isModal to true; a descriptor already marked modal stays modal.
	 */
	private fun showDialog(dialogDescriptor: DialogDescriptor, dialogModal: Boolean) {
		if (dialogModal) dialogDescriptor.isModal = true
		dialogSubject.onNext(dialogDescriptor)
	}

	/**
	 * When debug is enabled and message is non-null, the raw message replaces the localized text;
	 * otherwise the localized HTML string for id is used. Titles pass null, so they are always
	 * localized.
	 */
	private fun resolveMessage( @StringRes id: Int,  message: String?): String {
		return message.takeIf {
			config.type.isDebugEnabled() && it != null
		} ?: localizer.getStringHtml(id)
	}


	/**
	 * Steps run in order: log, check initialization, apply the modifier, then branch on the
	 * strategy.
	 */
	override fun handle(error: Throwable, tag: String, modifier: (ErrorHandlingOptions.() -> Unit)?) {
		// Non-ApiException errors log an empty code, e.g. "Catch IOException() - ...".
		val errorCode = if (error is ApiException) error.action.toString() else ""
		logHandler.warn("$tag failed. \nCatch ${error.javaClass.simpleName}($errorCode) - ${error.message}")
		reportNotInitialized(error)
		val options = ErrorHandlingOptions()
		modifier?.invoke(options)

		// Any other Throwable is reported as unhandled, and the callbacks receive null because
		// there is no detail.
		if (error !is ApiException) {
			reportUnhandled(PresentationException("${error.javaClass.simpleName} isn't a DCException catched", error))
			options.onError?.invoke(null)
			options.onComplete?.invoke(null)
			return
		}
		when (error.action) {
			ErrorStrategy.ACCESS -> {
				// Setting onError or onComplete turns off the built-in dialog and hands the error
				// to the caller. Example: ACCESS with only onComplete set shows no dialog and
				// calls onComplete(detail).
				if (options.onError == null && options.onComplete == null) {
					handleAccessError(error, options.closeOnDismiss, options.showDialog)
				}
				options.onError?.invoke(error.detail)
				options.onComplete?.invoke(error.detail)
			}
			ErrorStrategy.CHECK  -> {
				// NETWORK check errors are also logged to the crash reporter, whatever the options
				// say.
				if (error.detail == ErrorCheckSource.NETWORK) crashReporter.logError("Do you check Internet connection before making a network call?", error)
				if (options.onError == null && options.onComplete == null) {
					handleCheckError(error, options.closeOnDismiss, options.showDialog)
				}
				options.onError?.invoke(error.detail)
				options.onComplete?.invoke(error.detail)
			}
			// FATAL is always reported, and the callbacks still run afterwards.
			ErrorStrategy.FATAL  -> {
				reportFatal(error)
				options.onError?.invoke(error.detail)
				options.onComplete?.invoke(error.detail)
			}
			ErrorStrategy.INFO   -> {
				if (options.onError == null && options.onComplete == null) {
					handleInfoError(error, options.closeOnDismiss, options.showDialog)
				}
				options.onError?.invoke(error.detail)
				options.onComplete?.invoke(error.detail)
			}
			// SKIP ignores every callback, onComplete included.
			ErrorStrategy.SKIP   -> {
				logSkipped(error)
			}
			ErrorStrategy.RETRY  -> {
				// RETRY never shows a dialog; it needs onRetry or onComplete, and with neither it
				// is reported as unhandled.
				if (options.onRetry == null && options.onComplete == null) reportUnhandled(IllegalArgumentException("No handler found for Retry DCException", error))
				options.onRetry?.invoke(error.detail)
				options.onComplete?.invoke(error.detail)
			}
		}
	}


	/**
	 * Initialize error handling
	 *
	 * @param dialogCallback handler for dialog descriptors
	 * @param log - logger to use for current subscriber
	 * @see DialogCallback
	 */
	fun initialize(dialogCallback: DialogCallback? = null, log: Logger = logger) {
		// The handler counts as initialized even when no callback is given; dialogs are then
		// emitted with no subscriber.
		initialized = true
		this.logHandler = log

		if (dialogCallback != null) {
			// LATEST backpressure keeps only the newest pending descriptor when the consumer falls
			// behind; stream errors go to reportUnexpected.
			disposable = dialogSubject.toFlowable(io.reactivex.BackpressureStrategy.LATEST)
				.C(50, TimeUnit.MILLISECONDS)
				.observeOn(schedulers.main)
				.e1(
					dialogCallback::provideErrorDialog,
					{ reportUnexpected(it, "ErrorHandler stop working") })
		}
	}

	/**
	 * Dispose logic of Dialog handling
	 */
	fun dispose() {
		// Reports first if initialize was never called, then disposes any subscription.
		reportDestroyedWithoutInit()
		disposable?.dispose()
	}

	/**
	 * Always ends in reportUnhandled, so in dev builds any unexpected error, including a failure
	 * of the dialog stream, crashes the app.
	 */
	fun reportUnexpected(error: Throwable, tag: String) {
		logHandler.warn("Catch unexpected ${error.javaClass.simpleName}: $tag failed.", error)
		reportNotInitialized(error)
		reportUnhandled(PresentationException("No errors were expected", error))
	}
}
