package com.torrodex.coach.sportstrackingdata.manager.param

/**
 * Each criterion has a single-value and a list-value form. At most one of the two is set at any
 * time, because each setter clears the other.
 */
class AgreementFilter private constructor(
    internal val queryMap: Map<String, String>,
    private val id: Int?,
    private val ids: List<Int>?,
    private val serviceKey: String?,
    private val serviceKeys: List<String>?,
    private val filename: String?,
    private val filenames: List<String>?,
    private val state: String?,
    private val states: List<String>?
) {
    /**
     * Prefers the list form and otherwise wraps the single id, so id(5) gives [5]. The result is
     * null when neither form was set, and an empty list when ids(emptyList()) was called.
     */
    internal val idsList: List<Int>?
        get() = ids ?: id?.let { listOf(it) }

    /**
     * Same rule as idsList: the list form wins, a single key becomes a one-element list, and null
     * means no service key criterion.
     */
    internal fun getServiceKeysList(): List<String>? = serviceKeys ?: serviceKey?.let { listOf(it) }

    internal val filenamesList: List<String>?
        get() = filenames ?: filename?.let { listOf(it) }

    internal val statesList: List<String>?
        get() = states ?: state?.let { listOf(it) }

    class Builder {

        private var id: Int? = null
        private var ids: List<Int>? = null
        private var serviceKey: String? = null
        private var serviceKeys: List<String>? = null
        private var filename: String? = null
        private var filenames: List<String>? = null
        private var state: String? = null
        private var states: List<String>? = null

        private val queryMap = mutableMapOf<String, String>()

        /**
         * Sort agreement order
         * @param order sort order
         */
        fun sortCreatedAt( order : FilterOrder) : Builder {
            // Sort keys are independent, so several sorts can be combined. Calling the same sort
            // again overwrites its direction.
            queryMap["order[createdAt]"] = order.param
            return this
        }

        /**
         * Sort agreement order
         * @param order sort order
         */
        fun sortDateAccept(order : FilterOrder): Builder {
            queryMap["order[dateAccept]"] = order.param
            return this
        }

        /**
         * Sort agreement order
         * @param order sort order
         */
        fun sortDateRepudiation(order : FilterOrder): Builder {
            queryMap["order[dateRepudiation]"] = order.param
            return this
        }

        /**
         * Sort agreement order
         * @param order sort order
         */
        fun sortFilename( order : FilterOrder) : Builder {
            queryMap["order[filename]"] = order.param
            return this
        }

        /**
         * Sort agreement order
         * @param order sort order
         */
        fun sortId( order : FilterOrder) : Builder {
            queryMap["order[id]"] = order.param
            return this
        }

        /**
         * Sort agreement order
         * @param order sort order
         */
        fun sortServiceKey( order : FilterOrder) : Builder {
            queryMap["order[serviceKey]"] = order.param
            return this
        }

        /**
         * Sort agreement order
         * @param order sort order
         */
        fun sortState( order : FilterOrder) : Builder {
            queryMap["order[state]"] = order.param
            return this
        }

        /**
         * Sort agreement order
         * @param order sort order
         */
        fun sortUpdatedAt( order : FilterOrder) : Builder {
            queryMap["order[updatedAt]"] = order.param
            return this
        }

        /**
         * Filter Agreement with id
         * @param id Agreement id
         */
        fun id( id : Int) : Builder {
            // Clears ids so that idsList reflects only this single value.
            this.id = id
            ids = null
            return this
        }

        /**
         * Filter Agreement with state
         * @param state Agreement state
         */
        fun state( state : String) : Builder {
            this.state = state
            states = null
            return this
        }

        /**
         * Filter Agreements with state
         * @param states List of Agreement states
         */
        fun state( states : List<String>) : Builder {
            // The list overload shares the name state; it clears the single state so statesList
            // returns exactly this list.
            this.states = states
            state = null
            return this
        }

        /**
         * Filter Agreement with filename
         * @param filename Agreement filename
         */
        fun filename( filename : String) : Builder {
            this.filename = filename
            filenames = null
            return this
        }

        /**
         * Filter Agreements with filename
         * @param filenames List of Agreement filenames
         */
        fun filenames( filenames : List<String>) : Builder {
            this.filenames = filenames
            filename = null
            return this
        }

        /**
         * Filter Agreement with Ids
         * @param ids list of agreement Ids
         */
        fun ids( ids : List<Int>) : Builder {
            this.ids = ids
            id = null
            return this
        }

        /**
         * Filter Agreement with serviceKey
         * @param serviceKey Agreement service key
         */
        fun serviceKey( serviceKey : String) : Builder {
            this.serviceKey = serviceKey
            serviceKeys = null
            return this
        }

        /**
         * Filter Agreements with serviceKeys
         * @param serviceKeys List of Agreement service key
         */
        fun serviceKeys( serviceKeys : List<String>) : Builder {
            this.serviceKeys = serviceKeys
            serviceKey = null
            return this
        }

        /**
         * Copies the map and lists, so changing the builder after build() does not alter the
         * filter already built.
         */
        fun build() = AgreementFilter(queryMap.toMap(), id, ids?.toList(), serviceKey, serviceKeys?.toList(), filename, filenames?.toList(), state, states?.toList())
    }

    companion object {
        fun builder(block: Builder.() -> Unit) : AgreementFilter = Builder().apply(block).build()
    }
}
