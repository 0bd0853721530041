/*
 * Profile fields read and patched through the identity endpoint. Every field defaults to null.
 */
package com.torrodex.decathlonlogin.api.sportsuserlite.model

import com.google.gson.annotations.SerializedName

import java.util.Date

data class Identity constructor(
        val birthdate: Date? = null,
        @SerializedName("country_code")
        val countryCode: String? = null,
        val firstname: String? = null,
        val gender: Identity.Gender? = null,
        val language: String? = null,
        val lastname: String? = null,
        val middlename: String? = null
) {
    enum class Gender {
        MALE,
        FEMALE
    }
}
