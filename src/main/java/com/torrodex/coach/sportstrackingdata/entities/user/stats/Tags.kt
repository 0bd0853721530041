/*
 * A Jackson wrapper for a JSON object holding a tags list.
 */
package com.torrodex.coach.sportstrackingdata.entities.user.stats

import com.torrodex.coach.sportstrackingdata.entities.user.StdTag
import com.fasterxml.jackson.annotation.JsonProperty

data class Tags(@JsonProperty("tags") @field:JsonProperty("tags") val tags: List<StdTag>)
