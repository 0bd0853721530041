/*
 * Holds the session screen's state in observable fields and relays it to a view. Each public
 * method posts to one field, and attachView binds each field to one view method, so callers never
 * reach the view directly. State fields carry data to show. Trigger fields carry the
 * PermissionDefaults object only as a marker, since their observers ignore the value. No field
 * reaches a view until attachView has registered its observers on it.
 */
package com.torrodex.coach.articles.simplesession

import com.torrodex.coach.presentation.main.coaching.catalog.simpleSession.SimpleSessionView

import com.torrodex.coach.articles.blepermission.BlePermissionViewModel
import com.torrodex.coach.articles.favorites6.FavoriteState
import com.torrodex.coach.articles.location5.LocationViewModel
import com.torrodex.coach.articles.mvp.BaseViewPresenter
import com.torrodex.coach.articles.pagination.PermissionDefaults
import com.torrodex.coach.presentation.main.base.question.QuestionFormState
import com.torrodex.coach.articles.reviews.DCReviewStats
import com.torrodex.coach.domain.entities.sensor.HrSensorAvailability
import com.torrodex.coach.domain.entities.media.SessionMediaLoadingEvent

class SimpleSessionPresenter : BaseViewPresenter<SimpleSessionView, SimpleSessionRouter>(),
    BlePermissionViewModel,
    LocationViewModel {

    private val items = createLiveData<List<SessionItem>>()
    private val mediaEvent = createLiveData<SessionMediaLoadingEvent>()
    private val header = createLiveData<HeaderItem>()
    private val articles = createLiveData<AssociatedAdviceViewItem>()
    private val rating = createLiveData<DCReviewStats?>()

    private val retryTrigger = singleEventOf<PermissionDefaults>()
    private val hardwareWarning = createLiveData<HrSensorAvailability?>()

    private val nextTrigger = singleEventOf<PermissionDefaults>()
    private val backTrigger = singleEventOf<PermissionDefaults>()
    private val loading = createLiveData<Boolean>()
    private val favoriteState = createLiveData<FavoriteState>()
    private val errorMessage = singleEventOf<String>()
    private val reloadTrigger = singleEventOf<PermissionDefaults>()
    private val shareTrigger = singleEventOf<PermissionDefaults>()
    private val questionState = createLiveData<QuestionFormState>()

    /**
     * The permission callbacks reach the view indirectly: proceed goes through nextTrigger to
     * view.proceed, and showLocationDisabled goes through backTrigger to
     * view.showLocationRequired.
     */
    override fun proceed() {
        nextTrigger.postValue(PermissionDefaults)
    }

    override fun showLocationDisabled() {
        backTrigger.postValue(PermissionDefaults)
    }

    override fun attachView(view: SimpleSessionView) {
        // The base class attaches first, then every field is observed with this same view.
        super.attachView(view)

        // Each new item list is handed to the view before rating.refresh is called, so the refresh
        // always follows the list update.
        items.observeLogged(view) {
            view.showItems(it)
            rating.refresh()
        }
        mediaEvent.observeLogged(view, view::showButton)
        header.observeLogged(view, view::showHeader)
        articles.observeLogged(view, view::updateArticles)

        // Rating and hardware warning use plain observe instead of observeLogged; both hold
        // nullable values, and a null is passed straight to the view.
        rating.observe(view, view::showRating)

        retryTrigger.observeLogged(view) { view.onRetry() }

        nextTrigger.observeLogged(view) { view.proceed() }
        backTrigger.observeLogged(view) { view.showLocationRequired() }

        hardwareWarning.observe(view, view::showHardwareWarning)

        loading.observeLogged(view, view::showProgress)

        favoriteState.observeLogged(view, view::showToolbarMenuState)

        errorMessage.observeLogged(view, view::showErrorMessage)

        reloadTrigger.observeLogged(view) { view.onReload() }
        shareTrigger.observeLogged(view) { view.onShare() }

        questionState.observeLogged(view, view::changeQuestionFormState)
    }

    /**
     * Each method below posts exactly one value and returns whatever postValue returns; none of
     * them calls the view itself.
     */
    fun setQuestionState(state: QuestionFormState) = questionState.postValue(state)

    fun reload() = reloadTrigger.postValue(PermissionDefaults)

    fun showMediaEvent(event: SessionMediaLoadingEvent) = mediaEvent.postValue(event)

    fun showError(message: String) = errorMessage.postValue(message)

    fun showHardwareWarning(item: HrSensorAvailability?) = hardwareWarning.postValue(item)

    fun showHeader(item: HeaderItem) = header.postValue(item)

    /**
     * The this qualifier is needed because the parameter shadows the field; the same holds for
     * setLoading.
     */
    fun showItems(items: List<SessionItem>) = this.items.postValue(items)

    fun retry() = retryTrigger.postValue(PermissionDefaults)

    fun setLoading(loading: Boolean) = this.loading.postValue(loading)

    fun showRating(stats: DCReviewStats?) = rating.postValue(stats)

    fun share() = shareTrigger.postValue(PermissionDefaults)

    fun setFavoriteState(state: FavoriteState) = favoriteState.postValue(state)

    fun showArticles(adviceViewItem: AssociatedAdviceViewItem) = articles.postValue(adviceViewItem)
}
