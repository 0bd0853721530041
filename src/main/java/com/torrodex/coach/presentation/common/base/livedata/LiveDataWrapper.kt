package com.torrodex.coach.presentation.common.base.livedata

import androidx.lifecycle.MutableLiveData

class LiveDataWrapper<T>(debugTag: String? = null) : DCLiveDataWrapper<T>(debugTag, MutableLiveData()) {

    /**
     * Repeat last value to all subscribers
     */
    fun repeatLast() {
        // Sets the current value again so active observers get it again, even when it is null. Set,
        // not posted (callers are on the main thread), so a value posted but not yet delivered is not
        // replaced by the older one.
        dataWrapper.value = dataWrapper.value
    }
}
