/*
 * Holds a user profile read from JSON, with Jackson binding each field by its annotated name; only
 * id, country, createdAt, updatedAt and lastConnectedAt are non-null.
 */
package com.torrodex.coach.sportstrackingdata.entities.user

import android.net.Uri
import com.fasterxml.jackson.annotation.JsonProperty
import org.joda.time.DateTime
import org.joda.time.LocalDate
import java.util.Locale

/**
 * birthDate is a calendar date with no time of day, while the other timestamps are full DateTime
 * instants.
 */
data class StdProfile(
    @JsonProperty("id")
    val id: String,

    @JsonProperty("personId")
    val personId: String?,

    @JsonProperty("roles")
    val roles: List<String>?,

    @JsonProperty("language")
    val language: Locale?,

    @JsonProperty("country")
    val country: String,

    @JsonProperty("imageUrl")
    val imageUrl: Uri?,

    @JsonProperty("birthDate")
    val birthDate: LocalDate?,

    @JsonProperty("createdAt")
    val createdAt: DateTime,

    @JsonProperty("updatedAt")
    val updatedAt: DateTime,

    @JsonProperty("gender")
    val gender: StdGender?,

    @JsonProperty("lastConnectedAt")
    val lastConnectedAt: DateTime
)
