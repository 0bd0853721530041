/*
 * A base presenter for dialogs. attachView runs onPresenterCreated on the first call only and
 * onViewModelAttached on every call, and onPresenterDestroy stops the error handler and disposes
 * the tracked subscriptions.
 */
package com.torrodex.coach.presentation.common.base.dialog

import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.presentation.common.base.BasePresenterContract
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.slf4j.Logger
import java.util.concurrent.atomic.AtomicBoolean

abstract class BaseMvpDialogPresenter(protected val errorHandler: ErrorPresentationHandler) : BasePresenterContract {
    protected val log: Logger by lazyLogger(null)
    protected val subscriptions = CompositeDisposable()
    private val firstAttach = AtomicBoolean(true)

    /**
     * Returns the same disposable for chaining, and adds it to subscriptions so that
     * onPresenterDestroy disposes it.
     */
    protected fun Disposable.unsubscribeOnDestroy() = also { subscriptions.add(this) }

    final override fun attachView() {
        // compareAndSet flips the flag only once, so onPresenterCreated runs a single time however
        // often the view attaches.
        if (firstAttach.compareAndSet(true, false)) {
            onPresenterCreated()
        }
        onViewModelAttached()
    }

    override fun onPresenterCreated() {
        log.debug("onPresenterCreated()")
    }

    override fun onViewModelAttached() {
        log.trace("onViewModelAttached()")
    }

    override fun onPresenterDestroy() {
        log.debug("onPresenterDestroy()")
        errorHandler.stop()
        // clear disposes every tracked subscription but leaves the container usable for new ones.
        subscriptions.clear()
    }
}
