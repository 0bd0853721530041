package com.torrodex.coach.articles.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.torrodex.coach.articles.support.debugName
import com.torrodex.coach.articles.support.lazyLogger
import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.CompositeDisposable

/**
 * Publishes a single state of type STATE, starting from initialState.
 */
abstract class BaseViewModel<STATE : ViewState, in ACTION>(
    private val initialState: STATE
) : ViewModel() {

    init {
        debugName()
    }

    protected val logger by lazyLogger(null)

    private val stateLiveData = MutableLiveData(initialState)
    /**
     * Ui can register itself to get states.
     */
    val state: LiveData<STATE>
        get() = stateLiveData

    protected val disposables = CompositeDisposable()

    /**
     * Update one or more state fields.
     * Uses the initial state if no state has been published yet.
     */
    fun updateState(modifier: STATE.() -> STATE) {
        // Falls back to initialState so the modifier never receives null.
        val state = stateLiveData.value ?: initialState
        logger.debug("updateState old state: $state")
        // The modifier's result replaces the whole state.
        stateLiveData.value = modifier(state)
        logger.debug("updateState new state: ${stateLiveData.value}")
    }

    override fun onCleared() {
        super.onCleared()

        // Disposes every subscription when the ViewModel is cleared, so none outlives it.
        disposables.clear()
    }
}
