/*
 * Keeps the sport chooser screen's display state in separate live data holders and passes each one
 * on to the attached view. Callers push values through the setters, which only post them.
 * attachView subscribes the view to every holder, so each new value reaches the matching show
 * method. Until attachView has run, nothing is subscribed.
 */
package com.torrodex.coach.articles.sportchooser

import com.torrodex.coach.articles.metrics.Sport
import com.torrodex.coach.articles.mvp.BaseViewPresenter
import com.torrodex.coach.articles.sportpicker.SportListPage

class SportChooserPresenter2 : BaseViewPresenter<SportChooserView, SportChooserNavigator>() {

	//Selected sport
	private val selectedSport = createLiveData<Int>()

	//short list of sports
	private val sports = createLiveData<List<Sport>>()

	//list of sports with the selected position
	private val sportsWithSelection = createLiveData<Pair<List<Sport>, Int>>()

	//current displayed page
	private val sportPage = createLiveData<SportListPage>()

	//pages
	private val pages = createLiveData<List<SportListPage>>()

	//is progress visible
	private val progressVisible = createLiveData<Boolean>()

	//are edit controls visible
	private val editControlsVisible = createLiveData<Boolean>()

	/**
	 * Calls super first, then registers one logged observer per holder, using the view as the
	 * observing owner.
	 */
	override fun attachView(view: SportChooserView) {
		super.attachView(view)

		editControlsVisible.observeLogged(view, view::showEditControls)
		pages.observeLogged(view, view::showPages)
		selectedSport.observeLogged(view, view::showSelectedSport)
		sports.observeLogged(view, view::showShortSportList)
		// Splits the pair so the view gets the list and the selected index as two separate
		// arguments.
		sportsWithSelection.observeLogged(view) { (sports, selected) ->
			view.showSportsWithSelection(sports, selected)
		}
		sportPage.observeLogged(view, view::showSportPage)
		progressVisible.observeLogged(view, view::showProgress)
	}

	/**
	 * Each setter only posts. The view receives the value through the observer that attachView
	 * registered, not during this call.
	 */
	fun setEditControlsVisible(visible: Boolean) {
		editControlsVisible.postValue(visible)
	}

	fun setSportsWithSelection(data: Pair<List<Sport>, Int>) {
		sportsWithSelection.postValue(data)
	}

	fun setPages(pages: List<SportListPage>) {
		this.pages.postValue(pages)
	}

	/**
	 * Set progress visibility
	 * true to show progressbar, false to hide it
	 */
	fun setProgressVisible(visible: Boolean) {
		progressVisible.postValue(visible)
	}

	fun setSelectedSport(index: Int) {
		selectedSport.postValue(index)
	}

	fun setSports(sports: List<Sport>) {
		this.sports.postValue(sports)
	}

	fun setSportPage(sportListPage: SportListPage) {
		sportPage.postValue(sportListPage)
	}
}
