/*
 * Maps ValidationException subtypes to the inherited classifier outcomes: skip, check with a
 * source, info with an ErrorInfoSource, access with an ErrorContext, or fatal. wrap logs each call
 * through the crash reporter, then walks a when chain where the first matching type wins, while
 * accepts claims every ValidationException. Only ConfigurableError depends on the build, going
 * through wrapCorrupted, which reads the build configuration.
 */
package com.torrodex.coach.articles.trackingerrors

import com.torrodex.coach.articles.activity3.BuildConfiguration
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.articles.error2.ValidationException
import com.torrodex.coach.domain.error.classifier.BaseErrorClassifier
import com.torrodex.coach.domain.error.strategy.ErrorCheckSource
import com.torrodex.coach.domain.error.strategy.ErrorInfoSource
import com.torrodex.coach.articles.errorreport.ErrorContext
import com.torrodex.coach.articles.errorreport.ErrorInfo
import com.torrodex.coach.articles.errorreport.ErrorReportFactory

class AccountErrorClassifier(factory: ErrorReportFactory,
		private val configuration: BuildConfiguration,
		private val crashReporter: CrashReportGatewayApi
							) : BaseErrorClassifier(factory)
{
	/**
	 * Production builds make the error fatal; every other build type reports it as info tagged
	 * DATA_CORRUPTED.
	 */
	private fun wrapCorrupted(source: String, sourceMethod: String, error: Throwable): ErrorInfo =
			when
			{
			configuration.type.isProduction() -> fatal(source, sourceMethod, error)
			else ->
				info(source, sourceMethod, error, ErrorInfoSource.DATA_CORRUPTED)
			}

	override fun wrap(source: String, sourceMethod: String, error: Throwable): ErrorInfo
			{
				// The log happens before classification, so errors that end in the fatal fallback
				// are recorded too.
				crashReporter.log(
						"AccountErrorClassifier::wrap source = " +
								"$source; sourceMethod = $sourceMethod; error = $error")
				// Branches are tested top to bottom and the first match wins, so if one listed
				// type extends another listed type, reordering branches changes its outcome.
				return when
				{
				error is ValidationException.WrappedTaggedError ||
						error is ValidationException.WrappedCheckedError ->
					skip(source, sourceMethod, error)
				// Recoverable errors lead to a network check instead of an info message.
				error is ValidationException.WrappedRecoverableError ->
					check(source, sourceMethod, error, ErrorCheckSource.NETWORK)
				error is ValidationException.WrappedRawError ||
						error is ValidationException.WrappedPlainError ->
					info(source, sourceMethod, error, ErrorInfoSource.SERVER_UNAVAILABLE)
				error is ValidationException.WrappedFatalError ->
					info(source, sourceMethod, error, ErrorInfoSource.DATA_CORRUPTED)
				error is ValidationException.CustomTabsUnsupportedError ->
					info(source, sourceMethod, error, ErrorInfoSource.BROWSER_NOT_FOUND)
				// All name, age and gender validation failures share INVALID_ARGUMENTS with
				// several wrapped kinds.
				error is ValidationException.WrappedCriticalError ||
						error is ValidationException.WrappedDeferredError ||
						error is ValidationException.WrappedMinorError ||
						error is ValidationException.WrappedAlertError ||
						error is ValidationException.WrappedBlockingError ||
						error is ValidationException.WrappedTransientError ||
						error is ValidationException.WrappedSoftError ||
						error is ValidationException.WrappedStoredError ||
						error is ValidationException.FamilyNameTooLongError ||
						error is ValidationException.FirstNameLengthError ||
						error is ValidationException.FamilyNameRequiredError ||
						error is ValidationException.FirstNameTooLongError ||
						error is ValidationException.FamilyNameFormatError ||
						error is ValidationException.FirstNameFormatError ||
						error is ValidationException.UnderAgeError ||
						error is ValidationException.AboveAgeError ||
						error is ValidationException.RequiredMinimalAgeError ||
						error is ValidationException.AgeRequiredError ||
						error is ValidationException.UnsupportedGenderError ||
						error is ValidationException.GenderRequiredError ->
					info(source, sourceMethod, error, ErrorInfoSource.INVALID_ARGUMENTS)
				error is ValidationException.WrappedHandledError ->
					info(source, sourceMethod, error, ErrorInfoSource.RESOURCE_NOT_FOUND)
				// Held errors map to TOKEN_EXPIRED and plain WrappedError to NO_RIGHTS; both go
				// through access, not info.
				error is ValidationException.WrappedHeldError ->
					access(source, sourceMethod, error, ErrorContext.TOKEN_EXPIRED)
				error is ValidationException.WrappedError ->
					access(source, sourceMethod, error, ErrorContext.NO_RIGHTS)
				error is ValidationException.WrappedQuietError ->
					fatal(source, sourceMethod, error)
				error is ValidationException.ConfigurableError ->
					wrapCorrupted(source, sourceMethod, error)
				else -> fatal(source, sourceMethod, error)
				}
			}

	/**
	 * Accepts any ValidationException, so subtypes absent from the chain above reach the fatal
	 * fallback in wrap.
	 */
	override fun accepts(error: Throwable): Boolean = error is ValidationException
}
