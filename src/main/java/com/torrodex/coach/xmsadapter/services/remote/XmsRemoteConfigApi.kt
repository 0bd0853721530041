/*
 * Lets callers read remote string and boolean values by key, set the debug flag and defaults, and
 * fetch, with the outcome reported through the listener.
 */
package com.torrodex.coach.xmsadapter.services.remote

/**
 * Remote configuration calls shared by the Google and Huawei implementations.
 */
interface XmsRemoteConfigApi {

    val isLoaded: Boolean

    fun getString(str: String): String

    fun getBoolean(str: String): Boolean

    fun setUpConfigSettings(isDebug: Boolean, defaultConfigs: Map<String?, Any?>)

    fun fetch(secondsUntilNextFetchAllowed: Long, onFetchListener: OnXmsFetchListener)

    interface OnXmsFetchListener {
        fun onSuccess()

        fun onFail(exception: Exception)
    }
}
