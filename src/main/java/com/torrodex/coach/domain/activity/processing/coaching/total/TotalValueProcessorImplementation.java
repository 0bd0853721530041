/*
 * Publishes two streams of remaining amounts, one for the whole activity and one for the current
 * state, both computed from milestone values. loadStates precomputes each state's length and
 * offset and, when all states share one metric, subscribes to milestones to derive an activity
 * remainder. loadState replaces a single per-state subscription that derives the remainder of that
 * state. Both streams are BehaviorSubjects, and stop disposes the subscriptions and resets both to
 * EMPTY.
 */
package com.torrodex.coach.domain.activity.processing.coaching.total;

import com.torrodex.coach.domain.Metric;
import com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingMilestoneSource;
import com.torrodex.coach.domain.activity.processing.coaching.sources.TotalValueSource;
import com.torrodex.coach.domain.di.DIProvider;
import com.torrodex.coach.domain.entities.coaching.activity.MilestoneValue;
import com.torrodex.coach.domain.entities.coaching.activity.TotalValue;
import com.torrodex.coach.domain.entities.coaching.common.CoachedActivityState;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TotalValueProcessorImplementation implements TotalValueProcessor, TotalValueSource {

    private static final Logger logger = LoggerFactory.getLogger(TotalValueProcessorImplementation.class);

    private final CoachingMilestoneSource coachingMilestoneSource;
    private final Subject<TotalValue> sessionSubject = BehaviorSubject.create();
    private final Subject<TotalValue> stateSubject = BehaviorSubject.create();

    private final CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * The one live per-state milestone subscription, kept apart from subscriptions so loadState
     * can replace it without touching the activity-level one.
     */
    private Disposable stateDisposable = null;

    /**
     * Null until loadStates runs; read by calculateTotalValue.
     */
    private List<StateInfo> stateInfoList = null;
    private int totalDuration = 0;

    @Inject
    public TotalValueProcessorImplementation(CoachingMilestoneSource coachingMilestoneSource) {
        this.coachingMilestoneSource = coachingMilestoneSource;
    }

    @Override
    public void loadStates(List<CoachedActivityState> states) {
        // Built before the milestone subscription below, whose map reads it through
        // calculateTotalValue.
        stateInfoList = generateStateInfos(states);

        // With mixed metrics the activity stream just gets EMPTY and no milestone subscription is
        // made.
        if (isMixedActivity(states)) {
            sessionSubject.onNext(TotalValue.EMPTY);
        } else {
            totalDuration = getTotalLength(states);

            // Needs at least one state, since the first state's metric labels every total
            // published below.
            Metric valueType = states.get(0).getValueType();

            subscriptions.add(
                    coachingMilestoneSource.getMilestoneValues()
                            .map(e -> calculateTotalValue(e.getStateIndex(), e.getMilestoneValue()))
                            .filter(total -> total > 0)
                            .subscribe(totalValue -> {
                                sessionSubject.onNext(new TotalValue(totalValue, valueType));
                            })
            );
        }
    }

    @Override
    public void loadState(CoachedActivityState state) {
        // Drops the previous state's feed first so only one subscription writes to stateSubject.
        if (stateDisposable != null && !stateDisposable.isDisposed()) {
            stateDisposable.dispose();
            stateDisposable = null;
        }

        if (state == null) {
            sessionSubject.onNext(TotalValue.EMPTY);
            // Without a state, the activity stream is reset to EMPTY and the state stream shows a
            // zero duration.
            stateSubject.onNext(new TotalValue(0, Metric.DURATION));

        } else {
            Metric valueType = state.getValueType();

            stateSubject.onNext(new TotalValue(state.getStateLength(), valueType));

            // Remainder of this state from each milestone value, truncated to int; e.g. length 600
            // and value 0.25 give 600 - 150 = 450, while a value of 1 gives 0, which the filter
            // drops, so the last positive value stays.
            stateDisposable = coachingMilestoneSource.getMilestoneValues()
                    .map(MilestoneValue::getMilestoneValue)
                    .map(value -> state.getStateLength() - (state.getStateLength() * value))
                    .map(Double::intValue)
                    .filter(total -> total > 0)
                    .subscribe(value -> {
                        stateSubject.onNext(new TotalValue(value, state.getValueType()));
                    });
        }
    }

    @Override
    public void stop() {
        if (stateDisposable != null) {
            stateDisposable.dispose();
            stateDisposable = null;
        }
        sessionSubject.onNext(TotalValue.EMPTY);
        stateSubject.onNext(TotalValue.EMPTY);
        // Removes the activity-level milestone subscriptions; the CompositeDisposable stays usable
        // for the next loadStates.
        subscriptions.clear();
    }

    /**
     * Only the latest value is held when a subscriber falls behind, and hide keeps callers from
     * casting back to the subject.
     */
    @Override
    public Flowable<TotalValue> getRemainingActivityValues() {
        //noinspection RedundantCast
        return sessionSubject.toFlowable(BackpressureStrategy.LATEST).<TotalValue>hide();
    }

    @Override
    public Flowable<TotalValue> getRemainingStateValues() {
        //noinspection RedundantCast
        return stateSubject.toFlowable(BackpressureStrategy.LATEST).<TotalValue>hide();
    }

    /**
     * Calculates the remaining value of the whole activity, based on the current {@link CoachedActivityState} index
     * and the progress within it
     * @param stateIndex The {@link CoachedActivityState} index
     * @param remainingValue The progress fraction of the {@link CoachedActivityState} specified
     * @return The remaining value of the activity, or 0 for an unknown index
     */
    private int calculateTotalValue(int stateIndex, double remainingValue) {
        // Indexes past the last state give 0, which the caller's positive filter then drops.
        if (stateIndex < stateInfoList.size()) {
            StateInfo currentStateInfo = stateInfoList.get(stateIndex);

            // Worked case: lengths 300, 600 and 300 give totalDuration 1200 and an offset of 300
            // for state 1; index 1 with value 0.25 gives (int)(600 * 0.25) = 150 and a result of
            // 1200 - 300 - 150 = 750.
            int remainingInState = (int) (currentStateInfo.getLength() * remainingValue);

            return totalDuration - currentStateInfo.getCumulativeSum() - remainingInState;
        } else {
            return 0;
        }
    }

    /**
     * Detects whether the activity is a mixed one, meaning that its {@link CoachedActivityState} states
     * have different {@link Metric} types
     * @param states The {@link CoachedActivityState} states
     */
    private boolean isMixedActivity(List<CoachedActivityState> states) {
        // Comparing neighbour pairs is enough, since equal neighbours make all metrics equal;
        // metrics are compared with != by reference, and lists of zero or one state are never
        // mixed.
        for(int i = 0; i < states.size() - 1; i++) {
            if(states.get(i).getValueType() != states.get(i+1).getValueType()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Computes the total length of the workout
     * @param states The {@link CoachedActivityState} states
     * @return The total workout length
     */
    private int getTotalLength(List<CoachedActivityState> states) {
        int total = 0;
        for (CoachedActivityState state : states) {
            total += state.getStateLength();
        }
        return total;
    }

    /**
     * Generates {@link StateInfo} objects for the given {@link CoachedActivityState} states
     * @param states The {@link CoachedActivityState} states
     * @return The aforementioned {@link StateInfo} objects
     */
    private List<StateInfo> generateStateInfos(List<CoachedActivityState> states) {
        List<StateInfo> result = new ArrayList<>(states.size());

        for (int i = 0; i < states.size(); i++) {
            int currentStateLength = states.get(i).getStateLength();
            int cumulativeSum = 0;

            if (i > 0) {
                StateInfo previousInfo = result.get(i - 1);
                // Each offset is the previous state's offset plus its length, so lengths 300, 600
                // and 300 give offsets 0, 300 and 900.
                cumulativeSum = previousInfo.getLength() + previousInfo.getCumulativeSum();
            }

            result.add(new StateInfo(currentStateLength, cumulativeSum));
        }

        return result;
    }

    public static class Provider extends DIProvider<TotalValueProcessorImplementation> {
        @Inject
        public Provider(TotalValueProcessorImplementation implementation) {
            super(implementation);
        }
    }
}
