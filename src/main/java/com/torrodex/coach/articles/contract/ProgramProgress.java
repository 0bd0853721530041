package com.torrodex.coach.articles.contract;

import com.torrodex.coach.articles.feedback.FeedbackMode;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Tracks position in a program through separate session, week and selected indexes, plus a
 * progress value and item count.
 */
public interface ProgramProgress {

    /**
     * Set session index
     */
    void setSessionIndex(int index);

    /**
     * Get session count
     */
    int getSessionCount();

    /**
     * Get selected index
     */
    int getSelectedIndex();

    /* ---------------------------------------------------------------------------------------------
     * Selected item
     * ---------------------------------------------------------------------------------------------
     */

    /**
     * Set selected program item
     */
    void setSelectedItem(FeedbackMode item);

    /**
     * Observe selected index
     *
     * @return An observable that emits the selected index whenever it changes.
     */
    Observable<Integer> observeSelectedIndex();

    /**
     * Get selected program item as single
     */
    Single<FeedbackMode> observeSelectedItem();

    /**
     * The session index has its own observer, separate from observeSelectedIndex.
     */
    Observable<Integer> observeSessionIndex();

    /**
     * The week index can only be set here; only the week count can be read back.
     */
    void setWeekIndex(int weekIndex);

    /**
     * Get week count
     */
    int getWeekCount();

    /**
     * Set progress
     */
    void setProgress(int progress);

    int getProgress();

    /**
     * This emits FeedbackMode values, the same type passed to setSelectedItem.
     */
    Observable<FeedbackMode> observeItems();

    void setItemCount(int count);
}
