/*
 * Converts any Throwable into a ValidationException, so callers deal with a single error
 * hierarchy. toApiError is the only public entry point. It returns ValidationException inputs
 * unchanged, sends AppAuth AuthorizationException and Retrofit HttpException to private helpers,
 * maps network, NoSuchElementException and cancellation errors directly, and wraps everything else
 * in ConfigurableError. For an HTTP 400, fromHttpException passes the body to fromErrorBody, which
 * decodes it into ErrorModel with the shared json instance. The object holds no mutable state, so
 * its calls need no particular order.
 */
package com.torrodex.coach.articles.error2

import retrofit2.HttpException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import net.openid.appauth.AuthorizationException

import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.NoSuchElementException
import java.util.concurrent.CancellationException

object ErrorMapper {

    /**
     * Several codes share a result type, so the type alone cannot tell them apart. Codes 4 and
     * 1005 both give WrappedRawError, 1001 and 2003 give WrappedHeldError, 1004 and 2005 give
     * WrappedPassiveError, and 1007, 2006 and 4003 give WrappedCriticalError.
     */
    private fun fromAuthException(exception: AuthorizationException): ValidationException {
        // Known AuthorizationException codes; any other code is checked for an expired refresh token
        return when (exception.code) {
            0 -> ValidationException.WrappedPendingError(exception)
            1 -> ValidationException.WrappedTaggedError(exception)
            2 -> ValidationException.WrappedCheckedError(exception)
            3 -> ValidationException.WrappedRecoverableError(exception)
            4 -> ValidationException.WrappedRawError(exception)
            5 -> ValidationException.WrappedIgnorableError(exception)
            6 -> ValidationException.WrappedUrgentError(exception)
            7 -> ValidationException.WrappedHaltingError(exception)
            8 -> ValidationException.WrappedCarriedError(exception)
            9 -> ValidationException.WrappedFatalError(exception)

            1000 -> ValidationException.WrappedMinorError(exception)
            1001 -> ValidationException.WrappedHeldError(exception)
            1002 -> ValidationException.WrappedError(exception)
            1003 -> ValidationException.WrappedMarkedError(exception)
            1004 -> ValidationException.WrappedPassiveError(exception)
            1005 -> ValidationException.WrappedRawError(exception)
            1006 -> ValidationException.WrappedPlainError(exception)
            1007 -> ValidationException.WrappedCriticalError(exception)

            2000 -> ValidationException.WrappedAlertError(exception)
            2001 -> ValidationException.WrappedImportantError(exception)
            2002 -> ValidationException.WrappedSevereError(exception)
            2003 -> ValidationException.WrappedHeldError(exception)
            2004 -> ValidationException.WrappedBoxedError(exception)
            2005 -> ValidationException.WrappedPassiveError(exception)
            2006 -> ValidationException.WrappedCriticalError(exception)

            4000 -> ValidationException.WrappedBlockingError(exception)
            4001 -> ValidationException.WrappedTransientError(exception)
            4002 -> ValidationException.WrappedDeferredError(exception)
            4003 -> ValidationException.WrappedCriticalError(exception)

            else -> {
                // The serialized exception is searched as plain text, so the phrase can match
                // anywhere in it. A hit gives WrappedHeldError, the same type as code 1001 and
                // HTTP 401.
                val message = exception.toJsonString()
                if (message.contains("Invalid refresh token (expired)")) {
                    ValidationException.WrappedHeldError(exception)
                } else {
                    ValidationException.ConfigurableError(exception)
                }
            }
        }
    }

    /**
     * Status codes from code() are matched top to bottom, so 429 must stay above the 405..499 range
     * or it would become WrappedSoftError. Statuses below 400 or from 600 up give
     * ConfigurableError.
     */
    private fun fromHttpException(httpException: HttpException): ValidationException {
        val httpStatusCode = httpException.code()

        // For example, 401 gives WrappedHeldError, 418 falls in 405 until 500 and gives
        // WrappedSoftError, and 503 gives WrappedPlainError. Because until excludes its upper
        // bound, 500 reaches the 5xx branch and 600 reaches else.
        return when (httpStatusCode) {
            HttpURLConnection.HTTP_UNAUTHORIZED -> ValidationException.WrappedHeldError(httpException)
            HttpURLConnection.HTTP_FORBIDDEN -> ValidationException.WrappedQuietError(httpException)
            HttpURLConnection.HTTP_PAYMENT_REQUIRED -> ValidationException.WrappedSoftError(httpException)
            HttpURLConnection.HTTP_NOT_FOUND -> ValidationException.WrappedHandledError(httpException)
            429 -> ValidationException.WrappedStoredError(httpException)
            // Only a 400 reads the body, via response()?.errorBody()?.string(). A null anywhere in that chain
            // reaches fromErrorBody as null, and the result no longer wraps httpException.
            HttpURLConnection.HTTP_BAD_REQUEST -> fromErrorBody(httpException.response()?.errorBody()?.string())
            in 405 until 500 -> ValidationException.WrappedSoftError(httpException)
            in 500 until 600 -> ValidationException.WrappedPlainError(httpException)
            else -> ValidationException.ConfigurableError(httpException)
        }
    }

    /**
     * Branches are tested in order, so a ValidationException is never remapped and toApiError
     * applied to its own output returns the same object. Kotlin coroutine cancellation uses this
     * java.util.concurrent.CancellationException type, so a cancelled coroutine maps to
     * WrappedTaggedError. The four network exceptions give WrappedRecoverableError, the same type
     * as AuthorizationException code 3.
     */
    fun toApiError(error: Throwable): ValidationException {
        return when (error) {
            is ValidationException -> error
            is AuthorizationException -> ErrorMapper.fromAuthException(exception = error)
            is HttpException -> ErrorMapper.fromHttpException(httpException = error)
            is NoSuchElementException -> ValidationException.WrappedTrackedError(error)
            is SocketTimeoutException,
            is ConnectException,
            is SocketException,
            is UnknownHostException,
            -> ValidationException.WrappedRecoverableError(error)
            is CancellationException -> ValidationException.WrappedTaggedError(error)
            else -> ValidationException.ConfigurableError(error)
        }
    }

    /**
     * This instance is shared by every fromErrorBody call. ignoreUnknownKeys lets a body carry
     * fields that ErrorModel does not declare without raising a SerializationException.
     */
    private val json = Json {
        ignoreUnknownKeys = true
    }

    /**
     * Only recognized legacy codes return subtypes built with no throwable. Every other path
     * returns WrappedSoftError around a new Throwable whose message holds the unknown code, the
     * raw body or the exception text.
     */
    private fun fromErrorBody(errorBody: String?): ValidationException {
        return try {
            val errorModel = if (errorBody != null) {
                json.serializersModule
                json.decodeFromString(ErrorModel.serializer(), errorBody)
            } else {
                null
            }

            if (errorModel != null) {
                // Codes must match exactly: 110xx and 113xx give family-name and first-name
                // errors, 118xx give age errors, and 115xx give gender errors.
                when (errorModel.legacyErrorCode) {
                    11001 -> ValidationException.FamilyNameRequiredError()
                    11301 -> ValidationException.FirstNameTooLongError()
                    11002 -> ValidationException.FamilyNameTooLongError()
                    11302 -> ValidationException.FirstNameLengthError()
                    11003 -> ValidationException.FamilyNameFormatError()
                    11303 -> ValidationException.FirstNameFormatError()

                    11804 -> ValidationException.UnderAgeError()
                    11805 -> ValidationException.AboveAgeError()
                    11806 -> ValidationException.RequiredMinimalAgeError()
                    11801 -> ValidationException.AgeRequiredError()

                    11510 -> ValidationException.UnsupportedGenderError()
                    11501 -> ValidationException.GenderRequiredError()

                    else -> {
                        // This return exits fromErrorBody directly. For legacyErrorCode 12345 the
                        // message reads Unknown legacy code: 12345.
                        val error = Throwable("Unknown legacy code: ${errorModel.legacyErrorCode}")
                        return ValidationException.WrappedSoftError(error)
                    }
                }
            } else {
                // decodeFromString either returns a non-null ErrorModel or throws, so this branch
                // runs only for a null body, and the message then ends with error body: null.
                val error = Throwable("Unable to parse ErrorModel from HttpException, error body: $errorBody")
                ValidationException.WrappedSoftError(error)
            }
        } catch (exception: SerializationException) {
            val error = Throwable("Unable to parse ErrorModel from HttpException, error: $exception")
            ValidationException.WrappedSoftError(error)
        }
    }
}
