/*
 * Collects an optional active flag into a string query map through a builder and freezes a
 * read-only copy of it into a BrandFilter.
 */
package com.torrodex.coach.sportstrackingdata.manager.param

/**
 * Possible criteria for brand filtering
 */
class BrandFilter private constructor(
        internal val queryMap: Map<String, String>)
{
    class Builder {
        private val queryMap = mutableMapOf<String,String>()
        fun active( isActive : Boolean) : Builder {
            queryMap.put("active", isActive.toString())
            return this
        }
        /**
         * toMap copies the map, so later calls on the same Builder leave a filter already built
         * unchanged.
         */
        fun build() = BrandFilter(queryMap.toMap())
    }

    companion object {
        fun builder(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

}
