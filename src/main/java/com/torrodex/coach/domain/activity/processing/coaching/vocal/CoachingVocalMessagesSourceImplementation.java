/*
 * Turns remaining-duration values and session-end data into spoken coaching messages and
 * republishes them through one PublishSubject. initialize() must run before messages flow: it
 * drops earlier subscriptions, then wires a countdown chain (DURATION values of 3000 or less,
 * rounded up to whole seconds) and a session-end chain into the subject. stop() clears those
 * chains after a delay. getCoachingVocalMessages() exposes the subject, so listeners see only
 * messages emitted after they subscribe.
 */
package com.torrodex.coach.domain.activity.processing.coaching.vocal;

import com.torrodex.coach.domain.Metric;
import com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingSessionEndSource;
import com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingVocalMessagesSource;
import com.torrodex.coach.domain.activity.processing.coaching.sources.TotalValueSource;
import com.torrodex.coach.domain.di.DIProvider;
import com.torrodex.coach.domain.entities.coaching.activity.CoachingMessage;
import com.torrodex.coach.domain.entities.coaching.activity.TotalValue;
import com.torrodex.coach.domain.gateways.DomainTextProvider;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CoachingVocalMessagesSourceImplementation implements CoachingVocalMessagesProcessor, CoachingVocalMessagesSource {

    /**
     * Remaining values below this are spoken as 1 instead of being rounded up; see roundValue.
     */
    private static final int GO_THRESHOLD = 800; // 0.8 seconds
    private static final int THREE_SECONDS_THRESHOLD = 3000;

    public static final Logger log = LoggerFactory.getLogger("CoachingVocalMessagesSourceImplementation");

    /**
     * A PublishSubject keeps no last value, so a late subscriber misses earlier messages; both
     * chains from initialize feed it.
     */
    private final Subject<CoachingMessage> messageSubject = PublishSubject.create();

    private CompositeDisposable innerSubscription = new CompositeDisposable();
    /**
     * Holds pending stop timers so initialize can cancel them.
     */
    private final CompositeDisposable stopTimerSubscription = new CompositeDisposable();

    private final TotalValueSource totalValueSource;
    private final CoachingSessionEndSource coachingSessionEndSource;
    private final DomainTextProvider domainTextProvider;

    @Inject
    public CoachingVocalMessagesSourceImplementation(TotalValueSource totalValueSource,
                                                     CoachingSessionEndSource coachingSessionEndSource,
                                                     DomainTextProvider domainTextProvider) {
        this.totalValueSource = totalValueSource;
        this.coachingSessionEndSource = coachingSessionEndSource;
        this.domainTextProvider = domainTextProvider;
    }

    @Override
    public void initialize() {
        // Cancelling pending stop timers first keeps a delayed clear from tearing down the chains
        // added below; clearing innerSubscription avoids duplicate chains when initialize runs
        // twice.
        stopTimerSubscription.clear();
        innerSubscription.clear();

        // Example: values 2950, 2100, 1200, 700 round to 3, 3, 2, 1. distinctUntilChanged then
        // compares the built CoachingMessage objects with equals, so a repeated number is dropped
        // only as far as that equality allows.
        innerSubscription.add(totalValueSource.getRemainingStateValues()
                .filter(value -> value.getMetric() == Metric.DURATION)
                .map(TotalValue::getValue)
                .filter(t -> t <= THREE_SECONDS_THRESHOLD)
                .map(this::roundValue)
                .map(this::getMessage)
                .distinctUntilChanged()
                .subscribe(messageSubject::onNext));

        innerSubscription.add(coachingSessionEndSource.getCoachingSessionEndData()
                .map(coachingSessionEndData -> {
                    // canContinue selects the coaching-end text, otherwise the autocomplete text;
                    // both messages carry true, unlike the one-argument countdown messages from
                    // getMessage.
                    if (coachingSessionEndData.canContinue()) {
                        return new CoachingMessage(domainTextProvider.getVocalFeedbackStrings().getCoachingEnd(), true);
                    } else {
                        return new CoachingMessage(domainTextProvider.getVocalFeedbackStrings().getCoachingEndAutocomplete(), true);
                    }
                })
                .subscribe(messageSubject::onNext, e -> log.error("getCoachingSessionEndData error", e)));
    }

    @Override
    public void stop(Long timeoutInMillis) {
        // The chains are cleared whether the timer completes or fails, so they always end after
        // the timeout. messageSubject is not completed, so listeners stay subscribed. A null
        // timeout throws on unboxing.
        stopTimerSubscription.add(Completable.timer(timeoutInMillis, TimeUnit.MILLISECONDS)
                .subscribe(() -> innerSubscription.clear(),
                        e -> innerSubscription.clear()));
    }

    private CoachingMessage getMessage(int roundedValue) {
        return new CoachingMessage(String.valueOf(roundedValue));
    }

    @Override
    public Flowable<CoachingMessage> getCoachingVocalMessages() {
        // LATEST keeps only the newest message for a slow consumer, so intermediate countdown
        // numbers can be skipped.
        return messageSubject.toFlowable(BackpressureStrategy.LATEST)
                .doOnNext(message -> log.debug("[VIDEO END] getCoachingVocalMessages {}", message.getMessage()))
                .doOnCancel(() -> log.debug("[VIDEO END] someone cancelled getCoachingVocalMessages listening"));
    }

    /**
     * Examples: 700 gives 1, 800 gives ceil(0.8) = 1, 1001 gives 2, 3000 gives 3.
     */
    private int roundValue(int value) {
        return value < GO_THRESHOLD ? 1 : (int) Math.ceil(value / 1000F);
    }

    public static class Provider extends DIProvider<CoachingVocalMessagesSourceImplementation> {

        @Inject
        public Provider(CoachingVocalMessagesSourceImplementation implementation) {
            super(implementation);
        }
    }
}
