/*
 * Builds an immutable query map for universe lookups; the only option is the active flag, kept as
 * "true" or "false" under key active.
 */
package com.torrodex.coach.sportstrackingdata.manager.param

import java.util.LinkedHashMap

class UniverseFilter private constructor(internal val queryMap: Map<String, String>) {

    companion object {
        inline fun builder(body: Builder.() -> Unit) = Builder().apply(body).build()
    }

    class Builder {
        private val queryMap = LinkedHashMap<String, String>()

        fun active(active: Boolean) = apply { queryMap["active"] = active.toString() }

        fun build() = UniverseFilter(queryMap.toMap())
    }
}
