/*
 * Maps a JSON object's "version" property to a non-null string through Jackson.
 */
package com.torrodex.coach.sportstrackingdata.entities

import com.fasterxml.jackson.annotation.JsonProperty

data class StdVersion(@JsonProperty("version") val version: String)
