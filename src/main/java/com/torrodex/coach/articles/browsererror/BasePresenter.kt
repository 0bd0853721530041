/*
 * Base for presenters. It keeps the Rx subscriptions registered through addDisposable and disposes
 * them, along with the error handler, when the presenter is destroyed. It also splits onAttach
 * into a one-time onCreated followed by onAttached on every attach.
 */
package com.torrodex.coach.articles.browsererror

import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.mvp.PresenterCallbacks
import com.torrodex.coach.articles.support.debugName
import com.torrodex.coach.articles.support.lazyLogger
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.slf4j.Logger
import java.util.concurrent.atomic.AtomicBoolean

abstract class BasePresenter(protected val errorHandler: ErrorPresentationHandler) :
    PresenterCallbacks {

    /**
     * Starts true and is flipped once by compareAndSet, so onCreated runs on the first attach
     * only, even if two attaches race.
     */
    private val created = AtomicBoolean(true)
    protected val logger: Logger by run {
        debugName()
        lazyLogger(debugName = null)
    }

    private val disposables = CompositeDisposable()
    /**
     * Returns the same Disposable, so the call can be chained onto a subscribe.
     */
    protected fun Disposable.addDisposable(): Disposable =
        also { disposables.add(it) }


    override fun onPresenterDestroy2() {
        logger.debug("onPresenterDestroy()")
        errorHandler.dispose()
        // clear disposes every registered subscription but leaves the container usable for later
        // additions.
        disposables.clear()
    }

    final override fun onAttach() {
        if (created.compareAndSet(true, false)) {
            onCreated()
        }
        onAttached()
    }

    open fun onCreated() {
        logger.debug("onPresenterCreated()")
    }

    open fun onAttached() {
        logger.trace("onViewModelAttached()")
    }

}
