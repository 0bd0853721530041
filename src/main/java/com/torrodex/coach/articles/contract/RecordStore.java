package com.torrodex.coach.articles.contract;

import com.torrodex.coach.articles.storage3.StoredCoachedActivity;
import io.reactivex.Completable;
import com.torrodex.coach.articles.optional.Maybe;

/**
 * Saves and clears report completion through a Completable, so chain them when their order
 * matters.
 */
public interface RecordStore {
    /**
     * Save Stored activity.
     *
     * @param activity activity to save.
     */
    Completable saveRecord(StoredCoachedActivity activity);

    /**
     * Clear stored coached activity.
     */
    Completable clear();

    /**
     * Retrieve last stored coached activity.
     *
     * @return last stored coached activity.
     */
    Maybe<StoredCoachedActivity> observeRecords();
}
