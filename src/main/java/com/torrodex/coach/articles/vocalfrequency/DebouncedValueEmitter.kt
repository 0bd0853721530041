/*
 * Holds a pair of integers and pushes it into a PublishSubject whenever setMajor or setMinor
 * changes one of them, unless neither is positive. The init block subscribes the supplied observer
 * and onError callbacks to that subject. The silent setters change state without pushing anything,
 * and clear() clears the disposable container.
 */
package com.torrodex.coach.articles.vocalfrequency

import io.reactivex.subjects.PublishSubject
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class DebouncedValueEmitter(
        private var major: Int = 0,
        private var minor: Int = 0,
        observer: (major: Int, minor: Int) -> Unit,
        onError: (Throwable) -> Unit) {

    private val subject = PublishSubject.create<Pair<Int, Int>>()
    private val disposables = CompositeDisposable()

    init {
        val sub = subject.I(100, TimeUnit.MILLISECONDS).d1({ pair ->
            observer.invoke(pair.first, pair.second)
        }, {
            onError.invoke(it)
        })
        com.torrodex.coach.articles.i41.a.b(disposables, sub)
    }

    private fun emit() {
        // Only a pair with at least one positive value is pushed: (0, 0) is dropped, while (0, 5)
        // is sent as is.
        if (major > 0 || minor > 0) {
            subject.onNext(major to minor)
        }
    }

    fun setMajor(value: Int) {
        major = value
        emit()
    }

    fun setMinor(value: Int) {
        minor = value
        emit()
    }

    /**
     * Updates state without pushing, so the next push carries it: setMajorSilently(1) followed by
     * setMinor(30) pushes (1, 30).
     */
    fun setMajorSilently(value: Int) {
        major = value
    }

    fun setMinorSilently(value: Int) {
        minor = value
    }

    fun clear() {
        disposables.clear()
    }

}
