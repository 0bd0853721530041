/*
 * Keeps a presenter across view instances and connects each view to its events. bindView registers
 * a view once, calls the presenter's onAttach and subscribes the view to messages, and to dialogs
 * if it is an ErrorView. unbindView drops the view and removes its observers from every event
 * wrapper made here. lastEventOf and singleEventOf record each wrapper so releaseLifecycleHooks
 * can reach it.
 */
package com.torrodex.coach.articles.mvp

import androidx.lifecycle.t
import com.torrodex.coach.articles.dialog2.DialogCallback
import com.torrodex.coach.articles.dialog2.DialogDescriptor
import com.torrodex.coach.articles.dialog2.DialogPresenter
import com.torrodex.coach.articles.dialog2.ErrorView
import com.torrodex.coach.articles.dialog2.EventProvider
import com.torrodex.coach.presentation.common.base.livedata.LiveDataWrapper
import com.torrodex.coach.articles.livedata.RefreshableLiveData
import com.torrodex.coach.articles.livedata.SingleEventWrapper
import com.torrodex.coach.articles.support.debugName
import com.torrodex.coach.articles.support.lazyLogger

open class BaseViewPresenter<V : ScreenView, P : PresenterCallbacks> : t(), DialogCallback,
    EventProvider {

    /**
     * Set by BaseMvpFragment, and while it is null bindView skips onAttach.
     */
    var presenter: P? = null

    init {
        debugName()
    }

    protected val logger by lazyLogger()

    private val attachedViews = ViewRegistry<V>()
    private val liveDataWrappers = ArrayList<LiveDataWrapper<*>>()
    /**
     * Must stay declared after liveDataWrappers, because singleEventOf adds to that list while the
     * object is being constructed.
     */
    private val messages = singleEventOf<String>()
    private val dialogDelegate = DialogPresenter(this)

    override fun accept(dialog: DialogDescriptor) {
        dialogDelegate.accept(dialog)
    }

    fun registerDialogView(view: ErrorView) {
        dialogDelegate.attachView(view)
    }

    protected open fun attachView(view: V) {
        // Removes this view's existing observers before subscribing, so attaching a view again
        // never doubles an observer.
        releaseLifecycleHooks(view)
        messages.observeLogged(view, view::showMessage)
        if (view is ErrorView) {
            registerDialogView(view)
        }
    }

    fun <T> lastEventOf(tag: String? = null) = RefreshableLiveData<T>(tag).apply {
        liveDataWrappers.add(this)
    }

    override fun <T> singleEventOf(tag: String?): SingleEventWrapper<T> =
        SingleEventWrapper<T>(tag).apply {
            liveDataWrappers.add(this)
        }

    /**
     * Handle view attach.
     */
    fun bindView(view: V) {
        attachedViews.register(view) {
            logger.trace("bind({})", it.debugName())
            presenter?.onAttach()
            attachView(it)
        }
    }

    /**
     * Handle view detach.
     */
    fun unbindView(view: V) {
        attachedViews.unregister(view) {
            logger.trace("unbind({})", it.debugName())
            releaseLifecycleHooks(it)
        }
    }

    /**
     * Display message at the view.
     */
    fun showMessage(message: String) {
        messages.postValue2(message)
    }

    protected open fun releaseLifecycleHooks(view: V) {
        liveDataWrappers.forEach { it.removeObservers(view) }
    }
}
