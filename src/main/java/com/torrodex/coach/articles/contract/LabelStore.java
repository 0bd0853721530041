package com.torrodex.coach.articles.contract;

import java.util.List;

import com.torrodex.coach.coaching.output.coaching.program.Program;
import com.torrodex.coach.articles.program.ProgramPreview;
import com.torrodex.coach.articles.program.ProgramSessionPreview;
import io.reactivex.Completable;
import io.reactivex.Single;
import com.torrodex.coach.articles.content2.ItemStatus;

/**
 * Store for program data.
 */

public interface LabelStore {

    /**
     * Get program for particular label
     */
    Single<Program> loadLabel(String label);

    /**
     * Check if label exists in this store
     *
     * @param label label key
     * @return single that emits whether the label is present
     */
    Single<Boolean> hasLabel(String label);

    /**
     * Get program preview for given label
     *
     * @param label label search key
     */
    Single<ProgramPreview> loadLabelInfo(String label);

    /**
     * Clear all labels
     */
    Completable clear();

    /**
     * Load labels
     *
     * @return a single with the label names
     */
    Single<List<String>> loadLabelNames();

    /**
     * Save program with the given label and status.
     *
     * @param label     program label
     * @param itemUpdate update status
     */
    Completable saveLabel(String label, ItemStatus itemUpdate);

    /**
     * Load value for a particular label
     */
    Single<ProgramSessionPreview> loadLabelValue(String label, String value);
}
