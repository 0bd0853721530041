/*
 * Defines the contract each remote-config backend fulfils: setup with a debug flag and default
 * values, a throttled fetch that reports through OnXmsFetchListener, and typed reads by key.
 */
package com.torrodex.coach.xmsadapter.services.remote

abstract class IRemoteConfig {

    abstract fun getIsLoaded(): Boolean

    abstract fun getString(key: String): String

    abstract fun getBoolean(key: String): Boolean

    abstract fun setUpConfigSettings(isDebug: Boolean, defaultConfigs: Map<String, Any>)

    abstract fun fetch(
        secondsUntilNextFetchAllowed: Long,
        onFetchListener: OnXmsFetchListener
    )

    /**
     * Property view of getIsLoaded, computed again on every read.
     */
    val isLoaded: Boolean
        get() = getIsLoaded()

    interface OnXmsFetchListener {
        fun onSuccess()

        fun onFail(exception: Exception)
    }
}
