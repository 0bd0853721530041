/*
 * Keeps the catalog screen's state in observable holders. The setters only post values into them,
 * and attachView subscribes the view's display methods to each holder. Most holders are built with
 * refreshableLiveData. notFound is a single event from singleEventOf, and the all-items-loaded
 * flag reaches the view only through an observable property that forwards to its own holder.
 */
package com.torrodex.coach.articles.catalog3

import com.torrodex.coach.presentation.model.wrapper.CoachingCatalogItemWrapper
import com.torrodex.coach.articles.mvp.BaseViewPresenter
import com.torrodex.coach.articles.optional.Maybe
import com.torrodex.coach.articles.presentation.events.singleEventOf
import com.torrodex.coach.domain.entities.review.DCReviewStats
import kotlin.properties.Delegates

class SessionsPresenter : BaseViewPresenter<CoachingCatalogView, CoachingCatalogPresenter>() {

    private val items = refreshableLiveData<List<CoachingCatalogItemWrapper>>()
    private val reviews = refreshableLiveData<Map<String, DCReviewStats>>()
    private val underwayPrograms = refreshableLiveData<List<String>>()
    private val sessionCount = refreshableLiveData<Maybe<Int>>()
    private val loadedAllItemsEvent = refreshableLiveData<Maybe<Boolean>>()
    private val notFound = singleEventOf<Boolean>()
    private val progress = refreshableLiveData<Boolean>()
    /**
     * Delegates.observable runs its callback after every assignment without comparing values, so
     * setting false twice posts Maybe(false) twice to loadedAllItemsEvent.
     */
    private var hasLoadedAllItems: Boolean by Delegates.observable(false) { _, _, newValue ->
        loadedAllItemsEvent.postValue(Maybe(newValue))
    }

    /**
     * super.attachView runs first, then one observer is registered per holder, with the view as
     * the first argument of each observeLogged call.
     */
    override fun attachView(view: CoachingCatalogView) {
        super.attachView(view)
        items.observeLogged(view, view::showItems)
        reviews.observeLogged(view, view::showReviews)
        underwayPrograms.observeLogged(view, view::showUnderwayPrograms)
        notFound.observeLogged(view, view::showNotFound)
        progress.observeLogged(view, view::toggleProgress)
        // sessionCount and loadedAllItemsEvent carry Maybe wrappers, so these two observers unwrap
        // value before calling the view, and the all-loaded flag is what drives showErrorState.
        sessionCount.observeLogged(view) { view.showProgramCount(it.value) }
        loadedAllItemsEvent.observeLogged(view) { view.showErrorState(it.value) }
    }

    fun setLoadedAllItems(hasLoadedAllItems: Boolean) {
        this.hasLoadedAllItems = hasLoadedAllItems
    }

    fun setSessionCount(count: Int) {
        sessionCount.postValue(Maybe(count))
    }

    fun setItems(items: List<CoachingCatalogItemWrapper>) {
        this.items.postValue(items)
    }

    /**
     * Calling with no argument posts false.
     */
    fun setNotFound(notFound: Boolean = false) {
        this.notFound.postValue(notFound)
    }

    fun setReviews(reviews: Map<String, DCReviewStats>) {
        this.reviews.postValue(reviews)
    }

    fun setUnderwayPrograms(ids: List<String>) {
        underwayPrograms.postValue(ids)
    }

    fun setProgress(show: Boolean) {
        progress.postValue(show)
    }
}
