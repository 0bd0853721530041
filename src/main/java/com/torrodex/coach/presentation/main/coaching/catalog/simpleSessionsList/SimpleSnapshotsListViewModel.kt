/*
 * Holds the catalog list screen's state (items, review stats keyed by string, found-session count,
 * progress flag, all-loaded flag and a not-found signal) in wrapper sources and relays it to a
 * SimpleSnapshotsListView. The show, toggle and hasLoadedAllItems members only post to their
 * source. Bind connects each source to the view by registering an observer under the view's
 * lifecycle. Int and Boolean values travel inside PrimitiveWrapper and are unwrapped in bind.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.simpleSessionsList

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.review.DCReviewStats
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.common.base.livedata.LiveDataWrapper
import com.torrodex.coach.presentation.common.base.livedata.SingleEventLiveDataWrapper
import com.torrodex.coach.presentation.model.wrapper.CoachingCatalogItemWrapper
import kotlin.properties.Delegates

class SimpleSnapshotsListViewModel : BaseViewModel<SimpleSnapshotsListView, SimpleSnapshotsListPresenter>() {

    private val itemsSource: LiveDataWrapper<List<CoachingCatalogItemWrapper>> = lastEventOf()
    private val reviewsSource: LiveDataWrapper<Map<String, DCReviewStats>> = lastEventOf()
    private val sessionsNumberSource: LiveDataWrapper<PrimitiveWrapper<Int>> = lastEventOf()
    private val progressSource: LiveDataWrapper<Boolean> = lastEventOf()
    private val hasLoadedAllItemsSource: LiveDataWrapper<PrimitiveWrapper<Boolean>> = lastEventOf()
    /**
     * Not-found is the only source built with singleEventOf; the other five use lastEventOf.
     */
    private val notFoundSource: SingleEventLiveDataWrapper<Boolean> = singleEventOf()

    // Every change is forwarded to the bound view through hasLoadedAllItemsSource.
    var hasLoadedAllItems: Boolean by Delegates.observable(false) { _, _, newVal ->
        hasLoadedAllItemsSource.postValue(PrimitiveWrapper(newVal))
    }

    fun showItems(items: List<CoachingCatalogItemWrapper>) = itemsSource.postValue(items)

    fun showReviews(reviews: Map<String, DCReviewStats>) = reviewsSource.postValue(reviews)

    fun showFoundSessions(number: Int) = sessionsNumberSource.postValue(PrimitiveWrapper(number))

    /**
     * Called with no argument, this posts false.
     */
    fun showNotFound(error: Boolean = false) = notFoundSource.postValue(error)

    fun toggleProgress(inProgress: Boolean) = progressSource.postValue(inProgress)

    override fun bind(view: SimpleSnapshotsListView) {
        super.bind(view)
        // The view must also be a LifecycleOwner, or this cast throws ClassCastException before
        // any observer is registered.
        val owner = view as LifecycleOwner
        itemsSource.observe(owner) { view.showItems(it) }
        reviewsSource.observe(owner) { view.showReviews(it) }
        // The observers unwrap PrimitiveWrapper with .value, so the view receives plain Int and
        // Boolean values.
        sessionsNumberSource.observe(owner) { view.showFoundSessions(it.value) }
        notFoundSource.observe(owner) { view.showNotFound(it) }
        progressSource.observe(owner) { view.toggleProgress(it) }
        hasLoadedAllItemsSource.observe(owner) { view.hasLoadedAllItems = it.value }
    }
}
