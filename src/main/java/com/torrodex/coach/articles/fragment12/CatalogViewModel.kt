/*
 * Holds the catalog screen's state in observable holders that CatalogPresenter fills through the
 * setters. attachView subscribes the view to each holder, so every posted value reaches the
 * matching CatalogView method. The total count and the end-of-list flag are posted wrapped in
 * Maybe and unwrapped with value before the view sees them.
 */
package com.torrodex.coach.articles.fragment12

import com.torrodex.coach.presentation.model.wrapper.CoachingCatalogItemWrapper
import com.torrodex.coach.articles.mvp.BaseViewPresenter
import com.torrodex.coach.articles.optional.Maybe
import com.torrodex.coach.domain.entities.review.DCReviewStats
import kotlin.properties.Delegates

class CatalogViewModel : BaseViewPresenter<CatalogView, CatalogPresenter>() {

    private val itemsSubject = liveData<List<CoachingCatalogItemWrapper>>()
    private val reviewsSubject = liveData<Map<String, DCReviewStats>>()
    private val totalCountSubject = liveData<Maybe<Int>>()
    private val progressSubject = liveData<Boolean>()
    private val hasLoadedAllItemsSubject = liveData<Maybe<Boolean>>()
    private val notFoundSubject = singleEventOf<Boolean>()

    /**
     * Each assignment posts the new value, even when it equals the old one; the initial false is
     * not posted.
     */
    var hasLoadedAllItems: Boolean by Delegates.observable(false) { _, _, newValue ->
        hasLoadedAllItemsSubject.postValue(Maybe(newValue))
    }

    override fun attachView(view: CatalogView) {
        super.attachView(view)

        itemsSubject.observeLogged(view) { view.showItems(it) }
        reviewsSubject.observeLogged(view) { view.showReviews(it) }
        totalCountSubject.observeLogged(view) { view.showTotalCount(it.value) }
        notFoundSubject.observeLogged(view) { view.showNotFound(it) }
        progressSubject.observeLogged(view) { view.toggleProgress(it) }
        hasLoadedAllItemsSubject.observeLogged(view) { view.showHasLoadedAllItems(it.value) }
    }

    fun setTotalCount(totalCount: Int) {
        totalCountSubject.postValue(Maybe(totalCount))
    }

    /**
     * The presenter passes its own accumulated list, so each post carries all pages loaded so far.
     */
    fun setItems(items: MutableList<CoachingCatalogItemWrapper>) {
        itemsSubject.postValue(items)
    }

    fun setNotFound(isError: Boolean = false) {
        notFoundSubject.postValue(isError)
    }

    fun setReviews(reviewsMap: MutableMap<String, DCReviewStats>) {
        reviewsSubject.postValue(reviewsMap)
    }

    fun toggleProgress(inProgress: Boolean) {
        progressSubject.postValue(inProgress)
    }
}
