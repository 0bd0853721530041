/*
 * Holds a BRANDS list and META; the meta override just returns the constructor value also passed
 * to Response2.
 */
package com.torrodex.coach.articles.responses

import com.torrodex.coach.articles.meta.Meta
import com.torrodex.coach.articles.model2.Brand
import com.fasterxml.jackson.annotation.JsonProperty

class BrandsResponse(@JsonProperty("BRANDS") val brands : ArrayList<Brand>,
                     @JsonProperty("META") private val _meta: Meta): Response2(_meta) {
    override val meta: Meta
        get() = _meta
}
