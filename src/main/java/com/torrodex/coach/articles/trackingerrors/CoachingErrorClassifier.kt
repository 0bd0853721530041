/*
 * Classifies ApiException subtypes from the dcm package: wrap logs the call, then an outer when
 * sends every ApiException into a nested when by subtype and anything else to fatal.
 * Authentication and refresh-token failures go to access with NO_RIGHTS; the others become info
 * with an ErrorInfoSource each, HttpStatusException sharing INVALID_ARGUMENTS with
 * InvalidArgumentException.
 */
package com.torrodex.coach.articles.trackingerrors

import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.articles.dcm.ApiException
import com.torrodex.coach.articles.dcm.AuthenticationException
import com.torrodex.coach.articles.dcm.HttpStatusException
import com.torrodex.coach.articles.dcm.InvalidArgumentException
import com.torrodex.coach.articles.dcm.RefreshTokenException
import com.torrodex.coach.articles.dcm.ResourceNotFoundException
import com.torrodex.coach.articles.dcm.ResponseParsingException
import com.torrodex.coach.articles.dcm.ServiceUnavailableException
import com.torrodex.coach.domain.error.classifier.BaseErrorClassifier
import com.torrodex.coach.domain.error.strategy.ErrorInfoSource
import com.torrodex.coach.articles.errorreport.ErrorContext
import com.torrodex.coach.articles.errorreport.ErrorInfo
import com.torrodex.coach.articles.errorreport.ErrorReportFactory

class CoachingErrorClassifier(factory: ErrorReportFactory,
							  private val crashReporter: CrashReportGatewayApi
							 ) : BaseErrorClassifier(factory)
{
	override fun wrap(source: String, sourceMethod: String, error: Throwable): ErrorInfo
	{
		crashReporter.log(
				"CoachingErrorClassifier::wrap source = " +
						"$source; sourceMethod = $sourceMethod; error = $error")

		return when
		{
		// The nested when is used as an expression and has no else, so it compiles only while its
		// branches cover every ApiException subtype; a new subtype needs a branch here.
		error is ApiException ->
			when (error)
			{
			is AuthenticationException, is RefreshTokenException ->
				access(source, sourceMethod, error, ErrorContext.NO_RIGHTS)
			is ResourceNotFoundException ->
				info(source, sourceMethod, error, ErrorInfoSource.RESOURCE_NOT_FOUND)
			is InvalidArgumentException ->
				info(source, sourceMethod, error, ErrorInfoSource.INVALID_ARGUMENTS)
			is ServiceUnavailableException ->
				info(source, sourceMethod, error, ErrorInfoSource.SERVER_UNAVAILABLE)
			is ResponseParsingException ->
				info(source, sourceMethod, error, ErrorInfoSource.DATA_CORRUPTED)
			is HttpStatusException ->
				info(source, sourceMethod, error, ErrorInfoSource.INVALID_ARGUMENTS)
			is RefreshTokenException -> fatal(source, sourceMethod, error)
			}
		else -> fatal(source, sourceMethod, error)
		}
	}

	/**
	 * Takes a nullable Throwable; null is not an ApiException, so it returns false.
	 */
	override fun accepts(error: Throwable?): Boolean = error is ApiException
}
