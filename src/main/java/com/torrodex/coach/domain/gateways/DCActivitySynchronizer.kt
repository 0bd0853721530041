/*
 * Syncs a DCActivity as a stream of ActivitySyncWrapper values and sets an activity's comment,
 * images or tags by id; the comment and thumbnail may be null.
 */
package com.torrodex.coach.domain.gateways

import com.torrodex.coach.domain.entities.ActivitySyncWrapper
import com.torrodex.coach.domain.entities.DCActivity
import io.reactivex.Completable
import io.reactivex.Observable

interface DCActivitySynchronizer {
    fun sync(activity: DCActivity): Observable<ActivitySyncWrapper>
    fun setActivityComment(activityId: String, comment: String?): Completable
    fun setSessionImages(activityId: String, thumbnail: String?, imagesUris: List<String>): Completable
    fun setActivityTags(activityId: String, tags: List<String>): Completable
}
