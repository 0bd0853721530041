/*
 * Loading update marking a range as in progress, with status LOADING; only the range is carried,
 * and it is stored as given.
 */
package com.torrodex.coach.domain.entities.history.update;

import com.torrodex.coach.domain.entities.history.HistoryLoadingStatus;
import com.torrodex.coach.domain.entities.history.HistoryRange;

public class HistoryLoadingUpdateLoading extends HistoryLoadingUpdate {
    private final HistoryRange range;

    public HistoryLoadingUpdateLoading(HistoryRange range) {
        super(HistoryLoadingStatus.LOADING);
        this.range = range;

    }

    public HistoryRange getRange() {
        return range;
    }

}
