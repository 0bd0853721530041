/*
 * Base response whose meta is open so each subclass can override it.
 */
package com.torrodex.coach.articles.responses

import com.torrodex.coach.articles.meta.Meta
import com.fasterxml.jackson.annotation.JsonProperty

open class Response2(@JsonProperty("META") open val meta: Meta)
