/*
 * Carries the statistics screen's outgoing navigation events. The presenter calls the notify
 * methods, and whoever observes the matching Flowable reacts to a close request, to a session id
 * to sum up, or to a day and sport for history. Delegate backs each event with its own
 * PublishSubject.
 */
package com.torrodex.coach.presentation.main.statistics

import com.torrodex.coach.domain.extensions.safeHide
import com.torrodex.coach.presentation.extensions.Signal
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import org.joda.time.LocalDate

interface StatisticsStateEvents {

    fun notifyStatisticsClose() // nothing to be contained in the data
    fun notifyStatisticsSumUp(activityId: String)
    fun notifyStatisticsHistory(filter: Pair<LocalDate, Int>) // need to be contained in the data a pair of a LocalDate (the day) and a sport Id

    fun observeStatisticsClose(): Flowable<Any>
    fun observeStatisticsSumUp(): Flowable<String>
    fun observeStatisticsHistory(): Flowable<Pair<LocalDate, Int>>

    /**
     * Each Delegate has its own subjects, so the notifier and the observer must share one instance
     * for events to arrive; a PublishSubject keeps no history, so an event sent before anyone
     * subscribes is lost.
     */
    class Delegate @Inject constructor() : StatisticsStateEvents {

        private val triggerStatisticsClose: PublishSubject<Any> = PublishSubject.create()
        private val triggerStatisticsSumUp: PublishSubject<String> = PublishSubject.create()
        private val triggerStatisticsHistory: PublishSubject<Pair<LocalDate, Int>> = PublishSubject.create()


        // Close carries only the Signal marker, so observers react to the emission itself, not to
        // its value.
        override fun notifyStatisticsClose() = triggerStatisticsClose.onNext(Signal)


        override fun notifyStatisticsSumUp(activityId: String) = triggerStatisticsSumUp.onNext(activityId)


        override fun notifyStatisticsHistory(filter: Pair<LocalDate, Int>) = triggerStatisticsHistory.onNext(filter)


        override fun observeStatisticsClose(): Flowable<Any> = triggerStatisticsClose.safeHide()


        override fun observeStatisticsSumUp(): Flowable<String> = triggerStatisticsSumUp.safeHide()


        override fun observeStatisticsHistory(): Flowable<Pair<LocalDate, Int>> = triggerStatisticsHistory.safeHide()

    }

}
