package com.torrodex.coach.articles.lifecycle2

import com.torrodex.coach.articles.support.disposeSafely
import com.torrodex.coach.articles.v21.b

/**
 * Disposable, создающий на основе переданной фабрики дополнительный Disposable в случае активации
 * и удаляющий его в случае деактивации
 */
class ActivationDisposable: b {

    private var disposable: b? = null

    @Synchronized
    fun setActivated(
        activated: Boolean,
        onActivated: () -> b,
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
