package com.torrodex.coach.presentation.common.base.livedata

import androidx.lifecycle.MutableLiveData

class LiveDataWrapper<T>(debugTag: String? = null) : DCLiveDataWrapper<T>(debugTag, MutableLiveData()) {

    /**
     * Repeat last value to all subscribers
     */
    fun repeatLast() {
        // Reposts the current value so active observers get it again, even when it is null.
        dataWrapper.postValue(dataWrapper.value)
    }
}
