/*
 * Classifies the five article exceptions: wrap logs each call to the crash reporter and then picks
 * an inherited outcome by type, and accepts claims exactly those five types. JSON parse and
 * transformation failures both become DATA_CORRUPTED, and an unreachable server leads to a network
 * check.
 */
package com.torrodex.coach.articles.trackingerrors

import com.torrodex.coach.articles.ArticleJsonParseException
import com.torrodex.coach.articles.ArticleNetworkException
import com.torrodex.coach.articles.ArticleServerUnavailableException
import com.torrodex.coach.articles.ArticleServerUnreachableException
import com.torrodex.coach.articles.ArticleTransformationException
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.domain.error.classifier.BaseErrorClassifier
import com.torrodex.coach.domain.error.strategy.ErrorCheckSource
import com.torrodex.coach.domain.error.strategy.ErrorInfoSource
import com.torrodex.coach.articles.errorreport.ErrorInfo
import com.torrodex.coach.articles.errorreport.ErrorReportFactory

class ArticleErrorClassifier(factory: ErrorReportFactory,
							 private val crashReporter: CrashReportGatewayApi
							) : BaseErrorClassifier(factory)
{
	override fun wrap(source: String, sourceMethod: String, error: Throwable): ErrorInfo
	{
		crashReporter.log(
				"ArticleErrorClassifier::wrap source = " +
						"$source; sourceMethod = $sourceMethod; error = $error")

		return when
		{
		// ArticleNetworkException is reported as INVALID_ARGUMENTS; only
		// ArticleServerUnreachableException triggers the network check.
		error is ArticleNetworkException ->
			info(source, sourceMethod, error, ErrorInfoSource.INVALID_ARGUMENTS)
		error is ArticleServerUnavailableException ->
			info(source, sourceMethod, error, ErrorInfoSource.SERVER_UNAVAILABLE)
		error is ArticleJsonParseException ->
			info(source, sourceMethod, error, ErrorInfoSource.DATA_CORRUPTED)
		error is ArticleTransformationException ->
			info(source, sourceMethod, error, ErrorInfoSource.DATA_CORRUPTED)
		error is ArticleServerUnreachableException ->
			check(source, sourceMethod, error, ErrorCheckSource.NETWORK)
		else -> fatal(source, sourceMethod, error)
		}
	}

	/**
	 * A type added here needs its own branch in wrap, or it falls through to fatal.
	 */
	override fun accepts(error: Throwable): Boolean =
			error is ArticleNetworkException ||
					error is ArticleServerUnavailableException ||
					error is ArticleServerUnreachableException ||
					error is ArticleJsonParseException ||
					error is ArticleTransformationException
}
