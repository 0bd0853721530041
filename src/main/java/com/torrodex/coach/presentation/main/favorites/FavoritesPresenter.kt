/*
 * Drives the favorites screen by turning connection state and user profile changes into a list of
 * favorite previews, an empty placeholder or a no-network placeholder, each pushed to the view
 * model. Connection values start flowing into networkSubject in onPresenterCreated and are
 * combined with user changes only once the view model attaches. Selecting a filter chip re-runs
 * the favorites query with the chosen type and rebuilds the chip states, which the observable
 * delegate forwards to the view model. Navigation clicks go through
 * onlineActionDelegate.onlyWhenOnline, while removal checks the global user state itself and shows
 * a banner when offline.
 */
package com.torrodex.coach.presentation.main.favorites

import androidx.annotation.StringRes
import com.torrodex.coach.domain.analytics.AnalyticsEventFactory
import com.torrodex.coach.domain.entities.favorites.FavoritePreview
import com.torrodex.coach.domain.entities.favorites.FavoriteType
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.AnalyticsInteractor
import com.torrodex.coach.domain.interactors.ConnectionInteractor
import com.torrodex.coach.domain.interactors.FavoritesInteractor
import com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.base.DCKTX
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.presentation.common.coaching_catalog.CoachingCatalogNavigationDelegate
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate
import com.torrodex.coach.presentation.common.offline.OnlineActionDelegate
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.manager.navigation.ArticlesOpinionsRouter
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.state.BackIconType

import io.reactivex.processors.BehaviorProcessor

import kotlin.properties.Delegates

import toothpick.InjectConstructor

@InjectConstructor
class FavoritesPresenter(
    private val favoritesInteractor: FavoritesInteractor,
    private val viewModel: FavoritesViewModel,
    private val onlineActionDelegate: OnlineActionDelegate,
    private val userProfileEntry: UserProfileEntry,
    private val connectionInteractor: ConnectionInteractor,
    private val globalUserStateDelegate: GlobalUserStateDelegate,
    private val schedulers: SchedulersWrapper,
    private val router: ArticlesOpinionsRouter,
    private val coachingNavigationDelegate: CoachingCatalogNavigationDelegate,
    private val analyticsInteractor: AnalyticsInteractor,
    chromaController: ChromaController,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    private var favoritesSubscription by DCKTX.autoDisposable()
    private var observeUserStateSubscription by DCKTX.autoDisposable()

    //State
    private var selectedFilterType: FavoriteType? = null
    private val toolbarVisible = true
    @get:StringRes override val title = R.string.Favorites_Title
    /**
     * Set from the latest favorites emission and read by subTitleValue, so the subtitle shows 0
     * until the first list arrives.
     */
    private var favoritesCount = 0

    /**
     * Every assignment is forwarded to the view model, even one equal to the previous map. Keys
     * are FavoriteType names, which handleFilterChipSelection later parses back with valueOf.
     */
    private var chipStates: Map<String, FilterChipState> by Delegates.observable(emptyMap()) { _, _, chipStates ->
        viewModel.refreshFilterChips(chipStates)
    }

    /**
     * Recomputed on each read, so it reflects favoritesCount at the moment the toolbar asks for
     * it.
     */
    override val subTitleValue: String
        get() = UiL10n.resolveString(R.string.Favorites_Subtitle, favoritesCount).toString()

    override val backArrow = BackIconType.BLUE
    override val isToolbarVisible: Boolean
        get() = toolbarVisible
    /**
     * A BehaviorProcessor keeps the latest connection value even if it arrives before the view model is
     * attached, so the later subscription still sees it.
     */
    private var networkSubject = BehaviorProcessor.create<Boolean>()

    init {
        errorHandler.init(viewModel, log)
        onlineActionDelegate.init(errorHandler, chromaController)
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        // This subscription is tied to presenter destruction, not to the view, so connection
        // changes keep reaching networkSubject while no view model is attached.
        connectionInteractor.observeConnectionState()
            .subscribe({ networkSubject.onNext(it) }, {
                errorHandler.unexpected(it, "observeConnectionState()")
            }).also(::unsubscribeOnDestroy)
    }

    override fun onViewModelAttached() {
        super.onViewModelAttached()
        // Every connection state reaches this chain. Each user change is paired with the latest
        // value, and distinctUntilChanged drops
        // repeated equal pairs so the screen is not rebuilt for no change.
        networkSubject.switchMap { connected ->
            userProfileEntry.observeUserChanges()
                .map { it to connected }
        }
            .distinctUntilChanged()
            .subscribe({
                val (userInfo, isOnline) = it
                viewModel.showLoginView(userInfo.isGuest)
                // Outcomes: an online guest gets the empty placeholder beside the login view, an
                // online signed-in user starts the favorites query, and offline always shows the
                // no-network placeholder whatever the user type.
                if (isOnline) {
                    if (userInfo.isGuest) showPlaceholder()
                    else observeFavorites()
                } else {
                    showPlaceholder(noNetworkBanner = true)
                }
            }, { errorHandler.unexpected(it, "userProfileEntry.observeUserChanges") })
            .also { observeUserStateSubscription = it.unsubscribeOnDestroy() }
    }

    /**
     * The filter is cleared here, so a later observeFavorites call queries all types.
     */
    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        onlineActionDelegate.stop()
        selectedFilterType = null
    }

    fun handleLoginClick() = onlineActionDelegate.onlyWhenOnline {
        openLogin()
    }

    fun handleLearnMoreClick() = onlineActionDelegate.onlyWhenOnline {
        // The article id comes from a string resource rather than from a favorite, and it opens as
        // an advice article.
        val modelId = UiL10n.resolveRawString(R.string.Favorites_LearnMore_Article)
        openAdviceDetails(modelId)
    }

    fun handleItemClick(favorite: FavoritePreview) = onlineActionDelegate.onlyWhenOnline {
        when (favorite.type) {
            FavoriteType.ADVICE -> openAdviceDetails(favorite.modelId)
            FavoriteType.PROGRAM -> openProgramDetails(favorite.modelId)
            FavoriteType.SIMPLE_SESSION -> openSessionDetails(favorite.modelId)
        }
    }

    /**
     * Only asks the view model for the dialog; the actual removal happens in removeFavorite.
     */
    fun handleItemLongClick(favorite: FavoritePreview) = viewModel.showRemoveDialog(favorite)

    /**
     * Reads the current online flag once instead of using onlyWhenOnline, so an offline call shows
     * an error banner. On success only the analytics event is sent; the list is not refreshed
     * here. sportId is used only for that event.
     */
    fun removeFavorite(favoriteType: FavoriteType, modelId: String, sportId: Int) {
        if (globalUserStateDelegate.currentState.online) {
            favoritesInteractor.switchFavoriteStatus(favoriteType, modelId)
                .subscribe(
                    {
                        analyticsInteractor.triggerEvent(
                            AnalyticsEventFactory.Favorite.favoriteRemoved(
                                sportId = sportId,
                                favoriteType = favoriteType,
                                favoriteId = modelId,
                                favoriteSource = AnalyticsEventFactory.FavoriteSource.LIST
                            )
                        )
                    },
                    {
                        // The banner is shown first, and then the error handler also receives the
                        // failure.
                        viewModel.showErrorMessage(UiL10n.resolveRawString(R.string.Favorites_Error_Banner_Removing))
                        errorHandler.handle(it, "removeFavorite")
                    }
                )
                .also(::unsubscribeOnDestroy)
        } else viewModel.showErrorMessage(UiL10n.resolveRawString(R.string.Favorites_Error_Banner_NoNetworkWhoops))
    }

    private fun openProgramDetails(modelId: String) = checkBlockAnd {
        coachingNavigationDelegate.openProgram(modelId)
    }

    private fun openSessionDetails(modelId: String) = checkBlockAnd {
        coachingNavigationDelegate.openSimpleSession(modelId)
    }

    private fun openAdviceDetails(articleId: String) = checkBlockAnd {
        router.openAdviceDetails(articleId)
    }

    /**
     * showProgress defaults to true for the first load. Filter changes pass false so the current
     * list is not covered by a spinner. doOnEach hides progress on every notification, including
     * errors and completion.
     */
    private fun observeFavorites(showProgress: Boolean = true) {
        favoritesInteractor.observeFavorites(selectedFilterType)
            .observeOn(schedulers.main)
            .doOnSubscribe { viewModel.showProgress(showProgress) }
            .doOnEach { viewModel.showProgress(false) }
            .subscribe(
                {
                    val (favorites, availableFilters) = it
                    favoritesCount = favorites.size
                    val chipStatesMap = mutableMapOf<String, FilterChipState>()
                    // Worked example with availableFilters = {ADVICE} and selectedFilterType =
                    // PROGRAM: ADVICE is enabled and unchecked, PROGRAM is disabled and checked,
                    // and SIMPLE_SESSION is disabled and unchecked.
                    FavoriteType.values().forEach {
                        chipStatesMap[it.name] =
                            FilterChipState(
                                enabled = it in availableFilters,
                                checked = it == selectedFilterType
                            )
                    }
                    // The copy is assigned so the observed value is a read-only map, and this
                    // assignment triggers refreshFilterChips.
                    chipStates = chipStatesMap.toMap()

                    // An empty result under a filter shows the same no-favorites placeholder as an
                    // empty unfiltered list.
                    if (favorites.isNotEmpty()) {
                        viewModel.showScreenState(FavoritesScreenState.Previews(favorites))
                    } else
                        showPlaceholder()
                },
                {
                    // Any load failure falls back to the no-network placeholder, whatever its
                    // cause.
                    errorHandler.handle(it, "loadFavorites")
                    showPlaceholder(noNetworkBanner = true)
                }
            )
            .also { favoritesSubscription = it.unsubscribeOnDestroy() }
    }

    fun handleFilterChipSelection(filterTag: String, isSelected: Boolean) {
        selectedFilterType = if (isSelected) FavoriteType.valueOf(filterTag) else null
        observeFavorites(false)
        viewModel.scrollToTop()
        // The event is sent for both selection and deselection, always with the tag's type rather
        // than the resulting filter.
        analyticsInteractor.triggerEvent(AnalyticsEventFactory.Favorite.filterFavorites(FavoriteType.valueOf(filterTag)))
    }


    /**
     * The no-network variant disables the learn-more action, while the empty-list variant enables
     * it.
     */
    private fun showPlaceholder(noNetworkBanner: Boolean = false) = viewModel.showScreenState(
        if (noNetworkBanner) {
            FavoritesScreenState.Placeholder(
                placeholderTitleText = UiL10n.resolveRawString(R.string.Favorites_NoNetwork_Title),
                placeholderDescriptionText = UiL10n.resolveRawString(R.string.Favorites_NoNetwork_Description),
                learnMoreEnabled = false
            )
        } else {
            FavoritesScreenState.Placeholder(
                placeholderTitleText = UiL10n.resolveRawString(R.string.Favorites_NoFavorites_Title),
                placeholderDescriptionText = UiL10n.resolveRawString(R.string.Favorites_NoFavorites_Description),
                learnMoreEnabled = true
            )
        }
    )
}
