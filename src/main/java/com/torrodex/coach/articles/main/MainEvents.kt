/*
 * Acts as a shared event hub for the main screen. Setters push values into RxJava
 * BehaviorSubjects, and the matching observe methods expose them as Flowables. Orientation and
 * statistics calls are forwarded to the two injected delegates through Kotlin interface
 * delegation. Because each subject is a BehaviorSubject, a late subscriber still receives the most
 * recent sport set, tab or signal.
 */
package com.torrodex.coach.articles.main

import com.torrodex.coach.articles.orientation3.OrientationDelegateApi
import com.torrodex.coach.presentation.extensions.Signal
import com.torrodex.coach.articles.statistics.StatisticsEvents
import io.reactivex.subjects.BehaviorSubject
import com.torrodex.coach.articles.support.toHiddenFlowable

class MainEvents(private val orientationEventsDelegate: OrientationDelegateApi,
                 private val statisticsEventsDelegate: StatisticsEvents)
    : OrientationDelegateApi by orientationEventsDelegate, StatisticsEvents by statisticsEventsDelegate {


        private val sportSetSubject = BehaviorSubject.create<Set<Int>>()
        private val tabSubject = BehaviorSubject.create<Int>()

        /**
         * Refresh and reset carry no data; Signal only marks that a request happened, and the last
         * one is replayed to new observers.
         */
        private val refreshSubject = BehaviorSubject.create<Signal>()
        private val resetSubject = BehaviorSubject.create<Signal>()

        fun requestRefresh() {
                refreshSubject.onNext(Signal)
        }

        fun setSportSet(sportSet: Set<Int>) {
                sportSetSubject.onNext(sportSet)
        }

        fun setTab(tab: Int) {
                tabSubject.onNext(tab)
        }

        fun requestReset() {
                resetSubject.onNext(Signal)
        }

        fun observeReset() = resetSubject.toHiddenFlowable()

        fun observeRefresh() = refreshSubject.toHiddenFlowable()

        fun observeSportSet() = sportSetSubject.toHiddenFlowable()

        fun observeTab() = tabSubject.toHiddenFlowable()

}
