/*
 * Builds a ConnectorFilter whose only criterion is an active flag, stored as the string "true" or
 * "false" under the "active" key of its query map.
 */
package com.torrodex.coach.sportstrackingdata.manager.param

/**
 * Possible criteria for connector filtering
 */
class ConnectorFilter private constructor(
        internal val queryMap: Map<String, String>
)
{
    class Builder {
        private val queryMap = mutableMapOf<String, String>()
        fun active(isActive : Boolean) : Builder {
            queryMap["active"] = isActive.toString()
            return this
        }

    fun build() = ConnectorFilter(queryMap.toMap())
    }

    companion object {
        /**
         * Runs the block on a fresh Builder, so a block that never calls active yields an empty
         * query map.
         */
        fun builder(block: Builder.() -> Unit) : ConnectorFilter = Builder().apply(block).build()
    }

}
