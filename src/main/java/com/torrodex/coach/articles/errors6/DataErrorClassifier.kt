/*
 * Turns throwables from the data layer into ErrorInfo values by walking a fixed chain: the base
 * classifier, then five nested classifiers, then HTTP status codes and exception types. wrap logs
 * each call through the crash reporter before classifying. Anything no branch claims becomes a
 * fatal error that carries the original cause. canClassify walks the same chain but only reports
 * whether a branch matched. Every nested classifier gets the same factory and crash reporter.
 */
package com.torrodex.coach.articles.errors6

import com.torrodex.coach.articles.activity3.BuildConfiguration
import retrofit2.HttpException
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.domain.error.classifier.BaseErrorClassifier
import com.torrodex.coach.domain.error.strategy.ErrorCheckSource
import com.torrodex.coach.domain.error.strategy.ErrorInfoSource
import com.torrodex.coach.articles.errorreport.ErrorContext
import com.torrodex.coach.articles.errorreport.ErrorInfo
import com.torrodex.coach.articles.errorreport.ErrorReportFactory
import com.torrodex.coach.articles.trackingerrors.AccountErrorClassifier
import com.torrodex.coach.articles.trackingerrors.ArticleErrorClassifier
import com.torrodex.coach.data.error.sdk.CoachingErrorClassifier
import com.torrodex.coach.data.error.sdk.MandrillErrorClassifier
import com.torrodex.coach.data.error.sdk.SportsTrackingDataErrorClassifier
import com.fasterxml.jackson.core.JsonProcessingException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class DataErrorClassifier(
        factory: ErrorReportFactory,
        configuration: BuildConfiguration,
        private val crashReporter: CrashReportGatewayApi
) : BaseErrorClassifier(factory) {

    /**
     * The nested classifiers are built once per instance. wrap and canClassify consult them in the
     * order of their when branches, not the order they are declared here.
     */
    private val validationClassifier = AccountErrorClassifier(factory, configuration, crashReporter)
    private val networkClassifier = ArticleErrorClassifier(factory, crashReporter)
    private val timeoutClassifier = MandrillErrorClassifier(factory, crashReporter)
    private val connectionClassifier = SportsTrackingDataErrorClassifier(factory, configuration, crashReporter)
    private val serverClassifier = CoachingErrorClassifier(factory, crashReporter)

    override fun wrap(source: String, sourceMethod: String, error: Throwable): ErrorInfo {
        crashReporter.log("DataErrorClassifier::wrap source = $source; sourceMethod = $sourceMethod; error = $error")
        return when {
            // The base class and nested classifiers run before the generic checks below. So if one
            // of them accepts an HttpException or IOException, it picks the category instead of
            // the status-code and type mapping.
            super.canClassify(error) -> super.wrap(source, sourceMethod, error)
            validationClassifier.accepts(error) -> validationClassifier.wrap(source, sourceMethod, error)
            networkClassifier.accepts(error) -> networkClassifier.wrap(source, sourceMethod, error)
            timeoutClassifier.accepts(error) -> timeoutClassifier.wrap(source, sourceMethod, error)
            serverClassifier.accepts(error) -> serverClassifier.wrap(source, sourceMethod, error)
            connectionClassifier.isSportsTrackingError(error) -> connectionClassifier.wrap(source, sourceMethod, error)
            error is HttpException -> {
                // response() may return null, which leaves code null. A null code matches none of
                // the branches below and ends in the fatal branch.
                val code = error.response()?.code()
                when {
                    code == 401 -> createAccessError(source, sourceMethod, error, ErrorContext.NO_RIGHTS)
                    code == 404 -> createInfoError(source, sourceMethod, error, ErrorInfoSource.RESOURCE_NOT_FOUND)
                    // This runs after the 401 and 404 checks. So 403 or 422 map to
                    // INVALID_ARGUMENTS, 503 maps to SERVER_UNAVAILABLE, and 302 becomes fatal.
                    code in 400..499 -> createInfoError(source, sourceMethod, error, ErrorInfoSource.INVALID_ARGUMENTS)
                    code in 500..599 -> createInfoError(source, sourceMethod, error, ErrorInfoSource.SERVER_UNAVAILABLE)
                    else -> createFatalErrorWithCause(source, sourceMethod, error)
                }
            }
            error is ConnectException -> createCheckError(source, sourceMethod, error, ErrorCheckSource.NETWORK)
            error is SocketException -> createCheckError(source, sourceMethod, error, ErrorCheckSource.NETWORK)
            error is SocketTimeoutException -> createCheckError(source, sourceMethod, error, ErrorCheckSource.NETWORK)
            error is UnknownHostException -> createCheckError(source, sourceMethod, error, ErrorCheckSource.NETWORK)
            // JsonProcessingException extends IOException, so this branch must stay above the
            // IOException case. Otherwise malformed payloads would be reported as NETWORK
            // failures.
            error is JsonProcessingException -> createInfoError(source, sourceMethod, error, ErrorInfoSource.DATA_CORRUPTED)
            // This catches the remaining I/O failures. The typed socket and host cases above give
            // the same NETWORK result, so swapping them among themselves changes nothing.
            error is IOException -> createCheckError(source, sourceMethod, error, ErrorCheckSource.NETWORK)
            else -> createFatalErrorWithCause(source, sourceMethod, error)
        }
    }

    /**
     * Returns false only when no nested classifier accepts the error and it is neither an
     * HttpException nor an IOException. UnknownHostException and JsonProcessingException pass
     * through the IOException check.
     */
    override fun canClassify(error: Throwable): Boolean {
        return when {
            super.canClassify(error) -> true
            validationClassifier.accepts(error) -> true
            networkClassifier.accepts(error) -> true
            timeoutClassifier.accepts(error) -> true
            serverClassifier.accepts(error) -> true
            connectionClassifier.isSportsTrackingError(error) -> true
            error is ConnectException -> true
            error is SocketException -> true
            error is SocketTimeoutException -> true
            error is HttpException -> true
            error is IOException -> true
            else -> false
        }
    }
}
