package com.torrodex.coach.presentation.common.base.livedata

import androidx.lifecycle.MutableLiveData

class LiveDataWrapper<T>(debugTag: String? = null) : DCLiveDataWrapper<T>(debugTag, MutableLiveData()) {

    /**
     * Repeat last value to all subscribers
     */
    fun repeatLast() {
        // Sets the current value again so active observers get it again, even when it is null; set, not
        // posted, so a value posted but not yet delivered is not replaced by the older one (called on the main thread).
        dataWrapper.value = dataWrapper.value
    }
}
