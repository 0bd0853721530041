/*
 * Wraps one non-null SIMPLE_SESSION with META; meta comes from the private constructor value also
 * given to Response2.
 */
package com.torrodex.coach.articles.responses

import com.torrodex.coach.articles.meta.Meta
import com.torrodex.coach.articles.session5.SimpleSession
import com.fasterxml.jackson.annotation.JsonProperty

class SimpleSessionResponse(@JsonProperty("SIMPLE_SESSION") val simpleSession: SimpleSession,
                            @JsonProperty("META") private val _meta: Meta
) : Response2(_meta) {
    override val meta: Meta
        get() = _meta
}
