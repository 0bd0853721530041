/*
 * Turns failures from RxJava Single, Maybe and Completable streams into StdException subtypes, and
 * adds small helpers for ISO date output and for taking the last path segment of a string. Each
 * appendErrorHandling overload builds a fallback lambda that maps the throwable through
 * toStdException and re-emits it as an error of the same stream type via onErrorResumeNext. The
 * logger passed in is used only when the error is an HttpException, whose status code picks the
 * subtype.
 */
@file:JvmName("ExtensionsKt")

package com.torrodex.coach.sportstrackingdata

import retrofit2.HttpException
import com.torrodex.coach.sportstrackingdata.logger.InternalLogger
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.Single
import io.reactivex.SingleSource
import org.joda.time.format.ISODateTimeFormat
import com.fasterxml.jackson.core.JsonProcessingException
import org.joda.time.DateTime
import com.torrodex.coach.sportstrackingdata.config.StdLogLevel
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Success values pass through untouched; only the error signal is replaced, so the stream still
 * fails, but now with a StdException.
 */
fun <T> Single<T>.appendErrorHandling(logger: InternalLogger): Single<T> {
    val fallback: (Throwable) -> SingleSource<out T> = { error -> Single.error(error.toStdException(logger)) }
    return onErrorResumeNext { error: Throwable -> invokeSingleFallback(fallback, error) }
}

/**
 * These three helpers only apply the fallback to the error, one for each stream source type.
 */
private fun <T> invokeSingleFallback(fallback: (Throwable) -> SingleSource<out T>, error: Throwable) = fallback(error)

private fun <T> invokeResultFallback(fallback: (Throwable) -> MaybeSource<out T>, error: Throwable) = fallback(error)

private fun invokeCompletableFallback(fallback: (Throwable) -> CompletableSource, error: Throwable) = fallback(error)

/**
 * The dateTime formatter prints the full date and time with milliseconds and the zone offset of
 * this DateTime.
 */
fun DateTime.formatDateISO(): String = ISODateTimeFormat.dateTime().print(this)

/**
 * StdException passes through unchanged, so handling an error twice never wraps it again.
 * JsonProcessingException becomes ParsingException, the original kept as parserReason. Anything unmatched becomes
 * GenericException with the original as cause.
 */
private fun Throwable.toStdException(logger: InternalLogger) = when (this) {
    is StdException -> this
    is HttpException -> toStdHttpException(logger)
    is ConnectException, is SocketException, is SocketTimeoutException, is UnknownHostException ->
        StdException.ConnectionException(this)
    is JsonProcessingException -> StdException.ParsingException(this)
    else -> StdException.GenericException(this)
}

/**
 * Maps the HTTP status to its StdException: 401 and 403 unauthorized, 400 and 422 invalid arguments, 404 not found,
 * 503 unavailable, any other code the generic HTTP exception.
 */
private fun HttpException.toStdHttpException(logger: InternalLogger): StdException {
    // Logs at BASIC level before mapping; non-HTTP errors are not logged by this path.
    logger.debug("StdHttpError", StdLogLevel.BASIC, this) { "HTTP ${code()}" }
    // message() is the response's status message; when it is null or blank, each StdException
    // subtype substitutes its own default text.
    return when (code()) {
        401, 403 -> StdException.UnauthorizedException(code(), this, message())
        400, 422 -> StdException.InvalidArgsException(code(), this, message())
        404 -> StdException.ResourceNotFoundException(code(), this, message())
        503 -> StdException.ServiceUnavailableException(code(), this, message())
        else -> StdException.GenericHttpException(code(), this)
    }
}

/**
 * Returns the text after the last slash, so "a/b/c" gives "c"; with no slash lastIndexOf is -1,
 * the start index becomes 0 and the whole string is returned, while a trailing slash gives an
 * empty string.
 */
fun String.getLastFragment() = this.substring(this.lastIndexOf('/') + 1)

/**
 * A null receiver yields null instead of throwing.
 */
fun String?.getLastFragmentUnsafe(): String? = this?.getLastFragment()

/**
 * Maybe version of the Single mapping; an empty completion is not an error and passes through
 * unchanged.
 */
fun <T> Maybe<T>.appendErrorHandling(logger: InternalLogger): Maybe<T> {
    val fallback: (Throwable) -> MaybeSource<out T> = { error -> Maybe.error(error.toStdException(logger)) }
    return onErrorResumeNext { error: Throwable -> invokeResultFallback(fallback, error) }
}

/**
 * Completable version, with no value to pass through, only completion or the mapped error.
 */
fun Completable.appendErrorHandling(logger: InternalLogger): Completable {
    val fallback: (Throwable) -> CompletableSource = { error -> Completable.error(error.toStdException(logger)) }
    return onErrorResumeNext { error: Throwable -> invokeCompletableFallback(fallback, error) }
}
