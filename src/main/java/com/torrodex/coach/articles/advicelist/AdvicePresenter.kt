/*
 * Holds the advice list, its total count, the infinite-scroll flag and a combined loading and
 * error state, then binds each to an AdviceView in attachView. Callers push new values through the
 * setters, and the view receives them as showAdvices, showTotal, showInfiniteScroll and showState
 * calls.
 */
package com.torrodex.coach.articles.advicelist

import com.torrodex.coach.articles.advice.Advice
import com.torrodex.coach.articles.mvp.BaseViewPresenter
import com.torrodex.coach.articles.state2.ViewState

class AdvicePresenter: BaseViewPresenter<AdviceView, AdviceListPresenter>() {
    private val advices = stateOf<List<Advice>>()
    private val total = stateOf<Int>()
    private val infiniteScroll = stateOf<Boolean>()
    private val state = stateOf<ViewState>()
    fun setTotal(v: Int) = total.postValue2(v)
    fun setAdvices(v: List<Advice>) = advices.postValue2(v)
    fun setInfiniteScroll(v: Boolean) = infiniteScroll.postValue2(v)
    /**
     * Loading and error are packed into one ViewState, so a single post always updates both flags
     * together.
     */
    fun setState(loading: Boolean, error: Boolean) = state.postValue2(ViewState(loading, error))

    override fun attachView(view: AdviceView) {
        super.attachView(view)
        advices.observe2(view,view::showAdvices)
        total.observe2(view,view::showTotal)
        infiniteScroll.observe2(view,view::showInfiniteScroll)
        // Unpacks the ViewState into its two flags for the view.
        state.observe2(view) { viewState -> view.showState(viewState.error, viewState.loading) }
    }
}
