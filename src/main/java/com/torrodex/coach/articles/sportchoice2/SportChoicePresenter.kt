/*
 * Abstract presenter for the sport choice screen. Subclasses implement retry, paging and card
 * selection. It keeps a pending selection Disposable and two flags, and each change made through
 * setSelection or onSelected is published to the view model through notifyViewModel. Back
 * navigation is passed on to the router.
 */
package com.torrodex.coach.articles.sportchoice2

import com.torrodex.coach.articles.advice6.AdviceRouter
import com.torrodex.coach.articles.catalog4.CatalogItem.ContentItem
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import io.reactivex.disposables.Disposable
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.geonaute.geonaute.R

abstract class SportChoicePresenter(
    private val viewModel: SportChoiceViewModel,
    private val router: AdviceRouter,
    internal val schedulers: SchedulersWrapper,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {

        /**
         * isLoaded is written by setLoaded and onSelected; isSelected is written only by
         * onSelected.
         */
        internal var isLoaded = false
        private var isSelected = false
        internal var selection: Disposable? = null

    override val titleResId: Int = R.string.Articles_Section_title

    override val isToolbarVisible: Boolean = true

    abstract fun onRetry()

    abstract fun loadMore()

    abstract fun onCardSelected(cardItem: ContentItem)

    override fun navigateBack() {
        router.navigateBack()
    }

    protected fun getSelection(): Disposable? {
        return selection
    }

    protected fun getSchedulers(): SchedulersWrapper {
        return schedulers
    }

    /**
     * Storing a Disposable, or null, republishes the state, so the first flag follows whether a
     * selection is pending.
     */
    protected fun setSelection(disposable: Disposable?) {
        selection = disposable
        notifyViewModel()
    }

    protected fun isLoaded(): Boolean {
        return isLoaded
    }

    protected fun setLoaded(loaded: Boolean) {
        isLoaded = loaded
    }

    /**
     * Marks the content as loaded, records the flag and then publishes both values together.
     */
    protected fun onSelected(isOpenApp: Boolean) {
        isLoaded = true
        isSelected = isOpenApp
        notifyViewModel()
    }

    protected fun notifyViewModel() {
        // The first flag is true whenever selection is non-null; for example, a pending selection
        // with isSelected false posts ViewState(true, false).
        viewModel.postState(selection != null, isSelected)
    }
}
