/*
 * Computes the data needed to move one session of a program plan to another day in its week. The
 * plan is fetched and the chosen session is found by id. Its neighbours are kept only if they fall
 * within seven days of the week start. From those come an allowed date interval and the weekdays
 * of the sessions before and after it. Any failure, including an unknown session id, reaches the
 * ErrorHandlingHelper.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramPlan;
import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramPlanEntry;
import com.torrodex.coach.domain.entities.coaching.program.plan.SessionReplanData;
import com.torrodex.coach.domain.error.strategy.DCException;
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper;
import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import com.torrodex.coach.domain.utils.LambdaUtils;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.Interval;
import org.joda.time.LocalDate;

public class SessionReplanInteractor
{
    private static final String TAG = "SessionReplanInteractor";

    private final LocalProgramInteractor localProgramInteractor;
    private final ErrorHandlingHelper errorHandling;

    @Inject
    SessionReplanInteractor(LocalProgramInteractor localProgramInteractor, ErrorClassifierApi errorClassifierApi)
    {
        this.localProgramInteractor = localProgramInteractor;
        this.errorHandling = new ErrorHandlingHelper(TAG, errorClassifierApi);
    }

    /**
     * Calculates and provides data for the session replanning, enabling the user to switch
     * sessions within the same week.
     */
    public Single<SessionReplanData> getSessionReplanData(String programId, String sessionId)
    {
        // A missing session makes transform throw, which map turns into an error that the same
        // onErrorResumeNext handles.
        return localProgramInteractor.fetchPlan(programId)
                .map(programPlan -> transform(programPlan, sessionId))
                .onErrorResumeNext(e -> errorHandling.resumeSingle(e, "getWeekReplanData()"));
    }

    private SessionReplanData transform(ProgramPlan programPlan, String sessionId) throws DCException
    {
        ProgramPlanEntry selectedSession = LambdaUtils.find(programPlan.getSessions(), (planEntry) -> planEntry.getSessionId().equals(sessionId));

        if (selectedSession == null)
        {
            // The exception returned by errorHandling.fatal is thrown, so map fails the Single
            // with it.
            throw errorHandling.fatal(new IllegalArgumentException(String.format("Program %s doesn't contain a session %s", programPlan.getProgramId(), sessionId)), "transform()");
        }

        // The session index is used both to ask the plan for its week and, in the neighbour
        // lookups, as a position in getSessions(), so each entry's index must equal its position
        // in that list.
        int selectedSessionIndex = selectedSession.getSessionIndex();
        int planWeekIndex = programPlan.getWeekIndex(selectedSessionIndex);
        LocalDate planWeekStart = programPlan.getWeekStart(planWeekIndex);

        ProgramPlanEntry nextSession = getFollowingSession(programPlan, selectedSessionIndex, planWeekStart);
        ProgramPlanEntry previousSession = getPrecedingSession(programPlan, selectedSessionIndex, planWeekStart);

        Interval weekInterval = getAvailabilityInterval(previousSession, nextSession, planWeekStart);

        // The selected session's weekday, its index and the plan's session count are passed along
        // with the interval and the two weekday arrays, and either array may be null.
        return new SessionReplanData(weekInterval, planWeekStart, selectedSession.getSessionDate().getDayOfWeek(),
                selectedSession.getSessionIndex(), programPlan.getSessions().size(),
                retrievePreviousWeekDays(programPlan, planWeekIndex, previousSession),
                retrieveFollowingWeekDays(programPlan, planWeekIndex, nextSession));
    }

    private ProgramPlanEntry getFollowingSession(ProgramPlan plan, int currentSessionIndex, LocalDate currentWeekStart)
    {
        if (currentSessionIndex == (plan.getSessions().size() - 1))
        {
            return null;
        }

        ProgramPlanEntry nextSession = plan.getSessions().get(currentSessionIndex + 1);
        // Joda intervals include the start and exclude the end, so a next session exactly seven
        // days after the week start counts as next week and null is returned.
        Interval weekInterval = new Interval(currentWeekStart.toDateTimeAtStartOfDay(), currentWeekStart.plusDays(7).toDateTimeAtStartOfDay());

        if (weekInterval.contains(nextSession.getSessionDate().toDateTimeAtStartOfDay()))
        {
            return nextSession;
        }

        return null;
    }

    private ProgramPlanEntry getPrecedingSession(ProgramPlan plan, int currentSessionIndex, LocalDate currentWeekStart)
    {
        if (currentSessionIndex == 0)
        {
            return null;
        }

        ProgramPlanEntry previousSession = plan.getSessions().get(currentSessionIndex - 1);
        Interval weekInterval = new Interval(currentWeekStart.toDateTimeAtStartOfDay(), currentWeekStart.plusDays(7).toDateTimeAtStartOfDay());

        if (weekInterval.contains(previousSession.getSessionDate().toDateTimeAtStartOfDay()))
        {
            return previousSession;
        }

        return null;
    }

    private int[] retrieveFollowingWeekDays(ProgramPlan plan, int planWeekIndex, ProgramPlanEntry nextSession)
    {
        if (nextSession == null)
        {
            return null;
        }

        // Keeps sessions of the same plan week from the next one onward. The week test uses
        // getWeekIndex, not the date window used to find nextSession.
        Function<ProgramPlanEntry, Boolean> ifContainedForward = session -> {
            return plan.getWeekIndex(session.getSessionIndex()) == planWeekIndex &&
                    session.getSessionIndex() >= nextSession.getSessionIndex();
        };

        return retrieveFixedWeekDays(plan, ifContainedForward);
    }

    private int[] retrievePreviousWeekDays(ProgramPlan plan, int planWeekIndex, ProgramPlanEntry previousSession)
    {
        if (previousSession == null)
        {
            return null;
        }

        Function<ProgramPlanEntry, Boolean> ifContainedBackwards = session -> {
            return plan.getWeekIndex(session.getSessionIndex()) == planWeekIndex &&
                    session.getSessionIndex() <= previousSession.getSessionIndex();
        };

        return retrieveFixedWeekDays(plan, ifContainedBackwards);
    }

    private int[] retrieveFixedWeekDays(ProgramPlan plan, Function<ProgramPlanEntry, Boolean> forwardFunction)
    {
        List<ProgramPlanEntry> remainingSessions = LambdaUtils.filter(plan.getSessions(), forwardFunction);

        // No matching session gives null rather than an empty array, as does a missing neighbour
        // in the two callers.
        if (remainingSessions.size() == 0)
        {
            return null;
        }

        int[] weekDays = new int[remainingSessions.size()];

        for (int i = 0; i < remainingSessions.size(); i++)
        {
            // Days come from Joda getDayOfWeek, 1 for Monday through 7 for Sunday, in list order.
            // For example, same-week sessions on Tuesday, Thursday and Saturday with Thursday
            // selected give [2] backwards and [6] forwards.
            weekDays[i] = remainingSessions.get(i).getSessionDate().getDayOfWeek();
        }

        return weekDays;
    }

    private Interval getAvailabilityInterval(ProgramPlanEntry previousSession, ProgramPlanEntry nextSession, LocalDate defaultStartDay)
    {
        // With the week starting on a Monday, a previous session on Tuesday and a next one on
        // Friday, the interval runs from the start of Tuesday to the start of Friday. Without
        // neighbours it spans the full seven days.
        DateTime start = previousSession == null ? defaultStartDay.toDateTimeAtStartOfDay() : previousSession.getSessionDate().toDateTimeAtStartOfDay();
        DateTime end = nextSession == null ? defaultStartDay.plusDays(7).toDateTimeAtStartOfDay() : nextSession.getSessionDate().toDateTimeAtStartOfDay();
        return new Interval(start, end);
    }
}
