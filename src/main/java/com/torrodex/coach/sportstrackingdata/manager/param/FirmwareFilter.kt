/*
 * Collects query parameters for firmware lookups. The builder fills an ordered string map, and
 * build gives the filter a read-only copy of that map.
 */
package com.torrodex.coach.sportstrackingdata.manager.param

class FirmwareFilter private constructor(
        internal val queryMap: Map<String, String>
) {

    class Builder {

        private val queryMap = LinkedHashMap<String, String>()

        fun active(active: Boolean) = apply {
            // Calling active again overwrites the value set before.
            queryMap["active"] = active.toString()
        }

        fun build() = FirmwareFilter(
                queryMap = queryMap.toMap()
        )

    }

    companion object {

        inline fun builder(body: Builder.() -> Unit) = Builder().apply(body).build()

    }
}
