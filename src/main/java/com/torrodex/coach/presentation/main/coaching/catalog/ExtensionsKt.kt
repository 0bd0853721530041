/*
 * Reports true on subscribe and false on success, error or disposal.
 */
package com.torrodex.coach.presentation.main.coaching.catalog

import io.reactivex.Single

fun <T> Single<T>.applyStatusUpdates(action: (Boolean) -> Unit): Single<T> = compose { source ->
    source.doFinally {
        action(false)
    }.doOnSubscribe {
        action(true)
    }
}
