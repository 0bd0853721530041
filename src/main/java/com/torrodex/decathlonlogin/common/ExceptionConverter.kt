/*
 * Turns any Throwable from the login flow into one DktLoginException subtype, so callers only need
 * to handle a single sealed hierarchy. Errors that are already converted pass through unchanged.
 * AppAuth authorization errors are mapped by their numeric code and Retrofit HTTP errors by status
 * code. Common network I/O errors become ConnectionException, and anything else becomes
 * GenericException with the original message.
 */
package com.torrodex.decathlonlogin.common

import android.content.ActivityNotFoundException
import com.torrodex.decathlonlogin.exception.DktLoginException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import net.openid.appauth.AuthorizationException
import retrofit2.HttpException

object ExceptionConverter {

    /**
     * The first matching branch wins, and a DktLoginException is returned as is, so converting
     * twice gives the same result.
     */
    fun convert(error: Throwable): DktLoginException = when {
        error is DktLoginException -> error
        error is AuthorizationException -> toDktLoginException(error)
        error is HttpException -> toDktLoginException(error)
        // These keep the original message, which may be null.
        error is ConnectException || error is SocketException
            || error is SocketTimeoutException || error is UnknownHostException ->
            DktLoginException.ConnectionException(error.message)
        // AppAuth throws it when no browser can open the sign-in page.
        error is ActivityNotFoundException -> DktLoginException.BrowserNotFoundException()
        else -> DktLoginException.GenericException(error.message)
    }

    // Maps AppAuth error codes to the library's own exceptions
    private fun toDktLoginException(exception: AuthorizationException): DktLoginException {

        val code = exception.code
        // Falls back to the short error string when there is no description; the result can still
        // be null.
        val description = exception.errorDescription ?: exception.error

        // Several codes share a target, e.g. 1007, 2006 and 4003 all give ClientErrorException
        // with the description. Any unlisted code gives GenericException.
        return when (code) {
            1 ->
                DktLoginException.UserCanceledAuthFlowException()
            2 ->
                DktLoginException.ProgramCanceledAuthFlowException()
            3 ->
                DktLoginException.ConnectionException(description)
            4,
            1005 ->
                DktLoginException.ServerErrorException(description)
            9 ->
                DktLoginException.IdTokenValidationErrorException()
            1000 ->
                DktLoginException.InvalidAuthorizationRequestException()
            1001,
            2003 ->
                DktLoginException.UnauthorizedClientException(description)
            1002 ->
                DktLoginException.AccessDeniedException()
            1006 ->
                DktLoginException.TemporarilyUnavailableException(description)
            1007,
            2006,
            4003 ->
                DktLoginException.ClientErrorException(description)
            2000 ->
                DktLoginException.InvalidTokenRequestException()
            2001 ->
                DktLoginException.InvalidClientException()
            2002,
            2004 ->
                DktLoginException.InvalidGrantException()
            4000 ->
                DktLoginException.InvalidRegistrationRequestException()
            4001 ->
                DktLoginException.InvalidRedirectUriException()
            4002 ->
                DktLoginException.InvalidClientMetadataException()
            else ->
                DktLoginException.GenericException(description)
        }
    }

    private fun toDktLoginException(exception: HttpException): DktLoginException {

        val code = exception.code()

        // 401 and 404 are tested before the 4xx range, so 401 gives UnauthorizedClientException
        // and 403 gives InvalidArgsException. For example, 503 gives
        // TemporarilyUnavailableException, and a 3xx code falls to GenericException.
        return when {
            code == HttpURLConnection.HTTP_UNAUTHORIZED ->
                DktLoginException.UnauthorizedClientException(exception.message)
            code == HttpURLConnection.HTTP_NOT_FOUND ->
                DktLoginException.ResourceNotFoundException()
            code in HttpURLConnection.HTTP_BAD_REQUEST..499 ->
                DktLoginException.InvalidArgsException()
            code in HttpURLConnection.HTTP_INTERNAL_ERROR..599 ->
                DktLoginException.TemporarilyUnavailableException(exception.message)
            else ->
                DktLoginException.GenericException(exception.message)
        }
    }
}
