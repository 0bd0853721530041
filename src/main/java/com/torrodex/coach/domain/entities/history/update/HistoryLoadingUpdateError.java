/*
 * Loading update for a failed range, with status ERROR and the thrown cause kept alongside the
 * range.
 */
package com.torrodex.coach.domain.entities.history.update;

import com.torrodex.coach.domain.entities.history.HistoryLoadingStatus;
import com.torrodex.coach.domain.entities.history.HistoryRange;

public class HistoryLoadingUpdateError extends HistoryLoadingUpdate {
    private final HistoryRange range;
    private final Throwable error;

    public HistoryLoadingUpdateError(HistoryRange range, Throwable error) {
        // The status is fixed; callers supply only the range and the error.
        super(HistoryLoadingStatus.ERROR);
        this.range = range;
        this.error = error;
    }

    public Throwable getError() {
        return error;
    }

    public HistoryRange getRange() {
        return range;
    }
}
