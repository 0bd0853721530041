/*
 * Minimal sport reference nested in equipment JSON; translatedNames defaults to an empty map when
 * not supplied.
 */
package com.torrodex.coach.sportstrackingdata.entities.user.equipment

import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Locale

data class StdSportLight(
        @JsonProperty("id")
        val id: Int,
        @JsonProperty("translatedNames")
        val translatedNames: Map<Locale, String> = emptyMap()) {

}
