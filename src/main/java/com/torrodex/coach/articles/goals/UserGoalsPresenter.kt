/*
 * Holds the goals screen's view state in observable holders that the presenters post to and the
 * attached view renders. Goal items, the current selection and the nothing-selected flag are
 * created with stateOf. Progress and navigation are created with singleEventOf. attachView
 * connects each holder to the matching view method.
 */
package com.torrodex.coach.articles.goals

import com.torrodex.coach.articles.mvp.BaseViewPresenter
import com.torrodex.coach.articles.pagination.PermissionDefaults
import com.torrodex.coach.articles.usergoals.UserGoalChoiceState
import com.torrodex.coach.articles.usergoals.UserGoalDomain

class UserGoalsPresenter : BaseViewPresenter<UserGoalsView, BaseUserGoalsPresenter>() {

    private val userGoalsItems = stateOf<List<UserGoalDomain>>()
    private val selectedState = stateOf<UserGoalChoiceState>()
    private val nothingSelectedError = stateOf<Boolean>()
    private val progressVisible = singleEventOf<Boolean>()
    private val navigationEvent = singleEventOf<PermissionDefaults>()

    /**
     * The base attach runs first. States are observed with observeLogged and events with
     * observeEvent, all tied to this view.
     */
    override fun attachView(view: UserGoalsView) {
        super.attachView(view)
        with(view) {
            userGoalsItems.observeLogged(this, ::showUserGoalsItems)
            selectedState.observeLogged(this, ::showIdsSelected)
            nothingSelectedError.observeLogged(this, ::showNothingSelectedError)
            progressVisible.observeEvent(this, ::showProgress)
            // The navigation payload is ignored; each event only makes the view show its empty
            // state.
            navigationEvent.observeEvent(this) { showEmptyState() }
        }
    }


    /**
     * This posts false into the same flag that showNothingSelectedError sets to true.
     */
    fun hideNothingSelectedError() = nothingSelectedError.postValue2(false)

    fun hideProgress() {
        progressVisible.postEvent(false)
    }

    fun setSelectedState(state: UserGoalChoiceState) {
        selectedState.postValue2(state)
    }

    fun emitNextStep() {
        // The payload is always the PermissionDefaults object; only the arrival of the event
        // matters to the view.
        navigationEvent.postEvent(PermissionDefaults)
    }

    fun showNothingSelectedError() = nothingSelectedError.postValue2(true)

    /**
     * Each call posts a one-off event, and hideProgress posts false to the same holder.
     */
    fun showProgress() = progressVisible.postEvent(true)

    fun setUserGoalsItems(items: List<UserGoalDomain>) {
        userGoalsItems.postValue2(items)
    }
}
