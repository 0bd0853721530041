package com.torrodex.coach.presentation.common.base.livedata

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.torrodex.coach.domain.extensions.lazyLogger
import org.slf4j.Logger
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that sends only new updates after subscription.

 * This LiveData only calls the observer if there's an explicit call to postValue().

 * Note that only one observer is going to be notified of changes.
 */
class SingleLiveData<T> : MutableLiveData<T>() {

    private val log: Logger by lazyLogger()

    /**
     * Set by postValue and cleared by the first observer that receives the value, so each post is
     * delivered only once.
     */
    private val isPending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            log.warn("Multiple observers registered but only one will be notified of changes")
        }

        // Forward only values that are still pending
        super.observe(owner, Observer { t ->
            if (isPending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    override fun postValue(value: T) {
        // Set before posting so the main-thread dispatch always sees the flag and does not drop
        // the value.
        isPending.set(true)

        super.postValue(value)
    }
}
