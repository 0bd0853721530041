/*
 * Builds the replanning data for one session of a program plan. It loads the plan, finds the
 * session by id, and works out the session's week index and the date for that week. It then checks
 * only the sessions directly before and after it in the list. Those neighbours, when their dates
 * pass the week interval test, bound the replanning window and select the other days of that week
 * that are returned with it. The error lambda passes failures, including the ApiException for an
 * unknown session id, to singleError under the name getSessionReplanData().
 */
package com.torrodex.coach.articles.interactors;

import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import com.torrodex.coach.articles.errorreport.ApiException;
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper;
import com.torrodex.coach.articles.programplan.ProgramPlan;
import com.torrodex.coach.articles.programplan.ProgramPlanEntry;
import com.torrodex.coach.domain.entities.coaching.program.plan.SessionReplanData;
import com.torrodex.coach.domain.utils.LambdaUtils;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Interval;
import org.joda.time.LocalDate;

public class SessionReplanInteractor implements SessionLoader {

    private static final String TAG = "jb";

    private final ErrorHandlingHelper logger;
    private final ProgramRepository service;

    /**
     * Package-private, so only code in this package can construct it.
     */
    SessionReplanInteractor(ProgramRepository service, ErrorClassifierApi errorReporter) {
        this.service = service;
        logger = new ErrorHandlingHelper(TAG, errorReporter);
    }

    @Override
    public io.reactivex.Single<SessionReplanData> loadSession(String programId, String sessionId) {
        return service.getProgramStatus(programId)
                .L(program -> transformSession(program, sessionId))
                .T(throwable -> logger.singleError(throwable, "getSessionReplanData()"));
    }

    private SessionReplanData transformSession(ProgramPlan program, String sessionId) throws ApiException {
        // Matching uses exact, case-sensitive equals on each entry's id; an entry with a null id
        // that is reached during the search throws NullPointerException.
        ProgramPlanEntry session = LambdaUtils.find(program.getSessions(), entry -> entry.getSessionId().equals(sessionId));
        if (session == null) {
            // For program p1 and session s9, the wrapped IllegalArgumentException reads "Program
            // p1 doesn't contain a session s9"; the helper turns it into the ApiException that is
            // thrown here.
            throw logger.toApiException(new IllegalArgumentException(
                    String.format("Program %s doesn't contain a session %s", program.getProgramId(), sessionId)), "transform()");
        }

        int sessionIndex = session.getSessionIndex();
        int calendarWeekIndex = program.weekIndexOfSession(sessionIndex);
        LocalDate weekFirstMonday = program.dateOfWeek(calendarWeekIndex);

        // Both neighbour lookups use the session's index as its position in getSessions(), so the
        // list must be ordered by sessionIndex with no gaps. A neighbour that fails the week test
        // comes back as null.
        ProgramPlanEntry nextSession = findNextSession(program, sessionIndex, weekFirstMonday);
        ProgramPlanEntry prevSession = findPreviousSession(program, sessionIndex, weekFirstMonday);

        Interval interval = buildReplanWindow(prevSession, nextSession, weekFirstMonday);

        return new SessionReplanData(
                interval,
                weekFirstMonday,
                session.getSessionDate()
                        .E(),
                session.getSessionIndex(),
                program.getSessions()
                        .size(),
                precedingWeekDays(program, calendarWeekIndex, prevSession),
                followingWeekDays(program, calendarWeekIndex, nextSession));
    }

    private int[] precedingWeekDays(ProgramPlan program, int calendarWeekIndex, ProgramPlanEntry entry) {
        // Without a previous neighbour the result is null, not an empty array. Otherwise it
        // collects the sessions with the same week index, up to and including the neighbour. For
        // example, with sessions 3, 4 and 5 in the week and current session 5, neighbour 4 gives
        // the days of sessions 3 and 4.
        if (entry == null) return null;
        return collectWeekDays(program, it -> program.weekIndexOfSession(it.getSessionIndex()) == calendarWeekIndex &&
                it.getSessionIndex() <= entry.getSessionIndex());
    }

    private int[] followingWeekDays(ProgramPlan program, int calendarWeekIndex, ProgramPlanEntry entry) {
        if (entry == null) return null;
        // Mirrors precedingWeekDays: it collects sessions with the same week index from the next
        // neighbour onward, and returns null when there is no next neighbour.
        return collectWeekDays(program, it -> program.weekIndexOfSession(it.getSessionIndex()) == calendarWeekIndex &&
                it.getSessionIndex() >= entry.getSessionIndex());
    }

    private int[] collectWeekDays(ProgramPlan program, io.reactivex.functions.Function<ProgramPlanEntry, Boolean> predicate) {
        List<ProgramPlanEntry> sessions = LambdaUtils.filter(program.getSessions(), predicate);
        // An empty match returns null rather than a zero-length array; otherwise the days follow
        // the order of getSessions(), and each holds E() of that session's date.
        if (sessions.size() == 0) return null;
        int[] days = new int[sessions.size()];
        for (int i = 0; i < sessions.size(); i++) {
            days[i] = sessions.get(i)
                    .getSessionDate()
                    .E();
        }
        return days;
    }

    private ProgramPlanEntry findPreviousSession(ProgramPlan program, int sessionIndex, LocalDate weekFirstMonday) {
        ProgramPlanEntry entry = null;
        // Index 0 has no earlier entry. Otherwise only the entry at position sessionIndex - 1 is
        // checked, and it is kept only if the Interval built from weekFirstMonday passes the e
        // test on its date.
        if (sessionIndex != 0) {
            ProgramPlanEntry tmpEntry = program.getSessions()
                    .get(sessionIndex - 1);
            if (new Interval(weekFirstMonday.l0(), weekFirstMonday.Y(7)
                    .l0()).e(tmpEntry.getSessionDate()
                    .l0())) {
                entry = tmpEntry;
            }
        }
        return entry;
    }

    private ProgramPlanEntry findNextSession(ProgramPlan program, int sessionIndex, LocalDate weekFirstMonday) {
        ProgramPlanEntry entry = null;
        // The last position has no later entry; a sessionIndex past the end of the list makes get
        // throw IndexOutOfBoundsException.
        if (sessionIndex != program.getSessions()
                .size() - 1) {
            ProgramPlanEntry tmpEntry = program.getSessions()
                    .get(sessionIndex + 1);
            if (new Interval(weekFirstMonday.l0(), weekFirstMonday.Y(7)
                    .l0()).e(tmpEntry.getSessionDate()
                    .l0())) {
                entry = tmpEntry;
            }
        }
        return entry;
    }

    private Interval buildReplanWindow(ProgramPlanEntry prevSession, ProgramPlanEntry nextSession, LocalDate weekFirstMonday) {
        // Both ends start from weekFirstMonday and are replaced by a neighbour's date when that
        // neighbour exists. Joda's Interval constructor throws IllegalArgumentException if the end
        // falls before the start.
        DateTime startDate = weekFirstMonday.l0();
        if (prevSession != null) {
            startDate = prevSession.getSessionDate()
                    .l0();
        }
        DateTime endDate = weekFirstMonday.Y(7)
                .l0();
        if (nextSession != null) {
            endDate = nextSession.getSessionDate()
                    .l0();
        }
        return new Interval(startDate, endDate);
    }
}
