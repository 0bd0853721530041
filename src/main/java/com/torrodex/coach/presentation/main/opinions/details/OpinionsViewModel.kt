/*
 * Holds the opinions screen state sent by the presenter and hands it to the view once the view
 * binds. Each provide method posts to its own source. bind observes every source with the view as
 * lifecycle owner and turns each value into one view call. The toolbar, static content, stats,
 * authorization, list and screen state use last-event sources, while review errors use a
 * single-event source.
 */
package com.torrodex.coach.presentation.main.opinions.details

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.domain.entities.opinions.DCResourceType
import com.torrodex.coach.domain.entities.review.DCReviewStats
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.common.base.livedata.LiveDataWrapper
import com.torrodex.coach.presentation.main.opinions.details.adapter.OpinionsAdapterItem

class OpinionsViewModel : BaseViewModel<OpinionsView, OpinionsPresenter>() {

    private val toolbarSource = lastEventOf<Boolean>()
    private val staticSource = lastEventOf<Pair<OpinionsStaticContent, DCResourceType>>()
    private val statsSource = lastEventOf<DCReviewStats?>()
    private val authorizedSource = lastEventOf<Boolean>()
    private val contentSource = lastEventOf<List<OpinionsAdapterItem>>()
    private val stateSource = lastEventOf<Pair<Boolean, Boolean>>()
    private val errorSource = singleEventOf<Int>()

    fun provideToolbarReady(ready: Boolean) = toolbarSource.postValue(ready)

    fun provideStaticContent(content: OpinionsStaticContent, type: DCResourceType) = staticSource.postValue(content to type)

    fun provideReviewStats(stats: DCReviewStats?) = statsSource.postValue(stats)

    fun showAuthorized(authorized: Boolean) = authorizedSource.postValue(authorized)

    fun provideContent(items: List<OpinionsAdapterItem>) = contentSource.postValue(items)

    /**
     * Kept outside the source so that repeatState can post it again. It stays null until the first
     * provideScreenState, and until then repeatState does nothing.
     */
    private var lastState: Pair<Boolean, Boolean>? = null

    fun provideScreenState(inProgress: Boolean, error: Boolean) = (inProgress to error).let {
        lastState = it
        stateSource.postValue(it)
    }

    fun displayError(messageId: Int) = errorSource.postValue(messageId)

    /**
     * Applies the last screen state again, for when the list's item count changed under it.
     */
    fun repeatState() {
        lastState?.let { stateSource.postValue(it) }
    }

    override fun bind(view: OpinionsView) {
        super.bind(view)
        // The cast throws when the view is not a LifecycleOwner, so bind works only with such
        // views.
        val owner = view as LifecycleOwner
        toolbarSource.observe(owner) { view.toolbarReady(it) }
        staticSource.observe(owner) { (content, type) -> view.showStaticContent(content, type) }
        statsSource.observe(owner) { view.showReviewStats(it) }
        authorizedSource.observe(owner) { view.showAuthorized(it) }
        contentSource.observe(owner) {
            view.showReviews(it)
            // More pages remain while the list ends with its loading row.
            view.showInfiniteScroll(it.lastOrNull() == OpinionsAdapterItem.Loading)
        }
        // The pair is taken apart in the same (inProgress, error) order that provideScreenState
        // builds it.
        stateSource.observe(owner) { (inProgress, error) -> view.applyState(inProgress, error) }
        errorSource.observe(owner) { view.showReviewError(it) }
    }
}
