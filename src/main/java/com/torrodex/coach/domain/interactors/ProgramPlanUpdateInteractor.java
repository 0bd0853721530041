/*
 * Loads a program's plan from local storage, builds a changed copy and stores it again. Each
 * schedule edit (shift, replan of one session or one week, reset of training days) follows one
 * path: getProgramPlan reads the plan, a static ...Inner method rebuilds sessions and, where
 * needed, week summaries through plan.change, and storeProgramPlan writes the result, uploads all
 * plans, refreshes notifications and updates the cached underway programs. Dates use Joda days of
 * week, 1 for Monday to 7 for Sunday. getNextWeekDay and getNextWeekDayOf pick the next allowed
 * weekday, and groupByWeeks with calculatePlanWeeks rebuilds the per-week arrays from the re-dated
 * sessions.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.coaching.ProgramErrorHandlingHelper;
import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramPlan;
import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramPlanEntry;
import com.torrodex.coach.articles.programplan.ProgramPlanWeek;
import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramSessionStatus;
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper;
import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import com.torrodex.coach.domain.gateways.ProgramPlanGatewayApi;
import com.torrodex.coach.domain.gateways.ProgramPlanSyncGatewayApi;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.personalized.CacheUpdateEvent;
import com.torrodex.coach.domain.personalized.PersonalizedCacheUpdater;
import com.torrodex.coach.domain.utils.LambdaUtils;

import io.reactivex.Single;
import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import javax.inject.Inject;

import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProgramPlanUpdateInteractor {

    /**
     * Joda pattern used only in debug logs: abbreviated day name, then day.month.year.
     */
    private static final String DAY = "E dd.MM.yyyy";
    private static final String TAG = "ProgramPlanUpdateInteractor";
    private static final Logger log = LoggerFactory.getLogger(TAG);

    private final ProgramPlanGatewayApi planStorage;
    private final ProgramPlanSyncGatewayApi syncGateway;
    private final SchedulersWrapper schedulers;
    private final PersonalizedCacheUpdater cacheUpdater;
    private final CoachingNotificationInteractor notificationProcessor;
    /**
     * Built in the constructor from the tag and the classifier; the classifier is not kept as a
     * field of its own.
     */
    private final ProgramErrorHandlingHelper programErrorHandling;

    @Inject
    ProgramPlanUpdateInteractor(ProgramPlanGatewayApi planStorage,
                                ProgramPlanSyncGatewayApi syncGateway,
                                CoachingNotificationInteractor notificationProcessor,
                                PersonalizedCacheUpdater cacheUpdater,
                                SchedulersWrapper schedulers,
                                ErrorClassifierApi errorClassifierApi) {
        this.planStorage = planStorage;
        this.syncGateway = syncGateway;
        this.cacheUpdater = cacheUpdater;
        this.notificationProcessor = notificationProcessor;
        this.schedulers = schedulers;
        this.programErrorHandling = new ProgramErrorHandlingHelper(
                new ErrorHandlingHelper(TAG, errorClassifierApi)
        );
    }

    @NonNull
    public Single<ProgramPlan> getProgramPlan(@NonNull String programId) {
        // Reads from local storage only and sets no scheduler of its own. A failed read goes to
        // the error helper together with a formatted description of the call.
        return planStorage.getProgramPlan(programId)
                .onErrorResumeNext(error -> programErrorHandling.localSingle(error, "getProgramPlan(%s)", programId));
    }

    @NonNull
    public Single<Boolean> isLastSession(@Nullable String programId, @NonNull String modelId) {
        // Without a program id no storage read happens, and the session is never reported as the
        // last one.
        if (programId == null) {
            return Single.just(false);
        }
        return planStorage.getProgramPlan(programId)
                .map(ProgramPlan::getSessions)
                .map(entries -> entries.get(entries.size() - 1))
                .map(entry -> entry.getSessionId().equals(modelId))
                .onErrorResumeNext(error -> programErrorHandling.localSingle(error,
                        "isLastSession(%s, %s)", programId, modelId));
    }

    @NonNull
    public Single<ProgramPlan> changeNotificationSettings(String programId,
                                                          boolean scheduleNotificationsEnabled,
                                                          boolean notificationsDayBeforeEnabled,
                                                          boolean notificationsSessionDayEnabled) {
        // Stores with updateCachedPrograms false because only notification flags change. No
        // handler is added here beyond the one in getProgramPlan, so a failed store reaches the
        // caller as it is.
        return getProgramPlan(programId)
                .map(plan -> plan.change(
                        scheduleNotificationsEnabled,
                        notificationsDayBeforeEnabled,
                        notificationsSessionDayEnabled)
                )
                .flatMap(newPlan -> storeProgramPlan(newPlan, false));
    }

    @NonNull
    public Single<ProgramPlan> shiftProgram(String programId, int sessionIndex, LocalDate startDate) {
        // Range and done-session checks in shiftProgramInner throw inside map, so they reach the
        // same error handler as storage failures.
        return getProgramPlan(programId)
                .map(plan -> shiftProgramInner(plan, sessionIndex, startDate))
                .flatMap(plan -> storeProgramPlan(plan, true))
                .onErrorResumeNext(e -> programErrorHandling.localSingle(e,
                        "shiftProgram(%s, %d, %s)",
                        programId, sessionIndex, startDate));
    }

    @NonNull
    public Single<ProgramPlan> replanSession(String programId, int sessionIndex, LocalDate newDate) {
        // Moves one session only; every other entry and the week summaries stay as they were.
        return getProgramPlan(programId)
                .map(plan -> replanSessionInner(plan, sessionIndex, newDate))
                .flatMap(plan -> storeProgramPlan(plan, true))
                .onErrorResumeNext(e -> programErrorHandling.localSingle(e,
                        "replanSession(%s, %d, %s)",
                        programId, sessionIndex, newDate));
    }

    @NonNull
    public Single<ProgramPlan> replanWeek(String programId, LocalDate date, int weekIndex, int[] dayOfWeeks) {
        // The n-th entry of dayOfWeeks is paired with the n-th session of the week.
        return getProgramPlan(programId)
                .map(plan -> replanWeekInner(plan, weekIndex, dayOfWeeks, date))
                .flatMap(plan -> storeProgramPlan(plan, true))
                .onErrorResumeNext(e -> programErrorHandling.localSingle(e,
                        "replanWeek(%s, %d, %s)",
                        programId, weekIndex, Arrays.toString(dayOfWeeks)));
    }

    @NonNull
    public Single<ProgramPlan> resetDays(String programId, List<Integer> days) {
        // days must hold exactly frequency entries, otherwise resetDaysInner throws.
        return getProgramPlan(programId)
                .map(plan -> resetDaysInner(plan, days))
                .flatMap(plan -> storeProgramPlan(plan, true))
                .onErrorResumeNext(e -> programErrorHandling.localSingle(e,
                        "resetDays(%s, %s)",
                        programId, days));
    }

    @NonNull
    private Single<ProgramPlan> storeProgramPlan(final @NonNull ProgramPlan plan, boolean updateCachedPrograms) {
        // The local update, the reload of all plans and their upload form one Completable.
        // onErrorComplete swallows a failure of the reload or upload only, so a failed local
        // update reaches the caller, while a stored plan is returned even when it was not synced.
        return planStorage.updateProgram(plan)
                .andThen(planStorage.getAllProgramPlans()
                        .flatMapCompletable(syncGateway::postProgramPlanDetails)
                        .onErrorComplete())
                .andThen(Single.just(plan))
                .doOnTerminate(() -> {
                    // doOnTerminate runs on success and on error, so the notification refresh also
                    // happens after a failed store.
                    notificationProcessor.refreshNotifications();
                    if (updateCachedPrograms) {
                        // Only the schedule edits pass true; changeNotificationSettings skips this
                        // update.
                        cacheUpdater.update(CacheUpdateEvent.PROGRAMS_UNDERWAY);
                    }
                })
                .subscribeOn(schedulers.getIo());
    }

    @NonNull
    private static ProgramPlan replanSessionInner(ProgramPlan plan, int sessionIndex, LocalDate newDate) {
        // plan.getWeeks() is passed unchanged, so the week summaries are not recalculated for the
        // new date.
        return plan.change(getUpdatedEntries(plan, sessionIndex, newDate), plan.getWeeks());
    }

    @NonNull
    private static ProgramPlan replanWeekInner(ProgramPlan plan, int weekIndex, int[] dayOfWeeks, LocalDate date) {
        // Each weekly session needs exactly one day.
        if (dayOfWeeks.length != plan.getFrequency()) {
            throw new IllegalArgumentException("can't replan week: days.length and program frequency differ");
        }
        int firstWeekSessionIndex = plan.getFirstSessionIndexOfWeek(weekIndex);

        // Example: frequency 3 and a week whose first session index is 6 give indices 6, 7, 8.
        // Each session takes the first date on or after date with its weekday, so a Wednesday date
        // with days 1, 3, 5 gives next Monday, this Wednesday and Friday.
        int[] indices = new int[plan.getFrequency()];
        LocalDate[] localDates = new LocalDate[plan.getFrequency()];
        for (int i = 0; i < plan.getFrequency(); ++i) {
            indices[i] = firstWeekSessionIndex + i;
            localDates[i] = getNextWeekDay(date, dayOfWeeks[i]);
        }
        // Only the session dates change; statuses and week summaries are kept.
        return plan.change(getUpdatedEntries(plan, indices, localDates), plan.getWeeks());
    }


    @NonNull
    private static ProgramPlan shiftProgramInner(final @NonNull ProgramPlan plan,
                                                 final int sessionIndex,
                                                 final @NonNull LocalDate date) {
        final List<ProgramPlanEntry> sessions = plan.getSessions();

        // Valid positions run from 0 to size - 1.
        if (sessionIndex < 0 || sessionIndex >= sessions.size()) {
            log.error("Can't shift program with such session index!");
            throw new IllegalArgumentException(errorMessageOf(plan, "shift", "Session number " + sessionIndex + " is out of range!"));
        }

        final List<ProgramPlanEntry> upcomingSessions = sessions.subList(sessionIndex, sessions.size());

        if (upcomingSessions.isEmpty()) {
            throw new NoSuchElementException(errorMessageOf(plan, "shift","There is no upcoming sessions found!"));
        }

        // A shift is refused when any session at or after sessionIndex is already done.
        boolean anyMatch = LambdaUtils.contains(upcomingSessions, entry -> entry.getStatus() == ProgramSessionStatus.DONE);
        if (anyMatch) {
            throw new IllegalStateException(errorMessageOf(plan, "shift", "There is done sessions in upcoming sessions!"));
        }

        // sessionIndex becomes the boundary that calculateShiftedEntries compares with each
        // entry's own session index.
        final List<ProgramPlanEntry> newEntries = calculateShiftedEntries(plan, sessionIndex, date);

        // Week summaries are rebuilt from the shifted dates.
        final List<ProgramPlanWeek> newWeeks = calculatePlanWeeks(plan, newEntries);

        return plan.change(newEntries, newWeeks);
    }

    @NonNull
    private static ProgramPlan resetDaysInner(ProgramPlan plan, List<Integer> newTrainingDays) {
        // One new training day is needed per weekly session.
        if (newTrainingDays.size() != plan.getFrequency()) {
            throw new IllegalArgumentException(
                    errorMessageOf(plan, "reset days",
                            "new training day length(given=" + newTrainingDays.size() +
                                    ") and frequency(given=" + plan.getFrequency() + ") are differ")
            );
        }
        final List<ProgramPlanEntry> newSessions = calculateSessionsForSpecificTrainingDays(plan, newTrainingDays);
        final List<ProgramPlanWeek> newWeeks = calculatePlanWeeks(plan, newSessions);
        // The new training days are passed to plan.change together with the sessions and weeks.
        return plan.change(newSessions, newWeeks, newTrainingDays);
    }

    @NonNull
    private static List<ProgramPlanEntry> getUpdatedEntries(final @NonNull ProgramPlan plan,
                                                            final int updatedSessionIndex,
                                                            final @NonNull LocalDate newDate) {
        // Wraps the single index and date into one-element arrays for the general overload.
        return getUpdatedEntries(plan, new int[]{updatedSessionIndex}, new LocalDate[]{newDate});
    }

    @NonNull
    private static List<ProgramPlanEntry> getUpdatedEntries(final @NonNull ProgramPlan plan,
                                                            final int[] updatedSessionIndices,
                                                            final @NonNull LocalDate[] newDates) {
        if (updatedSessionIndices.length != newDates.length) {
            throw new IllegalArgumentException(errorMessageOf(plan, "update sessions", "" +
                    "Can't get updated entries: sessionIndices.length(" + updatedSessionIndices.length + ") " +
                    "and sessionDates.length(" + newDates.length + ") differ"));
        }

        // Works on a copy of the session list, so the plan's own list is not modified. Entries
        // whose index is not given keep their old date.
        final List<ProgramPlanEntry> updatedSessions = new ArrayList<>(plan.getSessions());

        for (int i = 0; i < updatedSessionIndices.length; i++) {
            // The old entry is read from the plan. A duplicated index therefore takes the last
            // date given for it, and an index out of range throws IndexOutOfBoundsException.
            final ProgramPlanEntry oldEntry = plan.getSessions().get(updatedSessionIndices[i]);
            final ProgramPlanEntry newEntry = oldEntry.copyWithNewSessionDate(newDates[i]);
            updatedSessions.set(updatedSessionIndices[i], newEntry);
        }

        return updatedSessions;
    }

    @NonNull
    private static LocalDate getNextWeekDayOf(@NonNull LocalDate startDate, @NonNull List<Integer> possibleWeekDays) {
        // With no training days there is no next date to find.
        if (possibleWeekDays.isEmpty()) {
            throw new NoSuchElementException("Can't find suitable date with empty list of available days");
        }

        LocalDate nextWeekday;
        int index = 0;
        int step = 0;
        // The loop walks forward from the start weekday for at most seven steps and stops at the
        // first weekday contained in the list.
        do {
            int potentialWeekDaySinceStartOfWeek = startDate.getDayOfWeek() + step;
            // Wraps 8 to 13 back to 1 to 6. Example: Sunday (7) plus one step gives 8, which
            // becomes Monday (1).
            int potentialWeekDay = ((potentialWeekDaySinceStartOfWeek - 1) % 7) + 1; // 7 days with 1st day = 1
            if (possibleWeekDays.contains(potentialWeekDay)) {
                // the start day itself is a training day, so take the one following it
                if (step == 0) {
                    index = 1;
                }
                // When the match is a later day, index points to that day itself. When the start
                // day matches, index points to the entry after it, so the list order decides which
                // day counts as next. Example with [1, 3, 5]: a Wednesday start gives 1 + 1 = 2,
                // Friday; a Thursday start matches 5 at step 1, index 2, Friday as well.
                index += possibleWeekDays.indexOf(potentialWeekDay);
                break;
            } else {
                step++;
            }
        } while (step < 7);

        // index % size wraps past the last day to the first. Example: a Friday start with [1, 3,
        // 5] gives index 1 + 2 = 3, which wraps to 0, Monday. If no weekday matched within seven
        // steps, index stays 0.
        nextWeekday = getNextWeekDay(startDate, possibleWeekDays.get(index % possibleWeekDays.size()));
        // A single training day wraps to startDate itself, so the next one is a week later.
        return nextWeekday.equals(startDate) ? nextWeekday.plusWeeks(1) : nextWeekday;
    }

    @NonNull
    private static LocalDate getNextWeekDay(LocalDate skippedDate, int dayOfWeek) {
        // Example: from Wednesday (3) to Monday (1) the difference is -2 + 7 = 5 days. The same
        // weekday gives 0 days and returns skippedDate itself.
        int dayOfWeekDifference = dayOfWeek - skippedDate.getDayOfWeek();
        if (dayOfWeekDifference < 0) {
            dayOfWeekDifference += 7; // if chosen day is less then current - add week
        }
        return skippedDate.plusDays(Math.abs(dayOfWeekDifference));
    }

    @NonNull
    private static List<ProgramPlanWeek> calculatePlanWeeks(@NonNull ProgramPlan plan, List<ProgramPlanEntry> newSessions) {
        log.info("Do recalculate week days of sessions for program(sessions={}, weeks={}, freq={})",
                newSessions.size(), plan.getWeeks().size(), plan.getFrequency());
        // Both session lists must have the same size.
        if (plan.getSessions().size() != newSessions.size()) {
            throw new IllegalStateException(errorMessageOf(plan, "update weeks of", "New sessions size(" +
                    newSessions.size() + ") is differ from original " + plan.getSessions().size()));
        }

        final List<ProgramPlanWeek> result = new ArrayList<>();
        // Groups are ordered by the week in which each first appears.
        final List<List<ProgramPlanEntry>> sessionsGroupedByWeeks = groupByWeeks(plan, newSessions);

        for (int weekIndex = 0; weekIndex < sessionsGroupedByWeeks.size(); weekIndex++) {
            // The arrays have frequency slots. A week with fewer sessions leaves the remaining
            // slots at 0, and a week with more sessions than frequency makes the write throw
            // ArrayIndexOutOfBoundsException.
            final int[] weekDays = new int[plan.getFrequency()];
            final int[] indices = new int[plan.getFrequency()];
            final List<ProgramPlanEntry> actualWeek = sessionsGroupedByWeeks.get(weekIndex);
            for (int sessionIndex = 0; sessionIndex < actualWeek.size(); sessionIndex++) {
                final ProgramPlanEntry sessionOfWeek = actualWeek.get(sessionIndex);
                weekDays[sessionIndex] = sessionOfWeek.getSessionDate().getDayOfWeek();
                indices[sessionIndex] = sessionOfWeek.getSessionIndex();
            }

            log.debug("UPDATE WEEK: {} week, new days {}", weekIndex + 1, weekDays);
            // The stored week index is the group's position in the list, and the week's first day
            // is the weekday of its first session.
            result.add(new ProgramPlanWeek(weekIndex, weekDays[0], weekDays, indices));
        }
        return result;
    }

    /**
     * Splits sessions into per-week lists by calling plan.getWeekIndex on each entry's session
     * index. LinkedHashMap keeps the weeks in the order first seen and keeps the sessions in input
     * order within each week.
     */
    @NonNull
    private static List<List<ProgramPlanEntry>> groupByWeeks(@NonNull ProgramPlan plan, @NonNull List<ProgramPlanEntry> sessionsOfWeek) {
        if (sessionsOfWeek.isEmpty()) {
            return Collections.emptyList();
        }

        final Map<Integer, List<ProgramPlanEntry>> mapOfSessions = new LinkedHashMap<>();

        for (final ProgramPlanEntry session : sessionsOfWeek) {
            final int weekIndex = plan.getWeekIndex(session.getSessionIndex());

            final List<ProgramPlanEntry> weekList;
            if (mapOfSessions.containsKey(weekIndex)) {
                weekList = mapOfSessions.get(weekIndex);
            } else {
                weekList = new ArrayList<>(plan.getFrequency());
            }

            weekList.add(session);
            mapOfSessions.put(weekIndex, weekList);
        }

        return new ArrayList<>(mapOfSessions.values());
    }

    @NonNull
    private static String errorMessageOf(@NonNull ProgramPlan plan, @NonNull String action, @NonNull String info) {
        // Example: action "shift" on a plan with 12 sessions gives "Can't shift program " followed
        // by the id, " with 12 sessions. " and then info.
        return "Can't " + action + " program " + plan.getProgramId() + " with " + plan.getSessions().size()
                + " sessions. " + info;
    }

    /**
     * Re-dates every not-done session week by week onto the new training days, while done sessions
     * keep their dates.
     */
    @NonNull
    private static List<ProgramPlanEntry> calculateSessionsForSpecificTrainingDays(
            @NonNull ProgramPlan plan,
            @NonNull List<Integer> newTrainingDays
    ) {
        List<ProgramPlanEntry> newPlanEntries = new ArrayList<>();
        List<List<ProgramPlanEntry>> weeksGrouped = groupByWeeks(plan, plan.getSessions());

        for (int index = 0; index < weeksGrouped.size(); index++) {
            List<ProgramPlanEntry> sessionsList = weeksGrouped.get(index);
            // The first date on or after the week's start that falls on the first new training
            // day. Example: a Monday week start with days [2, 4, 6] gives Tuesday.
            LocalDate weekStartDate = getNextWeekDay(plan.getWeekStart(index), newTrainingDays.get(0));

            for (ProgramPlanEntry modelEntry : sessionsList) {
                // Done sessions keep their date and status.
                if (modelEntry.getStatus() == ProgramSessionStatus.DONE) {
                    log.debug("RESET DAYS: {} {} session still fixed (DONE)", modelEntry.getSessionIndex(),
                            modelEntry.getSessionDate().toString(DAY));
                    newPlanEntries.add(modelEntry);
                } else {
                    log.debug("RESET DAYS: {} {} session moved to {}", modelEntry.getSessionIndex(),
                            modelEntry.getSessionDate().toString(DAY), weekStartDate.toString(DAY));
                    newPlanEntries.add(modelEntry.copyWithNewSessionDate(weekStartDate));
                }
                // The date advances after every session, done ones included, so a done session
                // still uses up its slot. With [2, 4, 6] the dates run Tuesday, Thursday,
                // Saturday, and a fourth session in the same week would wrap to the following
                // Tuesday.
                weekStartDate = getNextWeekDayOf(weekStartDate, newTrainingDays);
            }
        }
        return newPlanEntries;
    }

    /**
     * Entries before the boundary keep their dates and get a status fixed from those dates. Every
     * entry from the boundary on is moved onto consecutive training days starting at startDate.
     */
    @NonNull
    private static List<ProgramPlanEntry> calculateShiftedEntries(
            @NonNull final ProgramPlan plan,
            final int currentWeekIndex,
            final @NonNull LocalDate startDate) {
        final List<Integer> trainingDays = plan.getTrainingDays();
        final List<ProgramPlanEntry> sessions = plan.getSessions();

        List<ProgramPlanEntry> newEntries = new ArrayList<>(sessions.size());
        // The shift starts on startDate when it is a training day, otherwise on the next one.
        // Example: days [1, 3, 5] and a Tuesday start give Wednesday.
        LocalDate newDate = trainingDays.contains(startDate.getDayOfWeek()) ? startDate : getNextWeekDayOf(startDate, trainingDays);

        for (ProgramPlanEntry planEntry : plan.getSessions()) {
            if (planEntry.getSessionIndex() < currentWeekIndex) {
                if (planEntry.getStatus() == ProgramSessionStatus.DONE) {
                    log.debug("PREVIOUS: {} {} session fixed because DONE", planEntry.getSessionIndex(),
                            planEntry.getSessionDate().toString(DAY));
                    newEntries.add(planEntry);
                } else if (!planEntry.getSessionDate().isBefore(startDate)) {
                    log.debug("PREVIOUS: {} {} session marked as SKIPPED", planEntry.getSessionIndex(),
                            planEntry.getSessionDate().toString(DAY));
                    newEntries.add(planEntry.copyWithNewStatus(ProgramSessionStatus.SKIPPED, null));
                } else {
                    log.debug("PREVIOUS: {} {} session marked as NOT DONE", planEntry.getSessionIndex(),
                            planEntry.getSessionDate().toString(DAY));
                    newEntries.add(planEntry.copyWithNewStatus(ProgramSessionStatus.NOT_DONE, null));
                }
            } else {
                // Each entry takes the current date and is reset to NOT_DONE. The date then moves
                // on to the next training day, so the sessions keep their order.
                newEntries.add(planEntry.copyWithNewSessionDate(newDate).copyWithNewStatus(ProgramSessionStatus.NOT_DONE, null));
                newDate = getNextWeekDayOf(newDate, trainingDays);
            }
        }
        return newEntries;
    }
}
