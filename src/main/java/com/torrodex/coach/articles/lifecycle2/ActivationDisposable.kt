package com.torrodex.coach.articles.lifecycle2

import com.torrodex.coach.articles.support.disposeSafely
import io.reactivex.disposables.Disposable

/**
 * Disposable, создающий на основе переданной фабрики дополнительный Disposable в случае активации
 * и удаляющий его в случае деактивации
 */
class ActivationDisposable: Disposable {

    private var disposable: Disposable? = null

    @Synchronized
    fun setActivated(
        activated: Boolean,
        onActivated: () -> Disposable,
        onDeactivated: Runnable?
    ) {
        // Deactivating always disposes and runs onDeactivated, even if nothing was active;
        // activating twice keeps the first instance.
        if (!activated) {
            dispose()
            onDeactivated?.run()
        } else if (disposable == null) {
            disposable = onActivated()
        }
    }

    @Synchronized
    override fun dispose() {
        disposable.disposeSafely()
        disposable = null
    }

    @Synchronized
    override fun isDisposed(): Boolean {
        // Also true before the first activation.
        return disposable == null
    }
}
