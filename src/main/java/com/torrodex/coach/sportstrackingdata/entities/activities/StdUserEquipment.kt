/*
 * Holds the integer id of one user equipment entry read from JSON.
 */
package com.torrodex.coach.sportstrackingdata.entities.activities

import com.fasterxml.jackson.annotation.JsonProperty

data class StdUserEquipment(
    @JsonProperty("id") val id: Int
)
