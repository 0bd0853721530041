/*
 * Contract for the advice list screen: rendering advices, the infinite scroll toggle and the total
 * count, plus the state view.
 */
package com.torrodex.coach.presentation.main.articles.advice.list

import com.torrodex.coach.domain.entities.articles.DCAdvice
import com.torrodex.coach.presentation.common.base.BaseView
import com.torrodex.coach.presentation.common.view.state.StateView

interface AdviceListView : BaseView, StateView {

    fun showAdvices(data: List<DCAdvice>)

    fun showInfiniteScroll(enabled: Boolean)

    fun showTotal(size: Int)
}
