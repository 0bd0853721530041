/*
 * Emits subgoal lists through live data. attachView subscribes the view, so each emitted list
 * reaches its showSubgoals.
 */
package com.torrodex.coach.articles.programsubgoal

import com.torrodex.coach.articles.mvp.BaseViewPresenter
import com.torrodex.coach.articles.program.WorkoutNode

class SubgoalsPresenter : BaseViewPresenter<SportSelectView, SportSelectPresenter>() {

    private val subgoals = createLiveData<List<WorkoutNode>>()

    override fun attachView(view: SportSelectView) {
        super.attachView(view)
        subgoals.observeLogged(view, view::showSubgoals)
    }

    fun setSubgoals(subgoals: List<WorkoutNode>) {
        this.subgoals.emit(subgoals)
    }
}
