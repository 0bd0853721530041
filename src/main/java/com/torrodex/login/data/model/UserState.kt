/*
 * Models login state as three parcelable variants: anonymous with an optional validation cause,
 * connected with the full token set and identity, or authorized with access and id tokens only.
 */
package com.torrodex.login.data.model

import android.os.Parcelable
import com.torrodex.coach.articles.error2.ValidationException
import kotlinx.parcelize.Parcelize

/**
 * User state after successful login, or when anonymous.
 */
sealed class UserState : Parcelable {
    @Parcelize
    data class Anonymous(val anonymousCause: ValidationException? = null) : UserState()

    @Parcelize
    data class Connected(
        var token: String,
        val refreshToken: String,
        val idToken: String,
        val needToCompleteProfile: Boolean,
        val identityResponse: IdentityResponse,
        var socialProviders: List<TypeSocialLogin>? = null
    ) : UserState()

    @Parcelize
    data class Authorized(
        val token: String,
        val idToken: String,
        val socialProviders: List<TypeSocialLogin>? = null
    ) : UserState()

    /**
     * Only Anonymous counts as signed out.
     */
    val isSignedIn get() = this is Authorized || this is Connected

    /**
     * The when is exhaustive over the sealed subclasses, so a new variant needs a branch here.
     */
    override fun toString() = when(this) {
        is Anonymous -> "Anonymous"
        is Connected -> "Connected (token: $token)"
        is Authorized -> "Authorized (token: $token)"
    }
}
