/*
 * Maps errors from sports tracking data onto error reports of the base classifier. wrap logs every
 * call to the crash reporter, then sorts each StdException subtype into access, info, check or
 * fatal results; generic errors depend on the build type.
 */
package com.torrodex.coach.articles.trackingerrors

import com.torrodex.coach.articles.activity3.BuildConfiguration
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.domain.error.classifier.BaseErrorClassifier
import com.torrodex.coach.domain.error.strategy.ErrorCheckSource
import com.torrodex.coach.domain.error.strategy.ErrorInfoSource
import com.torrodex.coach.articles.errorreport.ErrorContext
import com.torrodex.coach.articles.errorreport.ErrorInfo
import com.torrodex.coach.articles.errorreport.ErrorReportFactory
import com.torrodex.coach.sportstrackingdata.StdException

internal class SportsTrackingDataErrorClassifier(
  factory: ErrorReportFactory,
  private val configuration: BuildConfiguration,
  private val crashReporter: CrashReportGatewayApi
) : BaseErrorClassifier(factory) {

  /**
   * True only for StdException instances; null and any other Throwable give false.
   */
  override fun isSportsTrackingError(error: Throwable?): Boolean {
    return error is StdException
  }

  override fun wrap(source: String?, sourceMethod: String?, error: Throwable?): ErrorInfo {
    crashReporter.log("SportsTrackingDataErrorClassifier::wrap source = $source; sourceMethod = $sourceMethod; error = $error")
    // The when has no else branch, so each new StdException subtype needs a branch here before
    // this compiles.
    return when (error as? StdException) {
      is StdException.UnauthorizedException -> access(source, sourceMethod, error, ErrorInfoSource.NO_RIGHTS)
      is StdException.ServiceUnavailableException -> info(source, sourceMethod, error, ErrorContext.SERVER_UNAVAILABLE)
      is StdException.ResourceNotFoundException -> info(source, sourceMethod, error, ErrorContext.RESOURCE_NOT_FOUND)
      is StdException.InvalidArgsException,
      is StdException.ValueNotFoundException,
      is StdException.ValueMissingException -> info(source, sourceMethod, error, ErrorContext.INVALID_ARGUMENTS)
      is StdException.ParsingException -> info(source, sourceMethod, error, ErrorContext.DATA_CORRUPTED)
      is StdException.ConnectionException,
      is StdException.GenericHttpException -> check(source, sourceMethod, error, ErrorCheckSource.NETWORK)
      is StdException.InstantiationException,
      is StdException.ImportException,
      is StdException.AccessTokenRetrievalException,
      is StdException.RefreshAccessTokenFailedException,
      is StdException.ActivityHasAlreadyBeenImported,
      is StdException.IncoherentUserInformation,
      is StdException.UserIdRetrievalException -> fatal(source, sourceMethod, error)
      is StdException.GenericException -> resolveGenericError(source, sourceMethod, error)
      // Reached for a null error or any Throwable that is not a StdException, so such errors are
      // always reported as fatal.
      null -> fatal(source, sourceMethod, error)
    }
  }

  private fun resolveGenericError(source: String?, sourceMethod: String?, error: Throwable?): ErrorInfo {
    // Debug builds raise generic errors as fatal; in a non-debug build a generic error yields info
    // with DATA_CORRUPTED instead.
    return when (configuration.type.isDebug()) {
      true -> fatal(source, sourceMethod, error)
      false -> info(source, sourceMethod, error, ErrorContext.DATA_CORRUPTED)
    }
  }
}
