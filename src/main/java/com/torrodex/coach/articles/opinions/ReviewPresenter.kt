/*
 * Relays review-screen data from producers to a ReviewView through observable holders, one per
 * kind of update. Each post method only pushes a value into its holder. attachView runs the base
 * attach and then subscribes every holder to the matching view callback, with the view as the
 * observer owner. Error text resource ids go through a holder built by singleEventOf rather than
 * liveData.
 */
package com.torrodex.coach.articles.opinions

import com.torrodex.coach.articles.content.ContentType
import com.torrodex.coach.articles.mvp.BaseViewPresenter
import com.torrodex.coach.articles.opinions2.OpinionItem
import com.torrodex.coach.articles.opinions2.ReviewViewType
import com.torrodex.coach.domain.entities.review.DCReviewStats
import com.torrodex.coach.articles.state2.ViewState

class ReviewPresenter : BaseViewPresenter<ReviewView, ReviewsPresenter>() {

    private val toolbarReadySubject = liveData<Boolean>()

    private val opinionsSubject = liveData<Pair<OpinionsStaticContent, ContentType>>()

    private val reviewStatsSubject = liveData<DCReviewStats?>()

    private val reviewActionSubject = liveData<ViewState>()

    private val contentSubject = liveData<List<OpinionItem>>()

    private val reviewErrorSubject = singleEventOf<Int>()

    private val authorizedSubject = liveData<Boolean>()

    /**
     * Each subscription maps one holder to one view callback, and the opinions pair is split back
     * into content and type for showOpinions.
     */
    override fun attachView(view: ReviewView) {
        super.attachView(view)
        toolbarReadySubject.observeLogged(view) { view.toolbarReady(it) }
        opinionsSubject.observeLogged(view) { (content, type) -> view.showOpinions(content, type) }
        contentSubject.observeLogged(view) {
            view.showContent(it)
            // Loading is shown only when the first item is a LOADING placeholder; an empty list
            // gives false because firstOrNull returns null.
            view.showLoading(it.firstOrNull()?.type == ReviewViewType.LOADING)
        }
        reviewStatsSubject.observe(view) { view.showReviewStats(it) }
        reviewActionSubject.observeLogged(view) { view.onStateChanged(it.error, it.loading) }
        reviewErrorSubject.observeLogged(view) { view.showReviewError(it) }
        authorizedSubject.observeLogged(view) { view.showAuthorized(it) }
    }

    fun postReviewError(textRes: Int) {
        reviewErrorSubject.postValue2(textRes)
    }

    fun postContent(content: List<OpinionItem>) {
        contentSubject.postValue2(content)
    }

    fun postReviewStats(stats: DCReviewStats?) {
        reviewStatsSubject.postValue2(stats)
    }

    fun postReviewAction(loading: Boolean, error: Boolean) {
        reviewActionSubject.postValue2(ViewState(loading, error))
    }

    fun postOpinions(content: OpinionsStaticContent, contentType: ContentType) {
        // Content and type are paired so that both arrive in a single emission and always match
        // each other.
        opinionsSubject.postValue2(content to contentType)
    }

    fun postToolbarReady(ready: Boolean) {
        toolbarReadySubject.postValue2(ready)
    }

    fun clearReviewAction() {
        reviewActionSubject.refresh()
    }

    fun postAuthorized(authorized: Boolean) {
        authorizedSubject.postValue2(authorized)
    }
}
