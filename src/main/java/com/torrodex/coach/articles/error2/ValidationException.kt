/*
 * Closed hierarchy of failures, where each subclass fixes whether it is critical and what cause it
 * wraps. Subclasses either take the underlying Throwable from the caller or build their own with a
 * fixed message, which becomes both the cause and the text that toString returns. The isCritical
 * flag is set per subclass, and only GenericError leaves it to the caller, defaulting to false.
 * Because the class is sealed, a when over it can be exhaustive without an else branch.
 */
package com.torrodex.coach.articles.error2

/**
 * The error is handed to Exception as its cause, so message follows the Java rule of
 * cause.toString(), for example "java.lang.Throwable: Above age error" for AboveAgeError.
 */
sealed class ValidationException(
    private val error: Throwable?, val isCritical: Boolean
) : Exception(error) {
    /**
     * Tries the cause's localized message, then its plain message, then its stack trace. The fixed
     * text is reached only when error is null, since stackTraceToString never returns null. This
     * drops the usual class-name prefix, so AboveAgeError prints just "Above age error".
     */
    override fun toString(): String = error?.localizedMessage
        ?: error?.message
        ?: error?.stackTraceToString()
        ?: "Generic exception"

    /**
     * Fixed-message subclasses build a new Throwable for each instance, so the cause's stack trace
     * points at the constructor call.
     */
    class AboveAgeError : ValidationException(Throwable("Above age error"), isCritical = false)

    class AuthorizationRequestError(error: Throwable) : ValidationException(error, isCritical = false)

    class RequiredMinimalAgeError :
        ValidationException(Throwable("Required minimal age not satisfied"), isCritical = false)

    class AgeRequiredError : ValidationException(Throwable("Age is required"), isCritical = false)

    /**
     * One of twelve critical subclasses, alongside the configuration, keystore, encryption,
     * decryption, storage, token storage, token decoding, session and database errors.
     */
    class CustomTabsUnsupportedError : ValidationException(
        Throwable("Browser with custom tab support not found on the device"), isCritical = true
    )

    class ConfigurationError(error: Throwable) : ValidationException(error, isCritical = true)

    /**
     * Non-critical, unlike TokenDecodingError, which wraps its cause the same way but is marked
     * critical.
     */
    class DecodingError(error: Throwable) : ValidationException(error, isCritical = false)

    class FamilyNameFormatError : ValidationException(Throwable("Family name invalid format"), isCritical = false)

    class FamilyNameRequiredError : ValidationException(Throwable("Family name required"), isCritical = false)

    class FamilyNameTooLongError : ValidationException(Throwable("Family name too long"), isCritical = false)

    class FirstNameFormatError : ValidationException(Throwable("First name invalid format"), isCritical = false)

    class FirstNameTooLongError : ValidationException(Throwable("First name too long"), isCritical = false)

    class FirstNameLengthError : ValidationException(Throwable("First name too long"), isCritical = false)

    /**
     * The only subclass whose criticality the caller chooses; if the argument is omitted, it is
     * non-critical.
     */
    class GenericError(error: Throwable, isCritical: Boolean = false) : ValidationException(error, isCritical)

    class KeystoreError(error: Throwable) : ValidationException(error, isCritical = true)

    class LogoutError(error: Throwable) : ValidationException(error, isCritical = false)

    class NetworkError(error: Throwable) : ValidationException(error, isCritical = false)

    class EncryptionError(error: Throwable) : ValidationException(error, isCritical = true)

    class ProfileUpdateError(error: Throwable) : ValidationException(error, isCritical = false)

    class ProfileFetchError(error: Throwable) : ValidationException(error, isCritical = false)

    class DecryptionError(error: Throwable) : ValidationException(error, isCritical = true)

    class ServerError(error: Throwable) : ValidationException(error, isCritical = false)

    class StorageReadError(error: Throwable) : ValidationException(error, isCritical = true)

    class StorageWriteError(error: Throwable) : ValidationException(error, isCritical = true)

    class TimeoutError(error: Throwable) : ValidationException(error, isCritical = false)

    class TokenStorageError(error: Throwable) : ValidationException(error, isCritical = true)

    class TokenDecodingError(error: Throwable) : ValidationException(error, isCritical = true)

    class TokenRefreshError(error: Throwable) : ValidationException(error, isCritical = false)

    class TokenExchangeError(error: Throwable) : ValidationException(error, isCritical = false)

    class TokenRevocationError(error: Throwable) : ValidationException(error, isCritical = false)

    class UserCancelledError(error: Throwable) : ValidationException(error, isCritical = false)

    class UserInfoError(error: Throwable) : ValidationException(error, isCritical = false)

    class ConsentUpdateError(error: Throwable) : ValidationException(error, isCritical = false)

    class ConsentFetchError(error: Throwable) : ValidationException(error, isCritical = false)

    class UnsupportedGenderError :
        ValidationException(Throwable("Unsupported gender"), isCritical = false)

    class GenderRequiredError : ValidationException(Throwable("Gender is required"), isCritical = false)

    class PasswordResetError(error: Throwable) : ValidationException(error, isCritical = false)

    class AccountDeletionError(error: Throwable) : ValidationException(error, isCritical = false)

    class SessionCorruptedError(error: Throwable) : ValidationException(error, isCritical = true)

    class SessionStorageError(error: Throwable) : ValidationException(error, isCritical = true)

    class UnderAgeError : ValidationException(Throwable("Under age error"), isCritical = false)

    class SignUpError(error: Throwable) : ValidationException(error, isCritical = false)

    class DatabaseError(error: Throwable) : ValidationException(error, isCritical = true)

    /**
     * Wraps the caller's cause and is non-critical, like most subclasses that take a Throwable.
     */
    class RequestFailedError(error: Throwable) : ValidationException(error, isCritical = false)
}
