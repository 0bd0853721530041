/*
 * Loading update for a range that finished with status LOADED, carrying a map of Integer keys to
 * Integer values.
 */
package com.torrodex.coach.domain.entities.history.update;

import com.torrodex.coach.domain.entities.history.HistoryLoadingStatus;
import com.torrodex.coach.domain.entities.history.HistoryRange;

import java.util.Map;

public class HistoryLoadingUpdateLoaded extends HistoryLoadingUpdate {
    private final HistoryRange range;
    private final Map<Integer, Integer> itemsLoaded;

    public HistoryLoadingUpdateLoaded(HistoryRange range, Map<Integer, Integer> itemsLoaded) {
        super(HistoryLoadingStatus.LOADED);
        this.range = range;
        // The map is stored as passed, not copied, so later changes by the caller show through
        // getItemsLoaded.
        this.itemsLoaded = itemsLoaded;
    }

    public HistoryRange getRange() {
        return range;
    }

    public Map<Integer, Integer> getItemsLoaded() {
        return itemsLoaded;
    }
}
