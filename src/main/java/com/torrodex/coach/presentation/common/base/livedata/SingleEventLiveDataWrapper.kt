/*
 * Wrapper backed by SingleLiveData, delivering each posted value once.
 */
package com.torrodex.coach.presentation.common.base.livedata

class SingleEventLiveDataWrapper<T>(debugTag: String? = null) : DCLiveDataWrapper<T>(debugTag, SingleLiveData())
