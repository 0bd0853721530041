package com.torrodex.coach.sportstrackingdata.manager.param

/**
 * Possible criteria for device filtering
 */
class DeviceFilter private constructor(
        private val userId: String?,
        private val userIds: List<String>?,
        internal val queryMap: Map<String, String>)
{

    /**
     * The list form wins; a single userId becomes a one-element list, and null means no user
     * criterion.
     */
    internal val userIdsList: List<String>?
        get() = userIds ?: userId?.let { listOf(it) }

    class Builder {
        private var userId: String? = null
        private var userIds: List<String>? = null

        private val queryMap = mutableMapOf<String,String>()

        /**
         * Device user id
         * @param userId Value to find
         */
        fun userId( userId:String) : Builder {
            // Clears userIds, so only the most recent user setter applies.
            this.userId = userId
            userIds = null
            return this
        }

        /**
         * Device user ids
         * @param userIds Values to find
         */
        fun userIds( userIds:List<String>) : Builder {
            this.userIds = userIds
            userId = null
            return this
        }

        /**
         * Device model id
         * @param filter Value to find
         */
        fun model( filter:Int) : Builder {
            // Model and firmware are numeric ids sent as their decimal text, e.g. 42 becomes "42".
            queryMap["model"] = filter.toString()
            return this
        }

        /**
         * Corresponding firmware identifier
         * @param filter Value to find
         */
        fun firmware( filter:Int) : Builder {
            queryMap["firmware"] = filter.toString()
            return this
        }

        /**
         * Device serial
         * @param serial Value to find
         */
        fun serial( serial:String) : Builder {
            queryMap["serial"] = serial
            return this
        }

        /**
         * User ids travel outside queryMap and are read through userIdsList instead.
         */
        fun build() = DeviceFilter(userId, userIds?.toList(), queryMap.toMap())
    }
    companion object {
        fun builder(block: Builder.() -> Unit) : DeviceFilter = Builder().apply(block).build()
    }
}
