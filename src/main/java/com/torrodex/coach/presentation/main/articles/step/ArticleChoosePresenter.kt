/*
 * Base presenter for the article category picker. Subclasses supply openNext, loadMore and
 * refresh, while this class tracks the screen state and pushes it to the view model. Assigning
 * requestSubscription or errorStateEnabled publishes the state at once. A stored subscription
 * means in progress, so subclasses must reset it to null when a request ends. Back exits through
 * the router.
 */
package com.torrodex.coach.presentation.main.articles.step

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.main.articles.step.adapter.item.ArticleCategoryItem
import com.torrodex.coach.presentation.manager.navigation.ArticlesOpinionsRouter
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager

import io.reactivex.disposables.Disposable

abstract class ArticleChoosePresenter(
    private val viewModel: ArticleChooseViewModel,
    private val router: ArticlesOpinionsRouter,
    protected val schedulers: SchedulersWrapper,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    override val isToolbarVisible = true
    override val title = R.string.Articles_Section_title

    protected var hasData = false

    /**
     * Non-null means a request is running. Every assignment, including null, republishes the
     * state.
     */
    protected var requestSubscription: Disposable? = null
        set(value) {
            field = value
            applyState()
        }

    /**
     * Every assignment, true or false, also sets hasData to true before the state is published.
     */
    protected var errorStateEnabled = false
        set(value) {
            hasData = true
            field = value
            applyState()
        }

    abstract fun openNext(item: ArticleCategoryItem.Card)

    abstract fun loadMore()

    abstract fun refresh()

    override fun back() {
        router.exit()
    }

    /**
     * For example, a running request with no error gives provideScreenState(true, false).
     */
    protected fun applyState() {
        viewModel.provideScreenState(requestSubscription != null, errorStateEnabled)
    }
}
