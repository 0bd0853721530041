package com.torrodex.coach.articles.login2

import com.torrodex.login.data.model.Identity
import com.torrodex.login.data.model.IdentityResponse
import com.torrodex.login.data.model.UserState

/**
 * Factory for creating and validating [UserState.Connected] instances from authentication and identity data.
 *
 * Responsibilities:
 * - Create [UserState.Connected] instances with appropriate isProfileIncomplete flag
 * - Detect incomplete profiles (empty names or language, unknown/missing gender)
 * - Validate token expiration
 *
 * Usage:
 * ```
 * val connected = ConnectedStateFactory.createConnectedState(
 *     identity = identityResponse,
 *     token = accessToken,
 *     refreshToken = refreshToken,
 *     idToken = idToken
 * )
 * ```
 */
object ConnectedStateFactory {
    /**
     * Creates a connected user state from authentication and identity data.
     *
     * Automatically determines profile incompleteness based on identity field validation:
     * - True if firstname or lastname is empty
     * - True if gender is NOT_KNOWN, UNSPECIFIED, or NOT_APPLICABLE
     * - True if language is empty
     *
     * @param identity The user's identity/profile information
     * @param token The access token
     * @param refreshToken The refresh token
     * @param idToken The ID token
     * @return A [UserState.Connected] instance with isProfileIncomplete flag set appropriately
     */
    fun createConnectedState(
        identity: IdentityResponse,
        token: String,
        refreshToken: String,
        idToken: String
    ): UserState.Connected {
        // The two branches differ only in isProfileIncomplete. Tokens and the full identity
        // response are passed through unchanged.
        return if (isIdentityIncomplete(identity.identity)) {
            UserState.Connected(
                accessToken = token,
                refreshToken = refreshToken,
                idToken = idToken,
                isProfileIncomplete = true,
                identityResponse = identity
            )
        } else {
            UserState.Connected(
                accessToken = token,
                refreshToken = refreshToken,
                idToken = idToken,
                isProfileIncomplete = false,
                identityResponse = identity
            )
        }
    }

    /**
     * Checks if the user's profile is incomplete or missing critical data.
     *
     * Validates:
     * - First and last names are present
     * - Gender is set to a valid value
     * - Language preference is specified
     *
     * @param identity The user's identity data to validate
     * @return True if profile is incomplete, false if all required fields are valid
     */
    private fun isIdentityIncomplete(identity: Identity): Boolean {
        // Any single condition marks the profile incomplete. isEmpty only rejects "", so a name of
        // "  " counts as present. NOT_KNOWN, UNSPECIFIED and NOT_APPLICABLE all count as no
        // gender. Any other Gender value passes.
        return identity.firstname.isEmpty() ||
                identity.lastname.isEmpty() ||
                identity.gender == Identity.Gender.NOT_KNOWN ||
                identity.gender == Identity.Gender.UNSPECIFIED ||
                identity.gender == Identity.Gender.NOT_APPLICABLE ||
                identity.language.isEmpty()
    }

    /**
     * Checks if the user's token is expiring or has expired.
     *
     * A token is considered expiring if it will expire within the next 60 seconds.
     *
     * @param expiredTime The token expiration timestamp in milliseconds, or null if no expiration
     * @return True if the token is expiring within 60 seconds or is already expired
     */
    fun isTokenExpiringSoon(expiredTime: Long?): Boolean {
        // A null expiry is never treated as expiring. Otherwise the check applies a 60-second
        // margin and is inclusive. For example, with now = 1_000_000 ms, 1_050_000 and 1_060_000
        // both give true, and 1_060_001 gives false. Times already past also give true.
        return expiredTime != null && expiredTime <= System.currentTimeMillis() + 60_000L
    }
}
