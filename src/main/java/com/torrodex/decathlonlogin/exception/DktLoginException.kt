/*
 * Defines the closed set of errors the login library reports. Because the class is sealed, a when
 * over it can cover every case without an else branch.
 */
package com.torrodex.decathlonlogin.exception

/**
 * Each subclass either fixes its own message or passes through a caller-supplied one, which may be
 * null.
 */
sealed class DktLoginException(message: String?) : Exception(message) {

    class UserCanceledAuthFlowException : DktLoginException("User cancelled flow")

    class ProgramCanceledAuthFlowException : DktLoginException("Flow cancelled programmatically")

    class ConnectionException(message: String?) : DktLoginException(message)

    class ServerErrorException(message: String?) : DktLoginException(message)

    class IdTokenValidationErrorException : DktLoginException("Invalid ID Token")

    class InvalidAuthorizationRequestException : DktLoginException("Invalid authorization request")

    /**
     * ExceptionConverter builds this from both AppAuth descriptions and HTTP 401 messages.
     */
    class UnauthorizedClientException(message: String?) : DktLoginException(message)

    class AccessDeniedException : DktLoginException("Access denied")

    class TemporarilyUnavailableException(message: String?) : DktLoginException(message)

    class ClientErrorException(message: String?) : DktLoginException(message)

    class InvalidTokenRequestException : DktLoginException("Invalid token request")

    class InvalidClientException : DktLoginException("Invalid client")

    class InvalidGrantException : DktLoginException("Invalid grant")

    class InvalidRegistrationRequestException : DktLoginException("Invalid registration request")

    class InvalidRedirectUriException : DktLoginException("Invalid redirect uri")

    class InvalidClientMetadataException : DktLoginException("Invalid client metadata")

    class BrowserNotFoundException : DktLoginException("Browser is not found on the device")

    /**
     * ExceptionConverter never creates this one; its message names initAuthorizationContext().
     */
    class AuthorizationContextIsNotInitialized : DktLoginException("Authorization context must be initialized! Use initAuthorizationContext()")

    class ResourceNotFoundException : DktLoginException("The resource does not exist")

    class InvalidArgsException : DktLoginException("Invalid or missing argument")

    /**
     * ExceptionConverter's catch-all for errors it cannot map; the message may be null.
     */
    class GenericException(message: String?) : DktLoginException(message)
}
