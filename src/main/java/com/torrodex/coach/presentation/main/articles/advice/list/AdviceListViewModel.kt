/*
 * Carries the advice list screen's data from its presenter to its view. Each provide method posts
 * into one source, and bind forwards every source to the matching view method. The observers are
 * tied to the view as a LifecycleOwner. The loading and error flags travel as one Pair, so
 * applyState always receives both together.
 */
package com.torrodex.coach.presentation.main.articles.advice.list

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.domain.entities.articles.DCAdvice
import com.torrodex.coach.presentation.common.base.BaseViewModel

class AdviceListViewModel : BaseViewModel<AdviceListView, AdviceListPresenter>() {

    private val infiniteScrollSource = lastEventOf<Boolean>()
    private val totalSource = lastEventOf<Int>()
    private val advicesSource = lastEventOf<List<DCAdvice>>()
    /**
     * First is loading, second error.
     */
    private val stateSource = lastEventOf<Pair<Boolean, Boolean>>()

    fun provideInfiniteScrollState(enabled: Boolean) = infiniteScrollSource.postValue(enabled)

    fun provideAdviceTotal(size: Int) = totalSource.postValue(size)

    fun provideAdvices(advices: List<DCAdvice>) = advicesSource.postValue(advices)

    fun provideScreenState(isLoading: Boolean, isError: Boolean) = stateSource.postValue(isLoading to isError)

    override fun bind(view: AdviceListView) {
        super.bind(view)
        // Throws ClassCastException unless the view is also a LifecycleOwner.
        val owner = view as LifecycleOwner
        // The list comes before the state, which reads the adapter's emptiness.
        infiniteScrollSource.observe(owner) { view.showInfiniteScroll(it) }
        totalSource.observe(owner) { view.showTotal(it) }
        advicesSource.observe(owner) { view.showAdvices(it) }
        stateSource.observe(owner) { (inProgress, error) -> view.applyState(inProgress, error) }
    }
}
