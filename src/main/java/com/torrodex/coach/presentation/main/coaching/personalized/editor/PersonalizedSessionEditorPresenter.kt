/*
 * Runs the personalized session editor screen: when it is built it asks the interactor to set up
 * editor state under editorId for sessionId, then it handles leaving, discarding and saving. A
 * back request goes through checkBack, which either asks the view model for an exit confirmation
 * or clears the editor and exits the tab host router. createSession saves, shows a created or
 * updated chroma, waits 500 ms on the main scheduler, then returns to the session home page. While
 * a save runs, saveDisposable blocks further saves. Changes to dynamicTitle rebuild the
 * ActivityState and pass it to changeAppearance.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.editor

import com.torrodex.coach.domain.boundaries.PersonalizedSessionEditorInteractor
import com.torrodex.coach.domain.di.qualifier.PersonalizedSessionId
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.MainTabPages
import com.torrodex.coach.presentation.model.state.ActivityState
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import ru.terrakok.cicerone.Router
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import kotlin.properties.Delegates

class PersonalizedSessionEditorPresenter @Inject constructor(
    @PersonalizedSessionId private val sessionId: String,
    @Named("editor key")
    private val editorId: String,
    private val editorInteractor: PersonalizedSessionEditorInteractor,
    private val viewModel: PersonalizedSessionEditorViewModel,
    private val schedulers: SchedulersWrapper,
    private val chromaController: ChromaController,
    tabRouterProvider: TabHostRouterProvider,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    /**
     * Lazy, so the provider's router is read only when navigation first happens, not during
     * construction.
     */
    private val tabHostRouter: Router by lazy { tabRouterProvider.tabHostRouter }

    /**
     * An empty sessionId marks a new session, so the created chroma is used; any other id gets the
     * updated chroma.
     */
    private val changedChroma by lazy {
        if (sessionId.isEmpty()) {
            Chroma.PERSONALIZED_SESSION_CREATED
        } else {
            Chroma.PERSONALIZED_SESSION_UPDATED
        }
    }

    //disposable (nullable) to check if still executing
    private var saveDisposable: Disposable? = null

    override val isToolbarVisible: Boolean = true

    // Dynamic title shown in the toolbar; changing it refreshes the appearance
    var dynamicTitle by Delegates.observable<String?>(null) { _, _, _ ->
        changeTitle()
    }

    override val hasImpactOnAppearance: Boolean = true

    /**
     * The error handler is set up before the subscription below, so a failure in initialize can
     * already be reported through the view model; the subscription is disposed when the presenter
     * is destroyed.
     */
    init {
        errorHandler.init(viewModel, log)

        editorInteractor.initialize(editorId, sessionId)
                .observeOn(schedulers.main)
                .subscribe({}, { error -> errorHandler.handle(error, "initialize()") })
                .unsubscribeOnDestroy()
    }

    /**
     * The observable title only fires on change, so the current appearance is pushed again each
     * time a view model attaches.
     */
    override fun onViewModelAttached() {
        super.onViewModelAttached()
        changeTitle()
    }

    override fun back() {
        tabHostRouter.exit()
    }


    /**
     * Unchanged editors are cleared and exited at once; with changes, only the confirmation is
     * shown, and discarding is left to a later clearSession call.
     */
    fun checkBack() {
        if (editorInteractor.hasSessionChanged(editorId)) {
            viewModel.showExitConfirmation()
        } else
            clearSession()
    }

    /**
     * The screen is exited only after the clear completes; if it fails, the error is handled and
     * the screen stays open.
     */
    fun clearSession() {
        editorInteractor.clear(editorId).observeOn(schedulers.main)
                .subscribe({ back() },
                        { error -> errorHandler.handle(error, "clearSession()") })
                .unsubscribeOnDestroy()
    }

    /**
     * A non-null saveDisposable means a save is still running, so repeated taps are ignored until
     * doFinally resets it.
     */
    fun createSession() {
        if (saveDisposable != null) return
        saveDisposable = editorInteractor.createAndSave(editorId)
                .observeOn(schedulers.main)
                .andThen(Completable.defer {
                    chromaController.show(changedChroma)
                    Completable.timer(500L, TimeUnit.MILLISECONDS, schedulers.main)
                })
                .doFinally { saveDisposable = null }
                .subscribe({ tabHostRouter.backTo(MainTabPages.PersonalizedSessionHome) },
                        { error -> errorHandler.handle(error, "createSession()") }
                ).unsubscribeOnDestroy()
    }

    fun changeTitle() {
        changeAppearance(generateActivityState())
    }

    /**
     * Combines the base class's toolbar settings with the current dynamicTitle as titleValue.
     */
    private fun generateActivityState(): ActivityState {
        return ActivityState(
                generalVisibility = isToolbarVisible,
                background = toolbarBackground,
                mainToolbarFrameBackground = mainToolbarFrameBackground,
                backArrow = backArrow,
                textColor = toolbarTextColor,
                menuItems = menuItems,
                title = title,
                titleValue = dynamicTitle
        )
    }
}
