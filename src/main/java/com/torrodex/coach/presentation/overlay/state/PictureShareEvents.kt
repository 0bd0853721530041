/*
 * Acts as a small event channel for the picture share screens, carrying error texts and
 * close-screen signals. Delegate keeps one PublishSubject per event kind. postError and
 * notifyCloseScreen push into them, and the observe methods expose them as Flowables. A
 * PublishSubject replays nothing, so a subscriber sees only events posted after it subscribed.
 */
package com.torrodex.coach.presentation.overlay.state

import com.torrodex.coach.domain.extensions.safeHide
import com.torrodex.coach.presentation.extensions.Signal

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject

import toothpick.InjectConstructor

interface PictureShareEvents {

    fun observeErrors(): Flowable<String>

    fun postError(errorText: String)

    fun observeCloseScreen(): Flowable<Any>

    fun notifyCloseScreen()

    @InjectConstructor
    class Delegate : PictureShareEvents {

        private val closeScreenListener = PublishSubject.create<Any>()

        private val errorSubject = PublishSubject.create<String>()

        override fun notifyCloseScreen() {
            // The payload is the Signal object and observers receive Any, so only the arrival of
            // the event carries meaning.
            closeScreenListener.onNext(Signal)
        }

        override fun postError(errorText: String) {
            errorSubject.onNext(errorText)
        }

        override fun observeErrors(): Flowable<String> {
            // With DROP, an error posted while the downstream has no outstanding request is
            // discarded rather than buffered.
            return errorSubject.toFlowable(BackpressureStrategy.DROP)
        }

        override fun observeCloseScreen(): Flowable<Any> {
            return closeScreenListener.safeHide()
        }
    }
}
