/*
 * Collects query parameters for model lookups. The builder writes into an ordered string map, and
 * build gives the filter a read-only copy of that map.
 */
package com.torrodex.coach.sportstrackingdata.manager.param

class ModelFilter private constructor(
        internal val queryMap: Map<String, String>
) {

    class Builder {

        private val queryMap = LinkedHashMap<String, String>()

        fun active(active: Boolean) = apply {
            // Calling active again keeps only the last value.
            queryMap["active"] = active.toString()
        }

        fun build() = ModelFilter(
                queryMap = queryMap.toMap()
        )

    }

    companion object {

        inline fun builder(body: Builder.() -> Unit) = Builder().apply(body).build()

    }
}
