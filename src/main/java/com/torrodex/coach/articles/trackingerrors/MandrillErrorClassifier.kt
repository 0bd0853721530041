/*
 * Classifies four exceptions from the network errors package: wrap logs each call to the crash
 * reporter, then maps server errors to INVALID_ARGUMENTS, service unavailability to
 * SERVER_UNAVAILABLE, parse failures to DATA_CORRUPTED and unreachable servers to a network check.
 * accepts claims only those four types, and anything else reaching wrap becomes fatal.
 */
package com.torrodex.coach.articles.trackingerrors

import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.articles.network.errors.ResponseParseException
import com.torrodex.coach.articles.network.errors.ServerErrorException
import com.torrodex.coach.articles.network.errors.ServerUnreachableException
import com.torrodex.coach.articles.network.errors.ServiceUnavailableException
import com.torrodex.coach.domain.error.classifier.BaseErrorClassifier
import com.torrodex.coach.domain.error.strategy.ErrorCheckSource
import com.torrodex.coach.domain.error.strategy.ErrorInfoSource
import com.torrodex.coach.articles.errorreport.ErrorInfo
import com.torrodex.coach.articles.errorreport.ErrorReportFactory

class MandrillErrorClassifier(factory: ErrorReportFactory,
							  private val crashReporter: CrashReportGatewayApi
							 ) : BaseErrorClassifier(factory)
{
	override fun wrap(source: String, sourceMethod: String, error: Throwable): ErrorInfo
	{
		crashReporter.log(
				"MandrillErrorClassifier::wrap source = " +
						"$source; sourceMethod = $sourceMethod; error = $error")

		return when
		{
		// ServiceUnavailableException here is the network.errors class, not the dcm one handled by
		// CoachingErrorClassifier.
		error is ServerErrorException ->
			info(source, sourceMethod, error, ErrorInfoSource.INVALID_ARGUMENTS)
		error is ServiceUnavailableException ->
			info(source, sourceMethod, error, ErrorInfoSource.SERVER_UNAVAILABLE)
		error is ResponseParseException ->
			info(source, sourceMethod, error, ErrorInfoSource.DATA_CORRUPTED)
		error is ServerUnreachableException ->
			check(source, sourceMethod, error, ErrorCheckSource.NETWORK)
		else -> fatal(source, sourceMethod, error)
		}
	}

	/**
	 * Null and any other throwable return false.
	 */
	override fun accepts(error: Throwable?): Boolean =
			error is ServerErrorException ||
					error is ServiceUnavailableException ||
					error is ServerUnreachableException ||
					error is ResponseParseException
}
