/*
 * Builds the data for re-planning one week of a saved training plan. The plan is fetched through
 * LocalProgramInteractor, and the week is located by the plan's first-session index for it. A
 * window of as many consecutive sessions as the plan's frequency is then read to collect their
 * sorted weekdays and the sessions already done.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramPlan;
import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramPlanEntry;
import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramSessionStatus;
import com.torrodex.coach.domain.entities.coaching.program.plan.WeekReplanData;
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper;
import com.torrodex.coach.domain.gateways.ErrorClassifierApi;

import io.reactivex.Single;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WeekReplanInteractor {

    private static final String TAG = WeekReplanInteractor.class.getSimpleName();

    private final static Logger log = LoggerFactory.getLogger(TAG);

    private final LocalProgramInteractor localProgramInteractor;

    private final ErrorHandlingHelper errorHandling;


    @Inject
    public WeekReplanInteractor(LocalProgramInteractor localProgramInteractor,
                                ErrorClassifierApi errorClassifier) {
        this.localProgramInteractor = localProgramInteractor;
        // TAG also names the logger, so log output and error handling share one label.
        this.errorHandling = new ErrorHandlingHelper(TAG, errorClassifier);
    }


    public Single<WeekReplanData> getWeekReplanData(String savedPlanId, int weekNumber) {

        // Failures from fetching or building are handed to the error helper with the method name
        // as context, and the Single it returns replaces the failed one.
        return localProgramInteractor.fetchPlan(savedPlanId)
                .map(plan -> generateData(plan, weekNumber))
                .onErrorResumeNext(error -> errorHandling.resumeSingle(error, "getWeekReplanData()"));

    }


    private WeekReplanData generateData(ProgramPlan plan, int week) {

        // Both helpers read frequency sessions starting at this index; for frequency 3 and index
        // 6, they read sessions 6, 7 and 8.
        int currentIndex = plan.getFirstSessionIndexOfWeek(week);

        return new WeekReplanData(
                plan.getFrequency(),
                getInitialDays(plan, currentIndex),
                currentIndex,
                plan.getWeekStart(week),
                getFinishedSessions(plan, currentIndex)
        );

    }

    private ProgramPlanEntry[] getFinishedSessions(ProgramPlan plan, int startIndex) {

        List<ProgramPlanEntry> finished = new LinkedList<>();
        ProgramPlanEntry session;

        for (int i = 0; i < plan.getFrequency(); i++) {
            session = plan.getSessions().get(startIndex + i);
            // Only DONE sessions are kept, in plan order; an empty array means nothing in the week
            // is finished.
            if (session.getStatus() == ProgramSessionStatus.DONE) {
                finished.add(session);
            }
        }

        return finished.toArray(new ProgramPlanEntry[0]);

    }

    private int[] getInitialDays(ProgramPlan plan, int startIndex) {

        int[] days = new int[plan.getFrequency()];

        for (int i = 0; i < plan.getFrequency(); i++) {
            days[i] = plan.getSessions().get(startIndex + i).getSessionDate().getDayOfWeek();
        }

        // Sorting drops the session order, e.g. weekdays 5, 1, 3 become [1, 3, 5].
        Arrays.sort(days);

        return days;

    }

}
