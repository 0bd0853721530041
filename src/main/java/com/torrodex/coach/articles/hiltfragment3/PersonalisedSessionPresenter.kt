/*
 * Drives the screen that edits or creates a personalised session through EditorInteractor, loading
 * the session for sessionId at construction. toggleSession is the exit path: with a session in
 * progress it asks whether to save, then either saves or leaves; without one it clears the editor
 * and leaves. Saving runs create, opens a chroma, waits 500 ms, then logs analytics and routes to
 * the profile page. The toolbar state is republished whenever dynamicTitle is set and when the
 * view attaches. Failures in every chain go to the error handler with a label naming the step.
 */
package com.torrodex.coach.articles.hiltfragment3

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.dialogs2.CommonDialogScreen
import com.torrodex.coach.articles.e10.ArticleSnapshot
import com.torrodex.coach.articles.analytics4.AnalyticsEvents
import com.torrodex.coach.articles.interactors.ProfileListener
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.articles.contracts.EditorInteractor
import com.torrodex.coach.articles.tab.TabRouterSource
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.navigation3.TaggedNavigator
import io.reactivex.Completable
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import io.reactivex.disposables.Disposable
import com.torrodex.coach.articles.w70.ChromaRouter
import com.torrodex.coach.articles.y00.StateManager
import com.torrodex.coach.presentation.common.base.dialog.common.DialogType
import com.torrodex.coach.presentation.model.pages.Pages2
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates

class PersonalisedSessionPresenter(
    private val sessionId: String,
    private val editorInteractor: EditorInteractor,
    private val schedulers: SchedulersWrapper,
    private val chromaController: ChromaController,
    private val analyticsInteractor: ProfileListener,
    private val chromaRouter: ChromaRouter,
    viewModel: PersonalisedSessionFactory,
    tabRouterProvider: TabRouterSource,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: StateManager
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {

    /**
     * While this is non-null, createSession2 returns at once, so repeated taps cannot start a
     * second create.
     */
    private var sessionDisposable: Disposable? = null

    private val tabRouter: TaggedNavigator by lazy { tabRouterProvider.router }
    /**
     * Every assignment republishes the activity state, even when the value is unchanged.
     */
    var dynamicTitle by Delegates.observable<String?>(null) { _, _, _ ->
        startSession()
    }

    /**
     * An empty sessionId means a new session, e.g. "" gives PERSONALIZED_SESSION_CREATED; any
     * other id gives PERSONALIZED_SESSION_UPDATED.
     */
    private val shouldAction: Chroma by lazy {
        if (sessionId.isEmpty()) Chroma.PERSONALIZED_SESSION_CREATED
        else Chroma.PERSONALIZED_SESSION_UPDATED
    }

    /**
     * The editor is loaded before any view attaches; success needs no action, and a failure is
     * reported as "initialize()".
     */
    init {
        errorHandler.initialize(viewModel, screenTag)
        editorInteractor.initialize(sessionId)
            .observeOn(schedulers.main)
            .subscribe({}, { e -> errorHandler.handle(e, "initialize()") })
            .addToDisposables()
    }

    /**
     * Built anew on each read, so every publish carries the current dynamicTitle.
     */
    private val actUpdate: ArticleSnapshot
        get() = ArticleSnapshot(
            isToolbarVisible,
            backgroundColor,
            statusBarColor,
            navigationColor,
            tintColor,
            features,
            titleResId,
            dynamicTitle
        )

    fun toggleSession() {
        if (editorInteractor.hasSession()) {
            showDialog()
        } else {
            clearSession2()
        }
    }

    /**
     * Navigation back happens only after clear completes, on the main scheduler.
     */
    fun clearSession2() {
        editorInteractor
            .clear()
            .observeOn(schedulers.main)
            .subscribe({
                navigateBack()
            }, { e ->
                errorHandler.handle(e, "clearSession()")
            })
            .addToDisposables()
    }

    fun createSession2() {
        if (sessionDisposable != null) return

        editorInteractor
            .create()
            .observeOn(schedulers.main)
            .andThen(Completable.defer {
                chromaController.openChroma(chromaRouter, shouldAction)
                Completable.timer(500L, TimeUnit.MILLISECONDS, schedulers.main)
            })
            .t { sessionDisposable = null }
            .subscribe({
                // Reached only after create and the delay both finish; an error at any stage skips
                // analytics and navigation.
                analyticsInteractor.onProfileUpdated(AnalyticsEvents.PersonalisedSession.personalisedSessionSaved())
                tabRouter.navigateTo(Pages2.ProfilePage)
            }, { error ->
                errorHandler.handle(error, "createSession()")
            })
            .let { sessionDisposable = it.addToDisposables() }
    }

    private fun showDialog() {
        // A true result saves through createSession2; a false result leaves without saving.
        tabRouter.pushForResult(CommonDialogScreen(DialogType.SavePersonalisedSession)) {
            if (it) {
                createSession2()
            } else {
                navigateBack()
            }
        }
    }

    private fun startSession() {
        publishActivityState(actUpdate)
    }

    /**
     * Publishing here lets a view that attaches after dynamicTitle was set still get the current
     * title.
     */
    override fun onViewModelAttached2() {
        super.onViewModelAttached2()
        startSession()
    }

    override fun navigateBack() {
        tabRouter.navigateBack()
    }

    override val isDispatchEnabled = true
    override val isToolbarVisible = true

}
