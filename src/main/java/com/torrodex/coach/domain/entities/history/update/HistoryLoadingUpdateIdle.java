/*
 * Idle loading update with no range; the private constructor makes the static instance the only
 * object built.
 */
package com.torrodex.coach.domain.entities.history.update;

import com.torrodex.coach.domain.entities.history.HistoryLoadingStatus;

public class HistoryLoadingUpdateIdle extends HistoryLoadingUpdate {

    public static HistoryLoadingUpdateIdle instance = new HistoryLoadingUpdateIdle();

    private HistoryLoadingUpdateIdle() {
        super(HistoryLoadingStatus.IDLE);
    }
}
