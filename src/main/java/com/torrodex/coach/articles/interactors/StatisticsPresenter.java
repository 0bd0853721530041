/*
 * Holds the statistics screen state: the selected date, the period type, the sport id and the
 * display mode. Each change to these calls refresh, which cancels running period loads and starts
 * one for the current period. Month and week loads read date-keyed activity maps from the stats
 * repository, or load them from the session repository when it returns null. Year loads do the
 * same with monthly summaries from the program repository. Results pass through
 * MonthlyStatsCalculator into a StatsReport on stateSubject, and failures are emitted as a
 * StatsReport carrying the error and the period.
 */
package com.torrodex.coach.articles.interactors;

import com.torrodex.coach.domain.entities.DCActivity;
import com.torrodex.coach.articles.calendar.CalendarHelper;
import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import com.torrodex.coach.articles.contract.MonthlyStatsCalculator;
import com.torrodex.coach.articles.contract.ProgramRepository;
import com.torrodex.coach.articles.contract.SessionRepository;
import com.torrodex.coach.articles.contract.StatsRepository;
import com.torrodex.coach.articles.contracts.SelectedSourceStore;
import com.torrodex.coach.domain.interactors.StatisticsInteractor;
import com.torrodex.coach.articles.errors.ErrorHandler;
import io.reactivex.subjects.Subject;
import com.torrodex.coach.articles.paging.DateRange;
import com.torrodex.coach.articles.r91.j;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.articles.sports.Sport;
import com.torrodex.coach.articles.statistics2.MonthStats;
import com.torrodex.coach.domain.entities.statistics.StatisticsRange;
import com.torrodex.coach.domain.entities.statistics.StatisticsMetric;
import com.torrodex.coach.articles.statistics2.StatsReport;
import com.torrodex.coach.domain.utils.LambdaUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;

import org.joda.time.LocalDate;
import org.joda.time.YearMonth;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Loads/maintains lists of activities organized in various time periods.
 */

public class StatisticsPresenter implements StatisticsInteractor {
    private static final Logger LOGGER = LoggerFactory.getLogger(StatisticsPresenter.class);
    private final MonthlyStatsCalculator calculator;
    private final CalendarHelper calendarHelper;
    private final SchedulersWrapper schedulers;
    private final ErrorHandler errorHandler;
    /**
     * Created as a BehaviorSubject, so each new subscriber to getState first receives the latest
     * report, then the following ones.
     */
    private final Subject<StatsReport> stateSubject;
    /**
     * Filled only by onUserSportsLoaded and passed to every calculator call. If the user sports
     * request fails, it stays empty.
     */
    private final List<Integer> userSports;
    private final ProgramRepository programRepository;
    private final SessionRepository sessionRepository;
    private final StatsRepository statsRepository;
    /**
     * Anchor date of the current period. next and previous move it by one step of periodType, and
     * setPeriod replaces it.
     */
    private LocalDate selectedDate = LocalDate.now();
    private StatisticsRange periodType = StatisticsRange.MONTH;
    /**
     * A value of -1 makes matchesSport accept every activity; any other value keeps only
     * activities with that sport id.
     */
    private int sportId;
    private StatisticsMetric displayMode;
    /**
     * Holds only the user sports request. Keeping it apart from periodLoads means refresh's clear
     * never cancels that request.
     */
    private CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Only subscribeMonthly, subscribeWeekly and subscribeYearly add to this, and only from
     * refresh after a clear. At most one period load from the latest refresh is therefore live.
     */
    private final CompositeDisposable periodLoads = new CompositeDisposable();

    public StatisticsPresenter(
            ProgramRepository programRepository, SessionRepository sessionRepository, StatsRepository statsRepository,
            SelectedSourceStore selectedSourceStore, MonthlyStatsCalculator calculator,
            CalendarHelper calendarHelper, SchedulersWrapper schedulers, ErrorClassifierApi errorReporter
    ) {
        this.programRepository = programRepository;
        this.sessionRepository = sessionRepository;
        this.statsRepository = statsRepository;
        this.calculator = calculator;
        this.calendarHelper = calendarHelper;
        this.schedulers = schedulers;
        this.errorHandler = new ErrorHandler("StatisticsInteractor", errorReporter);
        stateSubject = io.reactivex.subjects.BehaviorSubject.create();
        userSports = new ArrayList<>();
        // Display mode and sport id start from the values SelectedSourceStore holds when the
        // presenter is built.
        displayMode = selectedSourceStore.getStatType();
        sportId = selectedSourceStore.getSportId();
        // Called last so that every field read by refresh is set before the callbacks can run.
        // Both callbacks call refresh, so the first period load waits for the user sports request
        // unless a setter, next or previous is called earlier.
        loadUserSports();
    }

    private void publishMonthsByDate(SortedMap<LocalDate, List<DCActivity>> months) {
        // The calculator receives the YearMonth of selectedDate together with the map, so the
        // selected month is chosen by the date, not by the map's keys.
        stateSubject.onNext(calculator.calculateMonth(new YearMonth(selectedDate), months, sportId, displayMode, userSports));
    }

    private void publishWeeksByDate(SortedMap<LocalDate, List<DCActivity>> months) {
        stateSubject.onNext(calculator.calculateDay(months, sportId, displayMode, userSports));
    }

    private void publishMonthsList(List<MonthStats> monthStats) {
        stateSubject.onNext(calculator.calculateFromStats(monthStats, sportId, displayMode, userSports));
    }

    /**
     * Loads the activities of the period starting at the given date and saves them in the stats repository.
     *
     * @return a map of dates to activity lists
     */
    private Single<SortedMap<LocalDate, List<DCActivity>>> loadActivitiesForPeriod(LocalDate firstDate, StatisticsRange period) {
        // The date map is built first and then filled by registerActivity, so buildDateMap must
        // supply a mutable list under every date. lastKey throws NoSuchElementException on an
        // empty SortedMap, so the map needs at least one key.
        SortedMap<LocalDate, List<DCActivity>> dates = calendarHelper.buildDateMap(firstDate, period);
        // The range runs from startDateOf for the period to the last date in the map, so the query
        // covers every key that registerActivity can fill.
        DateRange dateRange = new DateRange(calendarHelper.startDateOf(firstDate, period), dates.lastKey());
        // An activity whose date is not a key is only logged by registerActivity and left out.
        // keepMap then passes on the filled map, not the list of activities.
        return sessionRepository.loadSessionList(dateRange)
                .F(Observable::t0)
                .C0(activity -> registerActivity(dates, activity))
                .t1()
                .L(list -> keepMap(dates, list))
                .x(statsRepository::saveDaySessions)
                .subscribeOn(schedulers.getAsync())
                .observeOn(schedulers.getMain());
    }

    /**
     * Loads a summary of activities grouped per month for the given year and saves it in the stats repository.
     *
     * @param year the calendar year for which monthly activities are queried
     * @return the monthly summaries
     */
    private Single<List<MonthStats>> loadActivitiesForMonth(YearMonth year) {
        // putMonth overwrites the prebuilt entry for each MonthStats by its month. monthValues
        // returns the values in YearMonth key order, and saveMap stores the whole map rather than
        // the list.
        SortedMap<YearMonth, MonthStats> dates = calendarHelper.buildMonthMap(year);
        return programRepository.loadPrograms(year.z())
                .F(Observable::t0)
                .Y(program -> putMonth(dates, program))
                .t1()
                .L(list -> monthValues(dates, list))
                .x(list -> saveMap(dates, list))
                .subscribeOn(schedulers.getAsync())
                .observeOn(schedulers.getMain());
    }

    /**
     * Loads the week of the given date and emits the activity lists of the entries matching that date.
     *
     * @param startDate the day from which the calendar week is considered
     * @return a sequence of activity lists
     */
    private Observable<List<DCActivity>> loadActivitiesForWeek(LocalDate startDate) {
        // This calls loadActivitiesForPeriod directly, so a day lookup that misses the stats
        // repository always loads the whole week afresh, without the cache check in
        // fetchActivitiesForPeriod.
        return loadActivitiesForPeriod(startDate, StatisticsRange.WEEK)
                .L(SortedMap::entrySet)
                .F(Observable::t0)
                .g0(entry -> isInWeek(startDate, entry))
                .C0(entry -> entry.getValue());
    }

    /**
     * Gets the activities of the period around the given date.
     * The stats repository is looked up first; the activities are loaded only when it has none.
     *
     * @param date the day around which the period is considered
     * @return the activities by date
     */
    private Single<SortedMap<LocalDate, List<DCActivity>>> loadPeriod(LocalDate date, StatisticsRange period) {
        // defer moves the stats repository lookup to subscription time, so a load started after a
        // save sees the stored map instead of loading again.
        return Single.defer(() -> fetchActivitiesForPeriod(date, period));
    }

    /**
     * Gets a list of monthly activity statistics for the given year.
     * The stats repository is looked up first; the statistics are loaded only when it has none.
     *
     * @param year the calendar year for which monthly activities are queried
     * @return the monthly summaries of that year
     */
    private Single<List<MonthStats>> loadMonthsCached(final YearMonth year) {
        // filterMonth is applied to both stored and freshly loaded lists, keeping only entries
        // whose month z() equals the requested YearMonth's z().
        return Single.defer(() -> fetchMonths(year))
                .L(list -> filterMonth(year, list));
    }

    /**
     * Lists the ids of the activities of the given day that match the selected sport.
     *
     * @param startDate the day whose activities are listed
     * @return a list of activity ids
     */
    private Single<List<String>> loadActivityIds(final LocalDate startDate) {
        // matchesSport reads sportId when each activity is filtered, not when loadActivityIds is
        // called.
        return Observable.K(() -> fetchActivityIds(startDate))
                .j0(Observable::t0)
                .g0(this::matchesSport)
                .C0(DCActivity::getId)
                .t1();
    }

    /**
     * Loads the selected month, then the previous and the next one.
     */
    private void subscribeMonthly() {
        // selectedDate is read here at once, but loadPreviousMonth and loadNextMonth read it only
        // when they run. Only the selected month's map is given to publishMonthsByDate, while the
        // neighbouring loads publish nothing themselves.
        periodLoads.add(loadPeriod(selectedDate, StatisticsRange.MONTH)
                .x(this::publishMonthsByDate)
                .C(this::loadPreviousMonth)
                .C(this::loadNextMonth)
                .Z(this::logMonthsFetched, this::onMonthsError));
    }

    /**
     * Week counterpart of subscribeMonthly, loading one week before and one week after
     * selectedDate.
     */
    private void subscribeWeekly() {
        periodLoads.add(loadPeriod(selectedDate, StatisticsRange.WEEK)
                .x(this::publishWeeksByDate)
                .C(this::loadPreviousWeek)
                .C(this::loadNextWeek)
                .Z(this::logWeeksFetched, this::onWeeksError));
    }

    private void subscribeYearly() {
        // Built from selectedDate, this YearMonth is both the lookup key and the filter applied by
        // loadMonthsCached.
        YearMonth date = new YearMonth(selectedDate);
        periodLoads.add(loadMonthsCached(date)
                .x(this::publishMonthsList)
                .Z(this::onYearsFetched, this::onYearsError));
    }

    private void loadUserSports() {
        // Each Sport is reduced to its id on the async scheduler. Both the success and the error
        // callbacks run on the main scheduler and call refresh.
        subscriptions.add(programRepository.loadUsers()
                .L(StatisticsPresenter::filterSports)
                .subscribeOn(schedulers.getAsync())
                .observeOn(schedulers.getMain())
                .Z(this::onUserSportsLoaded, this::onUserSportsError));
    }

    private SingleSource onActivitiesError(LocalDate date, Throwable e) throws Exception {
        // The format and date identify the failing day in ErrorHandler's report; the SingleSource
        // returned here is what T receives for the error.
        return errorHandler.handleError(e, "activitiesForDay(%s)", date);
    }

    private static DCActivity registerActivity(
            SortedMap<LocalDate, List<DCActivity>> dates,
            DCActivity report) throws Exception {
        LocalDate date = report.getDate();
        if (dates.containsKey(date))
            dates.get(date).add(report);
        else
            LOGGER.warn("Map does not contain key {}", date);
        // The report is returned unchanged even when it was not placed in the map, so the
        // downstream count includes activities without a matching date.
        return report;
    }

    private static SortedMap keepMap(SortedMap map, List list) throws Exception {
        return map;
    }

    private static void putMonth(SortedMap<YearMonth, MonthStats> dates, MonthStats program) throws Exception {
        // Keyed by the month the stats report, so a MonthStats for a month missing from the
        // prebuilt map adds a new key.
        dates.put(program.getMonth(), program);
    }

    private static List monthValues(SortedMap<YearMonth, MonthStats> map, List list) throws Exception {
        return new ArrayList<>(map.values());
    }

    private void saveMap(SortedMap<YearMonth, MonthStats> map, List list) throws Exception {
        statsRepository.saveMonthlyStats(map);
    }

    private static boolean isInWeek(LocalDate startDate, Map.Entry entry) throws Exception {
        return startDate.l((j) entry.getKey());
    }

    private SingleSource fetchActivitiesForPeriod(LocalDate date, StatisticsRange period) throws Exception {
        SortedMap<LocalDate, List<DCActivity>> activities = statsRepository.getSessionsByDate(date, period);
        // Only null counts as not stored: an empty map is returned as is and nothing is loaded.
        return activities != null ? Single.just(activities) : loadActivitiesForPeriod(date, period);
    }

    private SingleSource fetchMonths(YearMonth startDate) throws Exception {
        List<MonthStats> stats = statsRepository.getMonthlyStats(startDate);
        // As with day maps, an empty list counts as a hit; only null triggers
        // loadActivitiesForMonth.
        return stats != null ? Single.just(stats) : loadActivitiesForMonth(startDate);
    }

    private static Boolean isInMonth(YearMonth startDate, MonthStats month) throws Exception {
        return month.getMonth().z() == startDate.z();
    }

    private static List filterMonth(YearMonth startDate, List list) throws Exception {
        return LambdaUtils.filter(list, month -> isInMonth(startDate, (MonthStats) month));
    }

    private ObservableSource fetchActivityIds(LocalDate startDate) throws Exception {
        List<DCActivity> activities = statsRepository.getDaySessions(startDate);
        // A null result loads the whole week around startDate; a stored list, even an empty one,
        // is used as it is.
        return activities != null ? Observable.A0(activities) : loadActivitiesForWeek(startDate);
    }

    private boolean matchesSport(DCActivity activity) throws Exception {
        // For example, with sportId -1 every activity passes, and with sportId 5 only activities
        // whose getSportId() is 5 pass.
        return sportId == -1 || activity.getSportId() == sportId;
    }

    private void logMonthsFetched(SortedMap aVoid) throws Exception {
        // The bounds are computed from selectedDate when the log line is written, one month on
        // each side.
        LOGGER.debug("activities fetched for months from {} to {}",
                selectedDate.minusMonths(1), selectedDate.plusMonths(1));
    }

    private void onMonthsError(Throwable t) throws Exception {
        LOGGER.error("Error fetching activities:\n", t);
        publishError(t, StatisticsRange.MONTH);
    }

    private SingleSource loadPreviousMonth(SortedMap aVoid) throws Exception {
        // The argument is ignored. The neighbour is always one month from the current
        // selectedDate, and loadNextMonth, loadPreviousWeek and loadNextWeek follow the same
        // pattern.
        return loadPeriod(selectedDate.minusMonths(1), StatisticsRange.MONTH);
    }

    private SingleSource loadNextMonth(SortedMap aVoid) throws Exception {
        return loadPeriod(selectedDate.plusMonths(1), StatisticsRange.MONTH);
    }

    private SingleSource loadPreviousWeek(SortedMap aVoid) throws Exception {
        return loadPeriod(selectedDate.minusWeeks(1), StatisticsRange.WEEK);
    }

    private SingleSource loadNextWeek(SortedMap aVoid) throws Exception {
        return loadPeriod(selectedDate.plusWeeks(1), StatisticsRange.WEEK);
    }

    private void logWeeksFetched(SortedMap aVoid) throws Exception {
        LOGGER.debug("activities fetched for weeks from {} to {}",
                selectedDate.minusWeeks(1), selectedDate.plusWeeks(1));
    }

    private void onWeeksError(Throwable t) throws Exception {
        LOGGER.error("Error fetching activities:\n", t);
        publishError(t, StatisticsRange.WEEK);
    }

    private void onYearsFetched(List months) throws Exception {
        LOGGER.debug("months fetched for all years");
        publishMonthsList(months);
    }

    private void onYearsError(Throwable t) throws Exception {
        LOGGER.error("Error fetching activities:\n", t);
        publishError(t, StatisticsRange.YEAR);
    }

    private static List filterSports(List list) throws Exception {
        // Each element is cast to Sport and reduced to its id, so an element of any other type
        // throws ClassCastException and ends in onUserSportsError.
        return LambdaUtils.map(list, s -> (((Sport) s).getId()));
    }

    private void onUserSportsLoaded(List list) throws Exception {
        LOGGER.info("User sports are: {}", list);
        // addAll appends to the list. loadUserSports runs only from the constructor, so this path
        // fills the list once.
        userSports.addAll(list);
        refresh();
    }

    private void onUserSportsError(Throwable t) throws Exception {
        LOGGER.error("Error fetching user sports:\n", t);
        refresh();
    }

    private void publishError(Throwable t, StatisticsRange period) {
        // The period tells the consumer which kind of load failed, since a failed report has no
        // statistics to show.
        stateSubject.onNext(new StatsReport(t, period));
    }

    /**
     * Starts a new load for the current period. A period load that is still running is
     * cancelled first.
     */
    private void refresh() {
        // clear disposes every load still running but keeps the composite usable; dispose would
        // make each later add be disposed at once.
        periodLoads.clear();
        // A periodType outside these three cases starts no load, so the state shown stays at the
        // last report.
        switch (periodType) {
            case YEAR:
                subscribeYearly();
                break;
            case MONTH:
                subscribeMonthly();
                break;
            case WEEK:
                subscribeWeekly();
                break;
        }
    }

    @Override
    public void setSportId(int sportId) {
        // Like setDisplayMode, this reruns refresh so the calculator is called again with the new
        // value. Previously stored periods are still served by loadPeriod.
        this.sportId = sportId;
        refresh();
    }

    @Override
    public void setPeriod(StatisticsRange period, LocalDate startDate) {
        // Both fields are set before a single refresh. Calling setPeriodType and then changing the
        // date would refresh twice.
        selectedDate = startDate;
        periodType = period;
        refresh();
    }

    @Override
    public StatisticsRange getPeriodType() {
        return periodType;
    }

    @Override
    public Single<List<String>> getActivityIds(LocalDate startDate) {
        // Errors from both the stored and the loaded path go to onActivitiesError with the
        // requested date.
        return loadActivityIds(startDate)
                .T(t -> onActivitiesError(startDate, t));
    }

    @Override
    public Observable<StatsReport> getState() {
        return stateSubject;
    }

    @Override
    public void setDisplayMode(StatisticsMetric displayMode) {
        this.displayMode = displayMode;
        refresh();
    }

    @Override
    public void setPeriodType(StatisticsRange period) {
        this.periodType = period;
        refresh();
    }

    @Override
    public int getSportId() {
        return sportId;
    }

    @Override
    public void next() {
        // Joda clamps month arithmetic, so moving one month forward from the 31st lands on the
        // last day of a shorter month, and previous then does not return to the 31st.
        switch (periodType) {
            case YEAR:
                selectedDate = selectedDate.plusYears(1);
                break;
            case MONTH:
                selectedDate = selectedDate.plusMonths(1);
                break;
            case WEEK:
                selectedDate = selectedDate.plusWeeks(1);
                break;
        }
        refresh();
    }

    @Override
    public void previous() {
        // Mirrors next; with the same clamping, a month step back from the 31st lands on the
        // shorter month's last day.
        switch (periodType) {
            case YEAR:
                selectedDate = selectedDate.minusYears(1);
                break;
            case MONTH:
                selectedDate = selectedDate.minusMonths(1);
                break;
            case WEEK:
                selectedDate = selectedDate.minusWeeks(1);
                break;
        }
        refresh();
    }
}
