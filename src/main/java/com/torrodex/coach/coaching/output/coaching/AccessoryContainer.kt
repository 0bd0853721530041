/*
 * Wraps the JSON ACCESSORY array as a mutable list, empty by default.
 */
package com.torrodex.coach.coaching.output.coaching

import com.fasterxml.jackson.annotation.JsonProperty

data class AccessoryContainer
(
		@JsonProperty("ACCESSORY") var accessories: MutableList<Accessory> = mutableListOf()
)
