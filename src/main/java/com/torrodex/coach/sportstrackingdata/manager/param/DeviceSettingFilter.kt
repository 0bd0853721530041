/*
 * Filters device settings by setting name and by user device id, each given either as one value or
 * as a list. The builder keeps the single and list forms of a criterion mutually exclusive, and
 * the internal list properties merge them into one nullable list.
 */
package com.torrodex.coach.sportstrackingdata.manager.param

class DeviceSettingFilter private constructor(
    private val name: String?,
    private val names: List<String>?,
    private val userDeviceId: String?,
    private val userDeviceIds: List<String>?
) {

    /**
     * Returns the list when set, otherwise wraps the single name, so name("a") gives ["a"]; null
     * means no name criterion.
     */
    internal val namesList: List<String>?
        get() = names ?: name?.let { listOf(it) }

    internal val userDeviceIdsList: List<String>?
        get() = userDeviceIds ?: userDeviceId?.let { listOf(it) }

    class Builder {
        private var name: String? = null
        private var names: List<String>? = null
        private var userDeviceId: String? = null
        private var userDeviceIds: List<String>? = null

        /**
         * Corresponding setting name
         * @param name Value to find
         */
        fun name(name: String): Builder {
            this.name = name
            // Clearing the list makes the last call win, so names(["a"]) then name("b") filters by
            // ["b"] only.
            names = null
            return this
        }

        /**
         * Corresponding setting names
         * @param names List of values to find
         */
        fun names(names: List<String>): Builder {
            this.names = names
            name = null
            return this
        }

        /**
         * Corresponding userDevice id
         * @param userDeviceId Value to find
         */
        fun userDeviceId(userDeviceId: String): Builder {
            this.userDeviceId = userDeviceId
            userDeviceIds = null
            return this
        }

        /**
         * Corresponding userDevice ids
         * @param userDeviceIds List of values to find
         */
        fun userDeviceIds(userDeviceIds: List<String>): Builder {
            this.userDeviceIds = userDeviceIds
            userDeviceId = null
            return this
        }

        /**
         * Lists are copied, so later changes to a mutable list the caller passed in do not reach
         * the built filter.
         */
        fun build() =
            DeviceSettingFilter(
                name,
                names?.toList(),
                userDeviceId,
                userDeviceIds?.toList()
            )
    }

    companion object {
        fun builder(block: Builder.() -> Unit): DeviceSettingFilter = Builder().apply(block).build()
    }
}
