/*
 * Holds the current activity history as a HistoryPage inside an RxJava BehaviorSubject seeded with
 * HistoryPage(0), so getCurrentHistory has a value from the start. clear, addOrReplace and remove
 * each build the next page and emit it with onNext, and subscribers receive the latest page as
 * soon as they subscribe.
 */
package com.torrodex.coach.domain.activity.history;

import com.torrodex.coach.domain.entities.DCActivity;
import com.torrodex.coach.domain.entities.HistoryPage;
import com.torrodex.coach.domain.utils.Pair;

import io.reactivex.subjects.BehaviorSubject;

import javax.inject.Inject;

import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ActivityHistoryPublisher {

    public static final String TAG = "ActivityHistoryPublisher";
    private final static Logger log = LoggerFactory.getLogger(TAG);

    private final BehaviorSubject<HistoryPage> historySubject = BehaviorSubject.createDefault(new HistoryPage(0));

    /**
     * From a page index return the date range concerned
     * @param fromNowPageIndex page index counting back from now (1 = latest)
     * @param rowsPerPage number of months per page
     * @param newestDate reference date the pages count back from
     * @return the range oldest/newest
     */
    private static Pair<LocalDate,LocalDate> pageIndexToDateRange(int fromNowPageIndex, int rowsPerPage, LocalDate newestDate) {
        // Zero or negative indexes throw. Example with 3 months per page: index 1 spans from the
        // first day two months back to the last day of the reference month, and index 2 from the
        // first day five months back to the last day three months back.
        if(fromNowPageIndex<=0) {
            throw new RuntimeException("Invalid page index: "+fromNowPageIndex);
        }
        LocalDate oldestDate = newestDate.minusMonths((fromNowPageIndex*rowsPerPage)-1).dayOfMonth().withMinimumValue();
        newestDate = newestDate.minusMonths((fromNowPageIndex-1)*rowsPerPage).dayOfMonth().withMaximumValue();
        return new Pair<>(oldestDate, newestDate);
    }

    @Inject
    public ActivityHistoryPublisher() {

    }

    public void clear() {
        historySubject.onNext(new HistoryPage(0));
    }

    public void addOrReplace(DCActivity activity) {
        HistoryPage newHistory = getCurrentHistory().addOrReplace(activity);
        historySubject.onNext(newHistory);
    }

    public void remove(String activityId) {
        Pair<DCActivity, HistoryPage> r = getCurrentHistory().remove(activityId);
        // Only the HistoryPage half of the result is published; the DCActivity half is not used
        // here.
        historySubject.onNext(r.second);
    }

    public HistoryPage getCurrentHistory() {
        return historySubject.getValue();
    }



}
