/*
 * Moves stored reports into storage keyed by session whenever the session changes. onChanged takes
 * a start value from the PreferenceAccessor and loads a batch from the RecordStore. It saves each
 * StoredValue under either the new or the old session id, raises that session's count in the
 * ListUpdater, then deletes the batch and loads the next one. The loop ends when a load returns
 * null or an empty list.
 */
package com.torrodex.coach.articles.store;

import com.torrodex.coach.articles.session11.ListUpdater;
import com.torrodex.coach.articles.preferences2.PreferenceAccessor;
import com.torrodex.coach.articles.storedvalues.StoredValue;
import com.torrodex.coach.articles.stitchedsession.Session;

import java.util.List;
import java.util.concurrent.Executor;

public class ReportDispatcher implements ChangeListener {

    private final KeyedStore dispatchReports;
    private final RecordStore metrics;
    private final PreferenceAccessor clock;
    private final ListUpdater tracker;

    public ReportDispatcher(
        KeyedStore dispatchReports,
        RecordStore metrics,
        PreferenceAccessor clock,
        Executor executor,
        ListUpdater tracker
    ) {
        this.dispatchReports = dispatchReports;
        this.metrics = metrics;
        this.clock = clock;
        this.tracker = tracker;
    }

    @Override
    public void onChanged(Session oldSession, Session newSession) {
        // The start value is read only once, and every pass of the loop uses the same lastEventId,
        // so the loop moves on only because onBatchDone removes the records it has handled.
        long lastEventId = clock.getTotal();
        List storedValues;
        do {
            storedValues = loadReports(lastEventId);

            if (storedValues != null) {
                for (StoredValue storedValue : (List<StoredValue>) storedValues) {
                    // Values that needsPriority flags go to the new session; all others stay with
                    // the old session.
                    if (needsPriority(storedValue)) {
                        dispatchReport(storedValue, newSession);
                    } else {
                        dispatchReport(storedValue, oldSession);
                    }
                }

                onBatchDone(storedValues);
            }

        } while (storedValues != null && storedValues.size() > 0);
    }

    List loadReports(long lastEventId) {
        return metrics.loadById(lastEventId);
    }

    void dispatchReport(StoredValue report, Session session) {
        // When tracker is null the report is neither saved nor counted, but onBatchDone still
        // deletes its batch.
        if (tracker != null) {
            dispatchReports.save(session.getId(), report);
            tracker.increment(session.getId(), 1);
        }
    }

    void onBatchDone(List storedValues) {
        // deleteById is given the number of records in the batch, not their ids.
        metrics.deleteById(storedValues.size());
    }

    boolean needsPriority(StoredValue storedValue) {

        // Taken together the two flags reduce to !isInPreviousSession(), whatever isReceived
        // returns. For example, inPrevious=false with received=false gives true and goes to the
        // new session, while inPrevious=true gives false and goes to the old session.
        boolean asyncRxReport = (
            !storedValue.isInPreviousSession() && storedValue.isReceived()
        );

        boolean asyncTxReport = (
            !storedValue.isInPreviousSession() && !storedValue.isReceived()
        );

        return asyncRxReport || asyncTxReport;
    }
}
