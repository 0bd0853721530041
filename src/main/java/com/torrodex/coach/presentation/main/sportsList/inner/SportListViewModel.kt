/*
 * Holds list, selection and scroll requests in three event sources and passes them on to a bound
 * SportListView. The show and scroll methods post values, and bind subscribes the view to each
 * source. All three list modes share one source, tagged with a SportListType.
 */
package com.torrodex.coach.presentation.main.sportsList.inner

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.domain.SportData
import com.torrodex.coach.presentation.common.base.BaseViewModel

class SportListViewModel: BaseViewModel<SportListView, SportListPresenter>() {

    private val listSource = lastEventOf<SportsWrapper>()
    private val selectedSportSource = lastEventOf<Int>()
    private val scrollSportSource = singleEventOf<Int>()

    fun showFullList(sports: List<SportData>) {
        listSource.postValue(SportsWrapper(sports, SportListType.FULL))
    }

    fun showShortList(sports: List<SportData>) {
        listSource.postValue(SportsWrapper(sports, SportListType.SHORT))
    }

    fun showChangeList(sports: List<SportData>) {
        listSource.postValue(SportsWrapper(sports, SportListType.CHANGE))
    }

    fun showSelectedSport(id: Int) {
        selectedSportSource.postValue(id)
    }

    fun scrollToSport(id: Int) {
        scrollSportSource.postValue(id)
    }

    override fun bind(view: SportListView) {
        super.bind(view)
        // The view must also implement LifecycleOwner, or this cast throws.
        listSource.observe(view as LifecycleOwner){
            // The tag picks the view method, so a FULL list reaches showFullList.
            when(it.listType) {
                SportListType.FULL -> view.showFullList(it.sports)
                SportListType.SHORT -> view.showShortList(it.sports)
                SportListType.CHANGE -> view.showChangeList(it.sports)
            }
        }
        selectedSportSource.observe(view as LifecycleOwner, view::showSelectedSport)
        scrollSportSource.observe(view as LifecycleOwner, view::scrollToSport)
    }
}
