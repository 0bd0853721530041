/*
 * Syncs one activity by id to a single String result, and streams sync progress per provider.
 */
package com.torrodex.coach.domain.boundaries;

import com.torrodex.coach.domain.entities.ActivitySyncWrapper;

import io.reactivex.Flowable;
import io.reactivex.Single;

public interface ActivitySyncProvider {

    Single<String> sync(String activityId);
    Flowable<ActivitySyncWrapper> listenProgress(String provider);
}
