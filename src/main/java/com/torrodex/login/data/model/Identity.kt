/*
 * Holds a user's profile decoded from JSON whose snake_case keys, such as given_name and
 * family_name, map onto camel-case properties. As a Parcelable, the same record can be passed
 * between Android components.
 */
package com.torrodex.login.data.model

import android.os.Parcelable
import com.torrodex.coach.articles.serialization.GenderSerializer
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a JSON object that lacks a key still decodes, giving an empty
 * string, false or UNSPECIFIED.
 */
@Serializable
@Parcelize
internal data class Identity(
    val name: String = "",
    val nickname: String = "",
    val birthdate: String = "",
    @SerialName("given_name") val firstname: String = "",
    @SerialName("gender") @Serializable(with = GenderSerializer::class) val gender: Gender = Gender.UNSPECIFIED,
    @SerialName("locale") val language: String = "",
    @SerialName("family_name") val lastname: String = "",
    @SerialName("middle_name") val middleName: String = "",
    @SerialName("email") val email: String = "",
    @SerialName("phone_number") val phoneNumber: String = "",
    @SerialName("phone_verified") val phoneVerified: Boolean = false,
    @SerialName("picture") val picture: String = "",
    @SerialName("profile") val profile: String = "",
    @SerialName("email_verified") val emailVerified: Boolean = false,
    @SerialName("zone_info") val zoneInfo: String = "",
    @SerialName("website_key") val website: String = "",
    @SerialName("preferred_username_key") val preferredUsername: String = ""
) : Parcelable {
    /**
     * GenderSerializer converts the gender field; UNSPECIFIED is the value when the gender key is
     * absent.
     */
    enum class Gender {MALE, FEMALE, NOT_KNOWN, NOT_APPLICABLE, UNSPECIFIED }

}
