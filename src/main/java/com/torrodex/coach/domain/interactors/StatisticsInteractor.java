/*
 * Keeps the state of a statistics chart (metric, range, anchor date, selected sport) and turns
 * each change into a reload that pushes converted bar data, or an error wrapper, into a subject
 * read through barData. Every setter and next/previous updates state and calls updateData, which
 * clears the running load and starts the range-specific one. Week and month day maps come from the
 * activity cache or the history repository, year data from the cache or the period fetcher, and
 * fetched results are written back to the cache. The user's sport ids are loaded once at
 * construction and handed to every conversion.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.boundaries.DCPreferredStatisticsFilter;
import com.torrodex.coach.domain.boundaries.StatisticsProvider;
import com.torrodex.coach.domain.di.DIProvider;
import com.torrodex.coach.domain.entities.DCActivity;
import com.torrodex.coach.domain.entities.history.HistoryRange;
import com.torrodex.coach.domain.entities.key.SportBrandHolder;
import com.torrodex.coach.domain.entities.statistics.StatisticsMetric;
import com.torrodex.coach.domain.entities.statistics.StatisticsRange;
import com.torrodex.coach.domain.entities.statistics.StatisticsWrapper;
import com.torrodex.coach.domain.entities.statistics.TotalMonthStatistics;
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper;
import com.torrodex.coach.domain.gateways.ActivityCache;
import com.torrodex.coach.domain.gateways.ActivityPeriodFetcher;
import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import com.torrodex.coach.domain.gateways.HistoryGatewayApi;
import com.torrodex.coach.domain.gateways.StatisticsDataConverter;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.helper.statistics.StatisticsDateHelper;
import com.torrodex.coach.domain.utils.LambdaUtils;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;

import javax.inject.Inject;

import org.joda.time.LocalDate;
import org.joda.time.YearMonth;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StatisticsInteractor implements StatisticsProvider {

    private static final Logger log = LoggerFactory.getLogger(StatisticsInteractor.class);
    private static final String TAG = "StatisticsInteractor";

    /**
     * Sentinel sport id meaning no sport filter: in getCachedOrFetchDay an activity passes when
     * selectedSport equals this value or matches the activity's sport id.
     */
    public static final int ALL_SPORTS_SELECTED = -1;

    private final ActivityPeriodFetcher fetcher;
    private final HistoryGatewayApi repository;
    private final ActivityCache cache;
    private final StatisticsDateHelper dateTimeHelper;

    /**
     * Metric, range, anchor date and selected sport are the chart state read by every load and
     * conversion. Metric and sport start from the stored preferences, the range starts at MONTH,
     * and the date starts at today.
     */
    private StatisticsMetric currentMetric;
    private StatisticsRange currentRange = StatisticsRange.MONTH;
    private LocalDate currentDate = LocalDate.now();
    private int selectedSport;
    private final StatisticsDataConverter dataConverter;
    /**
     * A BehaviorSubject, so a late subscriber to barData receives the most recent bar data or
     * error wrapper right away.
     */
    private final Subject<StatisticsWrapper> barDataSubject;
    /**
     * Holds only the user-sports subscription from initData; range loads are tracked separately so
     * clearing them never cancels that fetch.
     */
    private CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Only clear is called on this container, which disposes the running load yet still accepts
     * the next one.
     */
    private final CompositeDisposable rangeLoads = new CompositeDisposable();
    private final SchedulersWrapper schedulers;
    /**
     * Filled once from initData and never cleared; it stays empty if that fetch fails, and the
     * same list instance is passed to every conversion.
     */
    private final List<Integer> userSports;
    private final ErrorHandlingHelper errorHandling;

    @Inject
    public StatisticsInteractor(ActivityPeriodFetcher fetcher, HistoryGatewayApi repository,
                                ActivityCache cache, DCPreferredStatisticsFilter preferences,
                                StatisticsDataConverter converter, StatisticsDateHelper dateTimeHelper,
                                SchedulersWrapper schedulers, ErrorClassifierApi errorClassifier) {
        this.fetcher = fetcher;
        this.repository = repository;
        this.cache = cache;
        this.dataConverter = converter;
        this.dateTimeHelper = dateTimeHelper;
        this.schedulers = schedulers;
        this.errorHandling = new ErrorHandlingHelper(TAG, errorClassifier);
        barDataSubject = BehaviorSubject.create();
        userSports = new ArrayList<>();
        currentMetric = preferences.getStatisticsMetric();
        selectedSport = preferences.getStatisticsSport();
        // Called last because its callbacks read the fields set above. The constructor starts no
        // range load itself, so barData has nothing until the user-sports fetch finishes or a
        // state-changing method runs.
        initData();
    }

    @Override
    public void switchMetric(StatisticsMetric metric) {
        currentMetric = metric;
        updateData();
    }

    @Override
    public void switchRange(StatisticsRange range) {
        currentRange = range;
        updateData();
    }

    @Override
    public void selectSport(int sport) {
        selectedSport = sport;
        updateData();
    }

    /**
     * Moves the anchor date by one unit of the current range, then reloads; with MONTH, a
     * day-of-month past the end of the next month is clamped by Joda to that month's last day.
     */
    @Override
    public void next() {
        switch (currentRange) {
            case YEAR:
                currentDate = currentDate.plusYears(1);
                break;
            case MONTH:
                currentDate = currentDate.plusMonths(1);
                break;
            case WEEK:
                currentDate = currentDate.plusWeeks(1);
                break;
        }
        updateData();
    }

    @Override
    public void previous() {
        switch (currentRange) {
            case YEAR:
                currentDate = currentDate.minusYears(1);
                break;
            case MONTH:
                currentDate = currentDate.minusMonths(1);
                break;
            case WEEK:
                currentDate = currentDate.minusWeeks(1);
                break;
        }
        updateData();
    }

    @Override
    public Observable<StatisticsWrapper> barData() {
        return barDataSubject;
    }

    @Override
    public Single<List<String>> activitiesForDay(LocalDate date) {
        // Errors from the cache lookup or the week download go to the error helper with the date
        // in its message; what the Single then yields is decided there.
        return getCachedOrFetchDay(date)
                .onErrorResumeNext(e -> errorHandling.resumeSingle(e, "activitiesForDay(%s)", date));
    }

    @Override
    public void setRangeAndDate(StatisticsRange range, LocalDate date) {
        currentDate = date;
        currentRange = range;
        updateData();
    }

    @Override
    public StatisticsRange getCurrentRange() {
        return currentRange;
    }

    @Override
    public int getSelectedSport() {
        return selectedSport;
    }

    private void initData() {
        subscriptions.add(
                fetcher.fetchUserSports()
                        .map(sports -> LambdaUtils.map(sports, SportBrandHolder::getSportId))
                        .subscribeOn(schedulers.getAsync())
                        .observeOn(schedulers.getMain())
                        .subscribe(list -> {
                            log.info("User sports are: {}", list);
                            // User sports are added before updateData so the first pushed chart
                            // already includes them; on error the reload still runs, with an empty
                            // list.
                            userSports.addAll(list);
                            updateData();
                        }, throwable -> {
                            log.error("Error fetching user sports:\n", throwable);
                            updateData();
                        })
        );
    }

    /**
     * Every state change reloads through here. A range load that is still running is disposed
     * first.
     */
    private void updateData() {
        rangeLoads.clear();
        switch (currentRange) {
            case YEAR:
                getCachedOrFetchYear();
                break;
            case MONTH:
                getCachedOrFetchMonth();
                break;
            case WEEK:
                getCachedOrFetchWeeks();
                break;
        }
    }

    private void getCachedOrFetchWeeks() {
        // Loads the anchor week and pushes it to the chart, then loads the previous and next weeks
        // only to fill the cache, discarding their results. An error in any of the three loads
        // posts a WEEK error wrapper, even after the anchor week was pushed. currentDate is read
        // when each step runs.
        rangeLoads.add(
                getCachedDaysOrFetch(currentDate, StatisticsRange.WEEK)
                        .doOnSuccess(this::convertWeekAndPush)
                        .flatMap(map -> getCachedDaysOrFetch(currentDate.minusWeeks(1), StatisticsRange.WEEK))
                        .flatMap(map -> getCachedDaysOrFetch(currentDate.plusWeeks(1), StatisticsRange.WEEK))
                        .subscribe(
                                success -> log.debug("activities fetched for weeks from {} to {}", currentDate.minusWeeks(1), currentDate.plusWeeks(1)),
                                err -> {
                                    log.error("Error fetching activities:\n", err);
                                    postError(err, StatisticsRange.WEEK);
                                }
                        )
        );
    }

    private void getCachedOrFetchMonth() {
        // Same three-step shape as the week load, one month before and after; the pushed month
        // uses the YearMonth of currentDate at push time.
        rangeLoads.add(
                getCachedDaysOrFetch(currentDate, StatisticsRange.MONTH)
                        .doOnSuccess(this::convertMonthAndPush)
                        .flatMap(map -> getCachedDaysOrFetch(currentDate.minusMonths(1), StatisticsRange.MONTH))
                        .flatMap(map -> getCachedDaysOrFetch(currentDate.plusMonths(1), StatisticsRange.MONTH))
                        .subscribe(
                                success -> log.debug("activities fetched for months from {} to {}", currentDate.minusMonths(1), currentDate.plusMonths(1)),
                                err -> {
                                    log.error("Error fetching activities:\n", err);
                                    postError(err, StatisticsRange.MONTH);
                                }
                        )
        );
    }

    private void getCachedOrFetchYear() {
        // The month of currentDate is captured once when the load starts. The cache lookup and the
        // month helper receive this YearMonth, while the fetch and the final filter use its year.
        YearMonth month = new YearMonth(currentDate);
        rangeLoads.add(
                getCachedMonthsOrFetch(month)
                        .subscribe(
                                success -> {
                                    log.debug("months fetched for all years");
                                    convertYearAndPush(success);
                                },
                                err -> {
                                    log.error("Error fetching activities:\n", err);
                                    postError(err, StatisticsRange.YEAR);
                                }
                        )
        );
    }

    /**
     * Returns the ids of the day's activities that pass the sport filter; a day missing from both
     * the cache and the fetched week yields an empty list.
     */
    private Single<List<String>> getCachedOrFetchDay(LocalDate forDate) {
        //data may have been cached before
        return Observable.defer(() -> {
            // Deferred so the cache is checked at subscription time, not when the Single is built;
            // null means no cached entry for the day.
            List<DCActivity> cache = this.cache.getDay(forDate);
            //if not, fetch the whole week and keep only the requested day
            return cache != null ? Observable.just(cache) : fetchWeekAndFilterDay(forDate);
        })
                .flatMap(Observable::fromIterable)
                .filter(activity -> selectedSport == ALL_SPORTS_SELECTED || activity.getSportId() == selectedSport)
                .map(DCActivity::getId)
                .toList();
    }

    private Single<SortedMap<LocalDate, List<DCActivity>>> getCachedDaysOrFetch(LocalDate forDate, StatisticsRange period) {
        //data may have been cached before
        return Single.defer(() -> {
            SortedMap<LocalDate, List<DCActivity>> cache = this.cache.getDays(forDate, period);
            return cache != null ? Single.just(cache) : fetchDays(forDate, period);
        });
    }

    /**
     * After the cache or the fetch answers, only months in forDate's year are kept, so a month of
     * year Y-1 or Y+1 in the returned list is dropped for a year Y lookup.
     */
    private Single<List<TotalMonthStatistics>> getCachedMonthsOrFetch(YearMonth forDate) {
        //data may have been cached before
        return Single.defer(() -> {
            List<TotalMonthStatistics> cache = this.cache.getMonthsOfYear(forDate);
            return cache != null ? Single.just(cache) : fetchMonths(forDate);
        })
                .map(stats -> LambdaUtils.filter(stats, s -> s.getMonth().getYear() == forDate.getYear()));
    }

    /**
     * Downloads the week for date through fetchDays, which also caches it, then emits the activity
     * list of the matching day entry; if no key equals date, nothing is emitted.
     */
    private Observable<List<DCActivity>> fetchWeekAndFilterDay(LocalDate date) {
        return fetchDays(date, StatisticsRange.WEEK)
                .map(Map::entrySet)
                //flatten the entries out
                .flatMapObservable(Observable::fromIterable)
                .filter(e -> date.isEqual(e.getKey()))
                .map(Map.Entry::getValue);
    }

    private Single<SortedMap<LocalDate, List<DCActivity>>> fetchDays(LocalDate forDate, StatisticsRange period) {
        // The helper's map supplies the day keys and the lists that are filled in place. It must
        // be non-empty, because SortedMap.lastKey throws NoSuchElementException on an empty map,
        // and its lists must accept add.
        SortedMap<LocalDate, List<DCActivity>> map = dateTimeHelper.sortedMapOf(forDate, period);
        final HistoryRange historyRange = new HistoryRange(
                dateTimeHelper.getStartOfPeriod(forDate, period),
                map.lastKey());

        return repository.downloadAllPagesForDates(historyRange)
                .flatMapObservable(Observable::fromIterable)
                //put every activity in the correct date entry
                .map(activity -> {
                    // Each activity is filed under its best practice day; an activity whose day is
                    // not a key is logged and left out of the map.
                    LocalDate bestPracticeDay = activity.getBestPracticeDay();
                    if (map.containsKey(bestPracticeDay)) {
                        map.get(bestPracticeDay).add(activity);
                    } else {
                        log.warn("Map does not contain key {}", bestPracticeDay);
                    }
                    return activity;
                })
                //force evaluation
                .toList()
                .map(ignored -> map)
                .doOnSuccess(cache::putDays)
                .subscribeOn(schedulers.getAsync())
                .observeOn(schedulers.getMain());
    }

    /**
     * Starts from the helper's month map and overwrites the entry of each month the fetcher
     * returns, so months with no fetched statistics keep the helper's value. The result lists the
     * values in key order, and the whole map is cached.
     */
    private Single<List<TotalMonthStatistics>> fetchMonths(YearMonth forDate) {
        SortedMap<YearMonth, TotalMonthStatistics> monthsMap = dateTimeHelper.sortedMonthMapOf(forDate);

        //fetch statistics for whole year, put in associated map
        return fetcher.fetchMonths(forDate.getYear())
                .flatMapObservable(Observable::fromIterable)
                .doOnNext(month -> monthsMap.put(month.getMonth(), month))
                .toList()
                .map(ignore -> (List<TotalMonthStatistics>) new ArrayList<>(monthsMap.values()))
                .doOnSuccess(ignore -> cache.putMonths(monthsMap))
                .subscribeOn(schedulers.getAsync())
                .observeOn(schedulers.getMain());
    }

    private void convertYearAndPush(List<TotalMonthStatistics> success) {
        barDataSubject.onNext(dataConverter.convertYear(success, selectedSport, currentMetric, userSports));
    }

    /**
     * Conversions read selectedSport, currentMetric and currentDate when the data arrives, so they
     * reflect the state at push time.
     */
    private void convertMonthAndPush(SortedMap<LocalDate, List<DCActivity>> data) {
        barDataSubject.onNext(dataConverter.convertMonth(new YearMonth(currentDate), data, selectedSport, currentMetric, userSports));
    }

    private void convertWeekAndPush(SortedMap<LocalDate, List<DCActivity>> data) {
        barDataSubject.onNext(dataConverter.convertWeek(data, selectedSport, currentMetric, userSports));
    }

    /**
     * Error wrappers go into the same subject as bar data, so barData subscribers see failures as
     * ordinary items, and the subject is never completed or errored here.
     */
    private void postError(Throwable err, StatisticsRange weak) {
        barDataSubject.onNext(new StatisticsWrapper(err, weak));
    }

    public static class Provider extends DIProvider<StatisticsInteractor> {
        @Inject
        public Provider(StatisticsInteractor provided) {
            super(provided);
        }
    }
}
