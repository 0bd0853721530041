/*
 * Declares the closed set of error types surfaced by this package, so callers can match them
 * exhaustively with when. The HTTP-backed subtypes keep the status code and the HttpException as
 * cause, and fall back to fixed text when the server's message is missing.
 */
package com.torrodex.coach.sportstrackingdata

import retrofit2.HttpException
import com.fasterxml.jackson.core.JsonProcessingException

sealed class StdException : Exception {

    /**
     * Private constructors keep subclassing limited to the nested classes below.
     */
    private constructor(message: String) : super(message)

    private constructor(message: String, cause: Throwable?) : super(message, cause)

    class ActivityHasAlreadyBeenImported : StdException("Activity has already been imported")

    /**
     * The message is fixed; the network exception is kept only as the cause.
     */
    class ConnectionException(exception: Throwable) : StdException("Service is unavailable. Please try again later.", exception)

    class GenericException(e: Throwable): StdException("Something weird has happened. Contact the SDK developers", e)

    class ImportException(reason: String): StdException(reason)

    /**
     * isNullOrBlank treats null, "" and "  " alike, so any of them produces "Invalid Request Key".
     */
    class UnauthorizedException(val code: Int, exception: HttpException, message: String?) :
        StdException(if (message.isNullOrBlank()) "Invalid Request Key" else message, exception)

    class InvalidArgsException(val code: Int, exception: HttpException, message: String?) :
        StdException(if (message.isNullOrBlank()) "Invalid or missing argument" else message, exception)

    class ServiceUnavailableException(val code: Int, exception: HttpException, message: String?) :
        StdException(if (message.isNullOrBlank()) "Service is unavailable. Please try again later" else message, exception)

    class ResourceNotFoundException(val code: Int, exception: HttpException, message: String?) :
        StdException(if (message.isNullOrBlank()) "The resource doesn't exist" else message, exception)

    class ValueMissingException(reason: String) : StdException(reason)

    class ValueNotFoundException : StdException("No value exists for given params")

    class AccessTokenRetrievalException : StdException("Access token was not provided")

    /**
     * No cause is passed to super, so getCause() is null and the Jackson error is reachable only
     * through parserReason.
     */
    class ParsingException(val parserReason: JsonProcessingException) :
        StdException("JSON parsing failed. Inspect `parserReason` for details")

    /**
     * The argument is inserted into the message, so passing "x" gives "StdManager cannot be
     * instantiated without x".
     */
    class InstantiationException(missingField: String) : StdException("StdManager cannot be instantiated without $missingField")

    class IncoherentUserInformation : StdException("Incoherent user information")

    /**
     * Unlike the other HTTP subtypes, the server message is ignored and the text is always fixed.
     */
    class GenericHttpException(val code: Int, exception: HttpException) :
        StdException("Something http-related has happened. Feel free to examine the underline source exception", exception)

    class UserIdRetrievalException(reason: String): StdException(reason)

    class RefreshAccessTokenFailedException(cause: Throwable): StdException("Refresh access token request failed", cause)
}
