/*
 * Abstract base of history loading updates; each subclass fixes its status in the constructor, and
 * getStatus reports it.
 */
package com.torrodex.coach.domain.entities.history.update;

import com.torrodex.coach.domain.entities.history.HistoryLoadingStatus;

public abstract class HistoryLoadingUpdate {
    private final HistoryLoadingStatus status;

    protected HistoryLoadingUpdate(HistoryLoadingStatus status) {
        this.status = status;
    }

    public HistoryLoadingStatus getStatus() {
        return status;
    }
}
