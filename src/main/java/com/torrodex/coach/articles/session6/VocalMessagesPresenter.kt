package com.torrodex.coach.articles.session6

import com.torrodex.coach.articles.contract.ProfileSource
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.sources.AdvicePreviewSource
import com.torrodex.coach.articles.sources.ProgramAndSessionSource
import com.torrodex.coach.articles.sources.RecommendationSource
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.articles.zones.Tag
import io.reactivex.disposables.CompositeDisposable
import org.slf4j.Logger
import java.util.concurrent.TimeUnit
import kotlin.math.ceil

/**
 * Produces the vocal messages built from the session duration and from the
 * end of the coaching session.
 */
class VocalMessagesPresenter(
    private val totalValueSource: ProgramAndSessionSource,
    private val coachingSessionEndSource: RecommendationSource,
    private val domainTextProvider: ProfileSource
) : SessionTimerControl,
    AdvicePreviewSource {

    /** Used to propagate new messages ready to be announced. */
    private val messageSubject: io.reactivex.subjects.Subject<Tag> =
        io.reactivex.subjects.PublishSubject.create()

    /** Track data fetching */
    private val disposables = CompositeDisposable()

    /** Track started timers */
    private val timerDisposables = CompositeDisposable()

    private val logger: Logger by lazyLogger()

    /**
     * Starts data fetching and triggers new measure or text source to feed messages.
     */
    override fun start() {
        // Clearing both keeps the containers reusable, so start can run again and an older timer
        // cannot stop the new subscriptions.
        timerDisposables.clear()
        disposables.clear()

        // Only DURATION values produce seconds messages; for example 2400 ms is announced as "3"
        // and 3001 ms is never announced.
        disposables.add(
            totalValueSource.sessionPreviews
                .d0 { it.metric == Metric.DURATION }
                .A0 { it.rawValue }
                .d0 { it <= 3000 }   // keep only durations up to 3000 ms
                .A0 { newMessage(toCeilSeconds(it)) } // switch to seconds, rounded up
                .K()
                .d1 { messageSubject.onNext(it) }
        )

        disposables.add(
            coachingSessionEndSource.recommendations
                .A0 {
                    // Built with true as its second argument, unlike the seconds messages made by
                    // newMessage.
                    Tag(
                        if (it.canContinue) domainTextProvider.profile.continueText
                        else domainTextProvider.profile.endText,
                        true
                    )
                }
                .e1({ messageSubject.onNext(it) }) { logger.error("getCoachingSessionEndData error", it) }
        )
    }

    /**
     * Convert tracker raw duration (in milliseconds) into value in seconds rounded up
     *
     * The rounding up is done so even the 500 milliseconds are rounded to 1 second.
     */
    private fun toCeilSeconds(value: Int): Int {
        // Zero and negative values also become 1, because ceil would give 0 for them; for example
        // 1001 gives 2 and 3000 gives 3.
        if (value < 1000) return 1
        return ceil(value / 1000.0).toInt()
    }


    /**
     * Build a new vocal message from a number of seconds.
     */
    private fun newMessage(seconds: Int): Tag = Tag(seconds.toString())

    /**
     * Vocal messages to be announced.
     */
    override val advicePreviews: io.reactivex.Flowable<Tag>
        get() = messageSubject.toFlowable(io.reactivex.BackpressureStrategy.LATEST)
        .doOnNext { logger.debug("[VIDEO END] getCoachingVocalMessages {}", it.label) }
        .O { logger.debug("[VIDEO END] someone cancelled getCoachingVocalMessages listening") }

    /**
     * After the given delay, stops the data fetching started by [start].
     */
    override fun startTimer(millis: Long) {
        // Both lambdas clear the same subscriptions, so fetching stops however the timer ends,
        // while messageSubject and advicePreviews listeners stay open.
        timerDisposables.add(
            io.reactivex.Completable.timer(millis, TimeUnit.MILLISECONDS)
                .S({ disposables.clear() }) { disposables.clear() }
        )
    }

    companion object
}//VocalMessagesPresenter
