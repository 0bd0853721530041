/*
 * Holds one accessory that Jackson reads from the JSON keys ID and ACCESSORY.
 */
package com.torrodex.coach.coaching.output.coaching

import com.fasterxml.jackson.annotation.JsonProperty

data class Accessory
(
		@JsonProperty("ID") val id : Int,
		@JsonProperty("ACCESSORY") val accessory : String
)
