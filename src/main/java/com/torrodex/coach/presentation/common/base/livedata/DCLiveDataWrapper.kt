/*
 * Wraps a MutableLiveData chosen by the subclass, exposing lifecycle-bound observing, posting and
 * unbinding. Both observe variants attach through register, but only observe skips nulls and logs
 * deliveries.
 */
package com.torrodex.coach.presentation.common.base.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import org.slf4j.Logger
import org.slf4j.LoggerFactory

sealed class DCLiveDataWrapper<T>(tag : String? = null, protected val dataWrapper: MutableLiveData<T>) {

    /**
     * Null when no tag is given, which turns off the delivery logging in observe.
     */
    protected var log: Logger? = tag?.let { LoggerFactory.getLogger(javaClass.simpleName + "($it)") }

    fun postValue(value: T) {
        dataWrapper.postValue(value)
    }

    fun observe(owner: LifecycleOwner, action: (value: T) -> Unit) {
        register(owner) { t ->
            log?.debug("got value ${t?.let{"value"} ?: "null"}")

            // Nulls stop here, while observeUnsafe hands them to the action.
            t?.let { action(it) }
        }
    }

    fun observeUnsafe(owner: LifecycleOwner, action: (value: T) -> Unit) {
        register(owner, action)
    }

    private fun register(owner: LifecycleOwner, action: (value: T) -> Unit) {
        dataWrapper.observe(owner, Observer { action(it) })
    }

    fun unbind(owner: LifecycleOwner) {
        dataWrapper.removeObservers(owner)
    }
}
