/*
 * Jackson reads a response's BRANDS array into brands, next to the inherited META block.
 */
package com.torrodex.coach.coaching.response

import com.torrodex.coach.coaching.output.coaching.Brand
import com.fasterxml.jackson.annotation.JsonProperty

class BrandsResponse: CoachingResponse() {
    @JsonProperty("BRANDS")
    lateinit var brands: ArrayList<Brand>
}
