/*
 * Gathers the data for three kinds of coaching reminders: a list of sessions for the evening, one
 * for the morning, and a list of programs for the week. Each fetch starts from the program ids
 * whose matching toggle is on. It asks plan storage for each program's next session from the given
 * date and drops programs whose session falls outside a date window. It then adds the program
 * title from program storage and the current user's first name, and collects the results into a
 * list. SessionBundle and WeekBundle carry partial results between steps, and all three fetches
 * run on the async scheduler and deliver on the main scheduler.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.boundaries.CoachingNotificationTextsBoundary;
import com.torrodex.coach.domain.di.DIProvider;
import com.torrodex.coach.domain.entities.coaching.program.CoachingNotificationProgramBundle;
import com.torrodex.coach.domain.entities.coaching.program.CoachingNotificationSessionBundle;
import com.torrodex.coach.domain.entities.coaching.program.ProgramPreview;
import com.torrodex.coach.domain.gateways.ProgramGatewayApi;
import com.torrodex.coach.domain.gateways.ProgramPlanGatewayApi;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry;
import com.torrodex.coach.domain.utils.Pair;

import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.Days;
import org.joda.time.LocalDate;

public class CoachingNotificationTextsBoundaryImplementation implements CoachingNotificationTextsBoundary {

    private final ProgramPlanGatewayApi planStorage;
    private final UserProfileEntry userProfileEntry;
    private final SchedulersWrapper schedulers;
    private final ProgramGatewayApi programStorage;

    @Inject
    public CoachingNotificationTextsBoundaryImplementation(ProgramPlanGatewayApi planStorage,
                                                           ProgramGatewayApi programStorage,
                                                           UserProfileEntry userProfileEntry,
                                                           SchedulersWrapper schedulers) {
        this.planStorage = planStorage;
        this.programStorage = programStorage;
        this.userProfileEntry = userProfileEntry;
        this.schedulers = schedulers;
    }

    /**
     * A program is kept only when its next session's date equals the date passed in, and the
     * caller chooses that date. A program with no next session or a session on another day is
     * dropped. An error from any per-program lookup fails the whole list. flatMap does not keep
     * source order, so the list can come out in a different order from the program ids.
     */
    @Override
    public Single<List<CoachingNotificationSessionBundle>> fetchEveningNotifications(LocalDate now) {
        // In the first bundle the program id fills the programName slot, because the title is not
        // yet known. The next step builds a new bundle with the real title, and currentUser() is
        // then read once for every kept program.
        return planStorage // get all the sessions for all the registered programs
                .getAllProgramIdsWithActiveDayBeforeSessionNotifications()
                .flatMapMaybe(programId -> planStorage
                        .getNextSession(programId, now, false)
                        .filter(nextSession -> nextSession.getSessionDate().equals(now))
                        .map(entry -> new SessionBundle(programId, programId, entry.getSessionId(), entry.getSessionIndex()))
                )
                .flatMapSingle(sessionBundle -> programStorage
                        .getProgramPreview(sessionBundle.programId)
                        .map(ProgramPreview::getTitle)
                        .map(title -> new SessionBundle(title, sessionBundle.programId, sessionBundle.sessionId, sessionBundle.sessionIndex)))
                // user name
                .flatMapSingle(zip -> userProfileEntry
                        .currentUser()
                        .map(user -> new CoachingNotificationSessionBundle(zip.programName,
                                user.getFirstName(),
                                zip.programId,
                                zip.sessionId,
                                zip.sessionIndex)))
                .toList()
                .subscribeOn(schedulers.getAsync())
                .observeOn(schedulers.getMain());
    }

    /**
     * Uses the same date test as the evening variant, on the programs with session-day
     * notifications on. isEqual compares the dates by value.
     */
    @Override
    public Single<List<CoachingNotificationSessionBundle>> fetchMorningNotifications(LocalDate now) {
        // The programs come from the session-day toggle instead of the day-before one. From there
        // the chain is step for step the evening one.
        return planStorage // get all the sessions for all active programs
                .getAllProgramIdsWithActiveSessionDayNotifications()
                .flatMapMaybe(programId -> planStorage
                        .getNextSession(programId, now, false)
                        .filter(nextSession -> nextSession.getSessionDate().isEqual(now))
                        .map(entry -> new SessionBundle(programId, programId, entry.getSessionId(), entry.getSessionIndex())))
                // program titles
                .flatMapSingle(sessionBundle -> programStorage
                        .getProgramPreview(sessionBundle.programId)
                        .map(ProgramPreview::getTitle)
                        .map(title -> new SessionBundle(title, sessionBundle.programId, sessionBundle.sessionId, sessionBundle.sessionIndex)))
                // user name
                .flatMapSingle(zip -> userProfileEntry
                        .currentUser()
                        .map(user -> new CoachingNotificationSessionBundle(zip.programName,
                                user.getFirstName(),
                                zip.programId,
                                zip.sessionId,
                                zip.sessionIndex)))
                .toList()
                .subscribeOn(schedulers.getAsync())
                .observeOn(schedulers.getMain());
    }

    /**
     * The window is the date passed in through six days ahead. If now is the 1st, a next session
     * on the 7th is 6 days away and kept, while one on the 8th is 7 days away and dropped. A
     * session dated before now is also dropped.
     */
    @Override
    public Single<List<CoachingNotificationProgramBundle>> fetchWeeklyNotifications(LocalDate now) {
        // The chain needs a second plan lookup, getProgramPlan, to turn the session index into a
        // week index. That index is sent on plus one, so index 0 is reported as 1.
        return planStorage
                .getAllProgramIdsWithActiveScheduleNotifications()
                .flatMapMaybe(programId -> planStorage
                        .getNextSession(programId, now, false)
                        .filter(entry -> !entry.getSessionDate().isBefore(now) && Days.daysBetween(now, entry.getSessionDate()).getDays() < 7)
                        .map(session -> new Pair<>(programId, session.getSessionIndex())))
                // week index of the next session
                .flatMapSingle(zip -> planStorage
                        .getProgramPlan(zip.first)
                        .map(plan -> plan.getWeekIndex(zip.second))
                        .map(weekIndex -> new Pair<>(zip.first, weekIndex)))
                // program titles
                .flatMapSingle(zip -> programStorage
                        .getProgramPreview(zip.first)
                        .map(ProgramPreview::getTitle)
                        .map(programName -> new WeekBundle(zip.first, programName, zip.second)))
                // user name
                .flatMapSingle(weekBundle -> userProfileEntry
                        .currentUser()
                        .map(user -> new CoachingNotificationProgramBundle(weekBundle.programName,
                                user.getFirstName(),
                                weekBundle.programId,
                                weekBundle.weekIndex + 1)))
                .toList()
                .subscribeOn(schedulers.getAsync())
                .observeOn(schedulers.getMain());
    }

    /**
     * Carries the program id, title and week index from the title step to the user-name step of
     * the weekly fetch.
     */
    private static class WeekBundle {

        private final int weekIndex;
        private final String programId;
        private final String programName;

        private WeekBundle(String programId,
                           String programName,
                           int weekIndex) {
            this.programId = programId;
            this.programName = programName;
            this.weekIndex = weekIndex;
        }
    }

    /**
     * Carries session data between the steps of the evening and morning fetches. programName holds
     * the program id until the title step replaces the bundle.
     */
    private static class SessionBundle {
        private final String programName;
        private final String programId;
        private final String sessionId;
        private final int sessionIndex;

        private SessionBundle(String programName,
                              String programId,
                              String sessionId,
                              int sessionIndex) {
            this.programName = programName;
            this.programId = programId;
            this.sessionId = sessionId;
            this.sessionIndex = sessionIndex;
        }
    }

    /**
     * Hands the injected implementation to DIProvider's constructor.
     */
    public static class Provider extends DIProvider<CoachingNotificationTextsBoundaryImplementation> {
        @Inject
        public Provider(CoachingNotificationTextsBoundaryImplementation impl) {
            super(impl);
        }
    }
}
