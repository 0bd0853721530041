package com.torrodex.coach.domain.boundaries;

import io.reactivex.Completable;

/**
 * Updates a history entry's value by id and reports completion.
 */
public interface HistoryUpdateBoundary {
    Completable update(String id, String value);
}
