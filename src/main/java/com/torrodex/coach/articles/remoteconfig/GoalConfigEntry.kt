/*
 * Jackson reads a remote config object holding one GoalCountryEntry per language key.
 */
package com.torrodex.coach.articles.remoteconfig

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Each language key, such as fr or en, maps through its JsonProperty name to its own non-nullable
 * field.
 */
data class GoalConfigEntry(
    @JsonProperty("fr")
    val fr: GoalCountryEntry,
    @JsonProperty("en")
    val en: GoalCountryEntry,
    @JsonProperty("de")
    val de: GoalCountryEntry,
    @JsonProperty("es")
    val es: GoalCountryEntry,
    @JsonProperty("it")
    val it: GoalCountryEntry,
    @JsonProperty("ru")
    val ru: GoalCountryEntry,
    @JsonProperty("nl")
    val nl: GoalCountryEntry,
    @JsonProperty("tr")
    val tr: GoalCountryEntry,
    @JsonProperty("pt")
    val pt: GoalCountryEntry
)
