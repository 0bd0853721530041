/*
 * Screen contract for the advice list: items, a total count and an infinite-scroll toggle, plus
 * the inherited StateListener contract.
 */
package com.torrodex.coach.articles.advicelist

import com.torrodex.coach.articles.advice.Advice
import com.torrodex.coach.articles.mvp.ScreenView
import com.torrodex.coach.articles.state2.StateListener

interface AdviceView: ScreenView, StateListener {
    fun showAdvices(advices: List<Advice>)
    fun showTotal(total: Int)
    fun showInfiniteScroll(visible: Boolean)
}
