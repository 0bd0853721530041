/*
 * Builds a WeekReplanData for one week of a program. The plan is fetched by course id, and the
 * code finds the week's first session index and reads getFrequency() consecutive sessions from
 * there. It then sorts their durations and keeps the DONE sessions. Failures of the fetch are
 * reported under the label "getWeekReplanData()".
 */
package com.torrodex.coach.articles.interactors;

import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import com.torrodex.coach.articles.programplan.ProgramPlan;
import com.torrodex.coach.articles.programplan.ProgramPlanEntry;
import com.torrodex.coach.articles.programplan.SessionStatus;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import com.torrodex.coach.domain.entities.coaching.program.plan.WeekReplanData;
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WeekReplanInteractorImpl implements ProgramWeekRepository {

    private static final String TAG = "zg";
    private static final Logger logger =
            LoggerFactory.getLogger(WeekReplanInteractorImpl.class.getSimpleName());

    private final ProgramRepository planRepository;

    private final ErrorHandlingHelper errorLogger;

    public WeekReplanInteractorImpl(ProgramRepository planRepository,
                                    ErrorClassifierApi errorReporter) {
        this.planRepository = planRepository;
        errorLogger = new ErrorHandlingHelper(TAG, errorReporter);
    }

    /**
     * Example: frequency 3 and firstSessionIndexOfWeek(2) = 6 read sessions 6, 7 and 8; durations
     * 45, 30 and 60 become [30, 45, 60]. The sessions list must hold at least firstSessionIndex +
     * frequency entries, or get throws.
     */
    private WeekReplanData buildWeek(ProgramPlan plan, int weekIndex) {
        int firstSessionIndex = plan.firstSessionIndexOfWeek(weekIndex);
        return new WeekReplanData(plan.getFrequency(),
                sortedDurations(plan, firstSessionIndex),
                firstSessionIndex,
                plan.dateOfWeek(weekIndex),
                doneSessions(plan, firstSessionIndex));
    }

    /**
     * Keeps DONE entries in session order; a week with none gives an empty array, not null.
     */
    private ProgramPlanEntry[] doneSessions(ProgramPlan plan, int firstSessionIndex) {
        List<ProgramPlanEntry> entries = new LinkedList<>();
        for (int i = 0; i < plan.getFrequency(); i++) {
            ProgramPlanEntry entry = plan.getSessions().get(firstSessionIndex + i);
            if (entry.getStatus() == SessionStatus.DONE) {
                entries.add(entry);
            }
        }
        return entries.toArray(new ProgramPlanEntry[0]);
    }

    /**
     * Sorting breaks the link between a duration and its session, so durations[0] is the shortest
     * duration, not the first session's.
     */
    private int[] sortedDurations(ProgramPlan plan, int firstSessionIndex) {
        int[] durations = new int[plan.getFrequency()];
        for (int i = 0; i < plan.getFrequency(); i++) {
            durations[i] = plan.getSessions().get(i + firstSessionIndex).getSessionDate()
                    .getDurationMinutes();
        }
        Arrays.sort(durations);
        return durations;
    }

    private WeekReplanData buildWeekAt(int week, ProgramPlan plan) throws Exception {
        return buildWeek(plan, week);
    }

    private SingleSource<WeekReplanData> getWeekReplanDataError(Throwable e) throws Exception {
        return errorLogger.handleSingle(e, "getWeekReplanData()");
    }

    @Override
    public Single<WeekReplanData> getProgramWeek(String courseId, int week) {
        // The week index goes unchanged into ProgramPlan's methods, so its valid range is whatever
        // those methods accept.
        return planRepository.getProgramStatus(courseId)
            .L(it -> buildWeekAt(week, it))
            .T(this::getWeekReplanDataError);
    }
}
