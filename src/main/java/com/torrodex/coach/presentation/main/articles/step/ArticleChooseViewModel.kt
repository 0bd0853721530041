/*
 * Carries the chooser's data from its presenter to ArticleChooseView. Each provide method posts
 * into one source, and bind forwards every source to the matching view method, with the view as
 * lifecycle owner. Sports and themes have separate sources, so either step's list can be posted
 * without touching the other.
 */
package com.torrodex.coach.presentation.main.articles.step

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.main.articles.step.adapter.item.ArticleCategoryItem

/**
 * Shared by both steps of the articles chooser: the sports, then a sport's themes.
 */
class ArticleChooseViewModel : BaseViewModel<ArticleChooseView, ArticleChoosePresenter>() {

    private val sportsSource = lastEventOf<List<ArticleCategoryItem.Card.Brand>>()
    private val themesSource = lastEventOf<List<ArticleCategoryItem.Card.Theme>>()
    /**
     * Nullable: provideSteps may post null, which reaches showSteps unchanged.
     */
    private val stepsSource = lastEventOf<String?>()
    private val infiniteScrollSource = lastEventOf<Boolean>()
    /**
     * First is in progress, second error; applyState receives them unpacked.
     */
    private val stateSource = lastEventOf<Pair<Boolean, Boolean>>()

    fun provideSports(sports: List<ArticleCategoryItem.Card.Brand>) = sportsSource.postValue(sports)

    fun provideThemes(themes: List<ArticleCategoryItem.Card.Theme>) = themesSource.postValue(themes)

    fun provideSteps(sport: String?) = stepsSource.postValue(sport)

    fun provideInfiniteScrollState(enabled: Boolean) = infiniteScrollSource.postValue(enabled)

    fun provideScreenState(inProgress: Boolean, error: Boolean) = stateSource.postValue(inProgress to error)

    override fun bind(view: ArticleChooseView) {
        super.bind(view)
        // Throws ClassCastException unless the view is also a LifecycleOwner; all observers below
        // share this owner.
        val owner = view as LifecycleOwner
        // The lists come before the state, which reads the adapter's emptiness.
        sportsSource.observe(owner) { view.showSports(it) }
        themesSource.observe(owner) { view.showThemes(it) }
        stepsSource.observe(owner) { view.showSteps(it) }
        infiniteScrollSource.observe(owner) { view.setupInfiniteScroll(it) }
        stateSource.observe(owner) { (inProgress, error) -> view.applyState(inProgress, error) }
    }
}
