/*
 * Drives a favorites screen by combining connection availability with the user profile to decide
 * whether to load favorites or show a placeholder. onPresenterCreated2 feeds connection values
 * into onlineSubject, and onViewModelAttached2 switches onto the user stream for each online
 * value. For an online, non-guest user it calls observeFavorites, which posts previews or a
 * placeholder and rebuilds the filter chips. The loaded list size is stored in favoriteCount,
 * which the title getter reads. Clicks, filter changes and removals are handled here and routed to
 * navigation, analytics or the favorites source.
 */
package com.torrodex.coach.articles.favorites2

import com.torrodex.coach.articles.advice6.AdviceRouter
import com.torrodex.coach.articles.analytics4.AnalyticsEvents
import com.torrodex.coach.articles.analytics4.HomeViewEvent
import com.torrodex.coach.articles.catalogroot.CatalogNavigator
import com.torrodex.coach.articles.chroma.ChromaController
import com.torrodex.coach.articles.connectivity.DelayedRetryController
import com.torrodex.coach.articles.connectivity.GlobalUserStateDelegate
import com.torrodex.coach.articles.content4.ContentType
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.dialogs2.CommonDialogScreen
import com.torrodex.coach.articles.favorites3.FavoritePreview
import com.torrodex.coach.articles.favorites6.FavoritesSource
import com.torrodex.coach.articles.home.UserProfileCache
import com.torrodex.coach.articles.interactors.ProfileListener
import com.torrodex.coach.articles.interactors.QuestionAvailabilitySource
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.support.DisposableHolder
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.articles.statusbar.StatusBarStyle
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.presentation.common.base.dialog.common.DialogType
import com.geonaute.geonaute.R
import io.reactivex.disposables.Disposable
import io.reactivex.processors.BehaviorProcessor

class FavoritesPresenter(
    private val favoritesInteractor: FavoritesSource,
    private val viewModel: FavoritesPresenter2,
    private val onlineActionDelegate: DelayedRetryController,
    private val userProfileEntry: UserProfileCache,
    private val connectionInteractor: QuestionAvailabilitySource,
    private val globalUserStateDelegate: GlobalUserStateDelegate,
    private val schedulers: SchedulersWrapper,
    private val router: AdviceRouter,
    private val coachingNavigationDelegate: CatalogNavigator,
    private val analyticsInteractor: ProfileListener,
    chromaController: ChromaController,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {

    override val navigationColor: StatusBarStyle
        get() = StatusBarStyle.BLACK

    override val titleResId: Int
        get() = R.string.Favorites_Title

    /**
     * Reads favoriteCount, so the subtitle shows the size of the latest loaded list, or 0 before
     * any load has finished.
     */
    override val title: String
        get() = TextFormatterImpl.getText(R.string.Favorites_Subtitle, favoriteCount).toString()
    private val _toolbarVisible: Boolean = true

    override val isToolbarVisible: Boolean
        get() = _toolbarVisible

    /**
     * Null means no filter, and it is passed to observeSelection as is; setFilter sets it, and
     * onPresenterDestroy2 clears it.
     */
    private var selectedFilter: ContentType? = null
    private var favoriteCount: Int = 0

    private var favoritesSubscription: Disposable? by DisposableHolder.observe()

    private var observeUserStateSubscription: Disposable? by DisposableHolder.observe()

    // Every new chip state map is pushed to the view model.
    private var chipStates: Map<String, FilterChipState>  by kotlin.properties.Delegates.observable(emptyMap()) { _, _, new ->
        viewModel.updateFilterChips(new)
    }

    // Keeps the latest connection state reported after the presenter is created.
    private val onlineSubject = BehaviorProcessor.create<Boolean>()

    /**
     * Wiring happens at construction, so the error handler and the online gate are ready before
     * any lifecycle callback or click uses them.
     */
    init {
        errorHandler.initialize(viewModel, logger)
        onlineActionDelegate.init(errorHandler, chromaController)
    }

    /**
     * The progress flag is shown on subscribe only when showProgress is true, and doOnEach hides
     * it on every notification, errors included.
     */
    private fun observeFavorites(showProgress: Boolean = true) {
        val loading = favoritesInteractor.observeSelection(selectedFilter)
            .observeOn(schedulers.main)
            .doOnSubscribe { viewModel.postProgress(showProgress) }
            .doOnEach { viewModel.postProgress(false) }
            .subscribe({ (favorites, available) ->
                this@FavoritesPresenter.favoriteCount = favorites.size
                // One entry per ContentType name, built from whether the type is in the available
                // set and whether it equals selectedFilter; with ADVICE selected and PROGRAM and
                // ADVICE available, PROGRAM gets (true, false), SIMPLE_SESSION gets (false, false)
                // and ADVICE gets (true, true).
                val states = ContentType.values().associateBy({ it.name }, { FilterChipState(available.contains(it), it == selectedFilter) })
                updateChipStates(states.toMap())
                if (favorites.isNotEmpty()) {
                    viewModel.postScreenState(FavoritesScreenState.Previews(favorites))
                } else {
                    // An empty result shows the no-favorites placeholder, not an error.
                    showEmptyState(error = false)
                }
            }, { e ->
                errorHandler.handle(e, "loadFavorites")
                // Any load failure falls back to the no-network placeholder after the error is
                // handled.
                showEmptyState(error = true)
            })
        // Keeps the subscription from each call in favoritesSubscription, as returned by
        // addToDisposables.
        favoritesSubscription = addToDisposables(loading)
    }

    private fun removeFavorite(contentType: ContentType, id: String, position: Int) {
       // Checks the global user state, not onlineSubject, and stops with a banner before any
       // request is made.
       if (!globalUserStateDelegate.userState.isOnline) {
            viewModel.postErrorMessage(TextFormatterImpl.getStringHtml(R.string.Favorites_Error_Banner_NoNetworkWhoops))
return
        }

        // On success only an analytics event is sent, with the list position and LIST origin; on
        // failure a banner is posted before the error is handled.
        val subscription = favoritesInteractor.isFavorite2(contentType, id)
            .subscribe({
                analyticsInteractor.onProfileUpdated(AnalyticsEvents.FavoriteEvents.favoriteRemove(position, contentType, id, AnalyticsEvents.ActionOrigin.LIST))
            }, { e ->
                viewModel.postErrorMessage(TextFormatterImpl.getStringHtml(R.string.Favorites_Error_Banner_Removing))
                errorHandler.handle(e, "removeFavorite")
            })
        addToDisposables(subscription)
    }

    private fun updateChipStates(states: Map<String, FilterChipState>) {
        // Assigning the property runs its observable delegate, which pushes the new map to the
        // view model.
        chipStates = states
    }

    private fun showEmptyState(error: Boolean) {
        // The error placeholder has no link, while the no-favorites one sets hasLink to true.
        val state = if (error) {
            FavoritesScreenState.Placeholder(
                title = TextFormatterImpl.getStringHtml(R.string.Common_Empty_NoNetwork_Title),
                body = TextFormatterImpl.getStringHtml(R.string.Favorites_NoNetwork_Description),
                hasLink = false
            )
        } else {
            FavoritesScreenState.Placeholder(
                title = TextFormatterImpl.getStringHtml(R.string.Favorites_NoFavorites_Title),
                body = TextFormatterImpl.getStringHtml(R.string.Favorites_NoFavorites_Description),
                hasLink = true
            )
        }
        viewModel.postScreenState(state)
    }

    override fun onPresenterCreated2() {
        super.onPresenterCreated2()
        // onlineSubject keeps the latest availability value, so the online flag follows the
        // connection for this presenter's lifetime.
        val subscription = connectionInteractor.observeQuestionAvailability()
            .subscribe(onlineSubject::onNext
            ) { error ->
                errorHandler.reportUnexpected(error, "observeConnectionState()")
            }
        // Held for the presenter's lifetime, so onlineSubject keeps receiving connection values.
        addToDisposables(subscription)
    }

    /**
     * switchMap drops the previous user subscription whenever a new online value arrives, and
     * distinctUntilChanged skips repeats of the same user and flag pair.
     */
    override fun onViewModelAttached2() {
        super.onViewModelAttached2()
        // Nothing is emitted until the first availability value arrives. After that, every user
        // emission is paired with the latest online flag.
        val subscription = onlineSubject.switchMap { online ->
            userProfileEntry.observeUser().map { it to online }
        }.distinctUntilChanged().subscribe({ (user, online) ->
            viewModel.postLoginVisibility(user.isGuest)
            // Offline shows the error placeholder for any user; online with a guest shows the
            // no-favorites placeholder; only online with a non-guest user loads favorites.
            if (online) {
                if(!user.isGuest) {
                    observeFavorites()
                } else {
                    showEmptyState(error = false)
                }
            } else {
                showEmptyState(error = true)
            }
        }, { error -> errorHandler.reportUnexpected(error, "userProfileEntry.observeUserChanges") })
        observeUserStateSubscription = addToDisposables(subscription)
    }

    /**
     * filterTag must be a ContentType name even when applyFilter is false, because the analytics
     * call parses it with valueOf either way, which throws IllegalArgumentException for an unknown
     * name.
     */
    fun setFilter(filterTag: String, applyFilter: Boolean) {
        selectedFilter = if (applyFilter) ContentType.valueOf(filterTag) else null
        // Reloads without the progress indicator, so the list updates in place while the view
        // scrolls to the top.
        observeFavorites(showProgress = false)
        viewModel.requestScrollToTop()
        analyticsInteractor.onProfileUpdated(AnalyticsEvents.FavoriteEvents.favoriteFilter(ContentType.valueOf(filterTag)))
    }

    fun onFavoriteClicked(favorite: FavoritePreview) {
        // Runs only through the online gate, and the when covers PROGRAM, SIMPLE_SESSION and
        // ADVICE, each opening by the preview id.
        onlineActionDelegate.onlyWhenOnline2 {
            when (favorite.contentPreview.type) {
                ContentType.PROGRAM -> openProgram(favorite.contentPreview.id)
                ContentType.SIMPLE_SESSION -> openSimpleSession(favorite.contentPreview.id)
                ContentType.ADVICE -> openArticle(favorite.contentPreview.id)
            }
        }
    }

    fun onFavoriteRemoveRequested(favorite: FavoritePreview) {
        // Removal runs only if the confirmation dialog returns true; the preview's placement
        // position is passed for analytics.
        router.openScreenForResult(CommonDialogScreen(DialogType.Confirmation.REMOVE_FAVORITE)) { result ->
            if (result) {
                removeFavorite(favorite.contentPreview.type, favorite.contentPreview.id, favorite.contentPreview.placement.position)
            }
        }
    }

    fun onLearnMoreClicked() {
        onlineActionDelegate.onlyWhenOnline2 {
            // The article id comes from a string resource rather than from a favorite.
            openArticle(TextFormatterImpl.getStringHtml(R.string.Favorites_LearnMore_Article))
        }
    }

    fun onCloseClicked() {
        onlineActionDelegate.onlyWhenOnline2 {
            // Navigating to login goes through the same online gate as item clicks.
            navigateToLogin()
        }
    }

    override fun onPresenterDestroy2() {
        super.onPresenterDestroy2()
        // Disposes the online gate set up in init and resets the filter.
        onlineActionDelegate.dispose()
        selectedFilter = null
    }

    private fun openArticle(id: String) {
        // Wrapped in runUnlessBlocked like the other open helpers, and uses FavoriteSource as the
        // origin.
        runUnlessBlocked {
            router.openAdvice(id, HomeViewEvent.FavoriteSource)
        }
    }

    private fun openProgram(id: String) {
        // Logs the program details event before navigating, both tagged with FavoriteSource.
        runUnlessBlocked {
            analyticsInteractor.onProfileUpdated(AnalyticsEvents.ProgramEvents.programDetails(id, HomeViewEvent.FavoriteSource))
            coachingNavigationDelegate.showProgramViewById(id)
        }
    }

    private fun openSimpleSession(id: String) {
        // Same pattern as openProgram, logging the simple session event before showing the
        // session.
        runUnlessBlocked {
            analyticsInteractor.onProfileUpdated(AnalyticsEvents.SimpleSessionEvents.simpleSessionDetails(id, HomeViewEvent.FavoriteSource))
            coachingNavigationDelegate.showSimpleSession(id)
        }
    }
}
