/*
 * Builds lists of Step and Session items that describe program sessions around a date. Each public
 * method starts from program ids in TrainingPlanRepository, fetches that program's sessions for
 * the date and applies a date test. Each match is then enriched with the program's title from
 * LabelStore and the current user's id from UserProfileCache. The nested DayRef and SessionRef
 * carry values between these steps, and their slots are filled by position, not by what their
 * names suggest. Every chain is given the async and main schedulers from SchedulersWrapper.
 */
package com.torrodex.coach.articles.interactors;

import com.torrodex.coach.domain.entities.DCUser;
import com.torrodex.coach.articles.contract.LabelStore;
import com.torrodex.coach.articles.contract.TrainingPlanRepository;
import com.torrodex.coach.articles.contracts.ActivityProvider;
import com.torrodex.coach.articles.home.UserProfileCache;
import com.torrodex.coach.articles.program.ProgramPreview;
import com.torrodex.coach.articles.program.Session;
import com.torrodex.coach.articles.program.Step;
import com.torrodex.coach.articles.programplan.ProgramPlan;
import com.torrodex.coach.articles.programplan.ProgramPlanEntry;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.MaybeSource;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.utils.Pair;

import java.util.List;

import org.joda.time.Days;
import org.joda.time.LocalDate;

public class ProgramDayRepository implements ActivityProvider {

    private final TrainingPlanRepository sessionStore;
    private final LabelStore programStore;
    private final UserProfileCache goalStore;
    private final SchedulersWrapper schedulers;

    public ProgramDayRepository(TrainingPlanRepository sessionStore, LabelStore programStore, UserProfileCache goalStore, SchedulersWrapper schedulers) {
        this.sessionStore = sessionStore;
        this.programStore = programStore;
        this.goalStore = goalStore;
        this.schedulers = schedulers;
    }

    /**
     * Exact date equality; this is the test for getWeeklyActivities.
     */
    private static boolean isSameDate(LocalDate it, ProgramPlanEntry result) throws Exception {
        return result.getSessionDate().equals(it);
    }

    /**
     * Slots are filled as id = program id, name = program id, imageUrl = session id and order =
     * session index; later steps rely on this layout.
     */
    private static DayRef toDayRef(String id, ProgramPlanEntry entry) throws Exception {
        return new DayRef(id, id, entry.getSessionId(), entry.getSessionIndex());
    }

    /**
     * Fetches the sessions of program id for the date, then hands isSameDate and toDayRef to the
     * following steps.
     */
    private MaybeSource findExactDays(LocalDate it, String id) throws Exception {
        return sessionStore
                .fetchSessionsForDate(id, it, false)
                .B(result -> isSameDate(it, result))
                .C(result ->  toDayRef(id, result));
    }

    /**
     * Puts the program title into the id slot and keeps the rest. For example, DayRef(p1, p1, s3,
     * 2) with title T becomes DayRef(T, p1, s3, 2).
     */
    private static DayRef renameDay(DayRef it, String title) throws Exception {
        return new DayRef(title, DayRef.getName(it), DayRef.getImageUrl(it), DayRef.getOrder(it));
    }

    /**
     * Looks up label info by the program id held in the name slot, then renames the DayRef with
     * that title.
     */
    private SingleSource loadProgramDays(DayRef it) throws Exception {
        return programStore.loadLabelInfo(DayRef.getName(it))
                .L(ProgramPreview::getTitle)
                .L(title -> renameDay(it, title));
    }

    /**
     * The Step receives title, user id, program id, session id and session index in that order,
     * all read from the renamed DayRef.
     */
    private static Step toGoalDay(DayRef it, DCUser goal) throws Exception {
        return new Step(DayRef.getId(it), goal.getId(),
                DayRef.getName(it), DayRef.getImageUrl(it), DayRef.getOrder(it));
    }

    private SingleSource loadGoals(DayRef it) throws Exception {
        return goalStore
                .getCurrentUser()
                .L(goal -> toGoalDay(it, goal));
    }

    /**
     * Same mapping as renameDay; used by the daily chain.
     */
    private static DayRef renameWeekDay(DayRef it, String title) throws Exception {
        return new DayRef(title, DayRef.getName(it), DayRef.getImageUrl(it), DayRef.getOrder(it));
    }

    private SingleSource loadWeekDays(DayRef it) throws Exception {
        return programStore.loadLabelInfo(DayRef.getName(it))
                .L(ProgramPreview::getTitle)
                .L(title -> renameWeekDay(it, title));
    }

    /**
     * Same mapping as toGoalDay; used by the daily chain.
     */
    private static Step toWeekGoalDay(DayRef it, DCUser goal) throws Exception {
        return new Step(DayRef.getId(it), goal.getId(),
                DayRef.getName(it), DayRef.getImageUrl(it), DayRef.getOrder(it));
    }

    private SingleSource loadWeekGoals(DayRef it) throws Exception {
        return goalStore.getCurrentUser().L(goal -> toWeekGoalDay(it, goal));
    }

    /**
     * The test is delegated to the l method of the session's LocalDate, called with the requested
     * date.
     */
    private static boolean isDateInRange(LocalDate it, ProgramPlanEntry result) throws Exception {
        return result.getSessionDate().l(it);
    }

    private static DayRef toMonthDay(String id, ProgramPlanEntry entry) throws Exception {
        return new DayRef(id, id, entry.getSessionId(), entry.getSessionIndex());
    }

    private MaybeSource findMonthDays(LocalDate it, String id) throws Exception {
        return sessionStore
                .fetchSessionsForDate(id, it, false)
                .B(result -> isDateInRange(it, result))
                .C(result -> toMonthDay(id, result));
    }

    /**
     * A session passes when k called on its date with the requested date is false, and the value
     * R() gives for Days.daysBetween, from the requested date to the session date, is below 7.
     */
    private static boolean isRecentDay(LocalDate it, ProgramPlanEntry result) throws Exception {
        return !result.getSessionDate().k(it)
                && Days.daysBetween(it, result.getSessionDate()).R() < 7;
    }

    /**
     * The Pair holds the program id first and the session index second, as raw types; later steps
     * cast them back to String and Integer.
     */
    private static Pair toRecentDay(String id, ProgramPlanEntry entry) throws Exception {
        return new Pair<>(id, entry.getSessionIndex());
    }

    private MaybeSource findRecentDays(LocalDate it, String id) throws Exception {
        return sessionStore
                .fetchSessionsForDate(id, it, false)
                .B(result -> isRecentDay(it, result))
                .C(result -> toRecentDay(id, result));
    }

    private static Integer readDayValue(Pair it, ProgramPlan plan) throws Exception {
        return plan.weekIndexOfSession((Integer) it.second);
    }

    private static Pair pairWithValue(Pair it, Integer value) throws Exception {
        return new Pair<>((String) it.first, value);
    }

    /**
     * Fetches the plan for the program id, then replaces the second element: Pair(p1, 4) becomes
     * Pair(p1, weekIndexOfSession(4)).
     */
    private SingleSource loadDayValues(Pair it) throws Exception {
        return sessionStore.fetchPlan((String) it.first)
                .L(plan -> readDayValue(it, plan))
                .L(weekIndex -> pairWithValue(it, weekIndex));
    }

    /**
     * Fills programId with the program id, sessionKey with the title and index with the week
     * index.
     */
    private static SessionRef toSessionRef(Pair it, String title) throws Exception {
        return new SessionRef((String) it.first, title, (Integer) it.second);
    }

    private SingleSource loadSessionRefs(Pair it) throws Exception {
        return programStore.loadLabelInfo((String) it.first)
                .L(ProgramPreview::getTitle)
                .L(title -> toSessionRef(it, title));
    }

    /**
     * Adds one to the stored index, so index 0 gives Session(title, user id, program id, 1).
     */
    private static Session toSessionGoal(SessionRef meta, DCUser goal) throws Exception {
        return new Session(SessionRef.getSessionKey(meta), goal.getId(),
                SessionRef.getProgramId(meta), SessionRef.getIndex(meta) + 1);
    }

    private SingleSource loadSessionGoals(SessionRef meta) throws Exception {
        return goalStore.getCurrentUser().L(goal -> toSessionGoal(meta, goal));
    }

    @Override
    public Single<List<Step>> getDailyActivities(LocalDate date) {
        // Starts from observeProgramIds with findMonthDays, then applies the same title and user
        // enrichment as the weekly chain.
        return sessionStore
                .observeProgramIds()
                .n0(it -> findMonthDays(date, it))
                .p0(it -> loadWeekDays(it))
                .p0(it -> loadWeekGoals(it))
                .t1()
                .subscribeOn(schedulers.getAsync())
                .observeOn(schedulers.getMain());
    }

    /**
     * Steps of the programs that have a session on the given date, each with the current user's id.
     */
    @Override
    public Single<List<Step>> getWeeklyActivities(LocalDate startOfWeek) {
        return sessionStore
                .observeProgramIds()
                .n0(it -> findExactDays(startOfWeek, it))
                .p0(it -> loadProgramDays(it))
                .p0(it -> loadGoals(it))
                .t1()
                .subscribeOn(schedulers.getAsync())
                .observeOn(schedulers.getMain());
    }

    @Override
    public Single<List<Session>> getMonthlyActivities(LocalDate startDate) {
        // Unlike the other two methods, starts from observeCurrentProgramIds and yields Session
        // items. Values move from program id and session index, to week index, to title, to user
        // id.
        return sessionStore
                .observeCurrentProgramIds()
                .n0(programId -> findRecentDays(startDate, programId))
                .p0(recent -> loadDayValues(recent))
                .p0(meta -> loadSessionRefs(meta))
                .p0(meta -> loadSessionGoals(meta))
                .t1()
                .subscribeOn(schedulers.getAsync())
                .observeOn(schedulers.getMain());
    }

    /**
     * Holds four positional values; see toDayRef for what each slot actually carries.
     */
    private static class DayRef {
        private final String id;
        private final String name;
        private final String imageUrl;
        private final int order;

        static String getName(DayRef day) {
            return day.name;
        }

        static String getId(DayRef day) {
            return day.id;
        }

        static String getImageUrl(DayRef day) {
            return day.imageUrl;
        }

        static int getOrder(DayRef day) {
            return day.order;
        }

        private DayRef(String id, String name, String imageUrl, int order) {
            this.id = id;
            this.name = name;
            this.imageUrl = imageUrl;
            this.order = order;
        }
    }

    /**
     * Built only by toSessionRef: programId holds the program id, sessionKey the program title and
     * index the week index.
     */
    private static class SessionRef {
        private final String programId;
        private final String sessionKey;
        private final int index;


        static String getProgramId(SessionRef it) {
            return it.programId;
        }

        static String getSessionKey(SessionRef it) {
            return it.sessionKey;
        }

        static int getIndex(SessionRef it) {
            return it.index;
        }

        private SessionRef(String id, String sessionKey, int index) {
            this.programId = id;
            this.sessionKey = sessionKey;
            this.index = index;
        }
    }
}
