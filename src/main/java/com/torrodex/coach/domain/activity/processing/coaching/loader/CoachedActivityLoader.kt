package com.torrodex.coach.domain.activity.processing.coaching.loader

import com.torrodex.coach.domain.gateways.CoachedActivityContentSaver
import com.torrodex.coach.domain.gateways.CoachedActivityStateSaver
import com.torrodex.coach.domain.utils.Pair
import io.reactivex.Completable
import io.reactivex.Maybe
import javax.inject.Inject

/**
 * Keeps the coached session of the current activity and how far it went (step index and progress
 * in that step), so that a restarted recording goes on where it stopped.
 */
class CoachedActivityLoader @Inject constructor(
        private val contentSaver: CoachedActivityContentSaver,
        private val stateSaver: CoachedActivityStateSaver
) {

    /**
     * Empty when no coached session is stored.
     */
    val storedActivity: Maybe<StoredCoachedActivity>
        get() = contentSaver.getActivity()

    val activityProgress: Pair<Int, Double>
        get() = stateSaver.getSavedState()

    fun saveActivityProgress(stateIndex: Int, progress: Double) {
        stateSaver.saveProgress(stateIndex, progress)
    }

    /**
     * Stores the activity that the dashboard runs next, in place of any stored one and its progress.
     */
    fun loadActivity(activity: StoredCoachedActivity): Completable =
        clearStoredActivity().andThen(contentSaver.saveActivity(activity))

    /**
     * Drops the progress when subscribed, then the stored session.
     */
    fun clearStoredActivity(): Completable = Completable.defer {
        stateSaver.clear()
        contentSaver.clear()
    }
}
