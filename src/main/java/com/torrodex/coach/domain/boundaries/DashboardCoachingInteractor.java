package com.torrodex.coach.domain.boundaries;

import com.torrodex.coach.domain.entities.DCActivityStatus;

import io.reactivex.Flowable;

/**
 * Exposes dashboard coaching streams of video events, image events and activity status.
 */
public interface DashboardCoachingInteractor {
    Flowable<String> getVideoEvents();
    Flowable<String> getImageEvents();
    Flowable<DCActivityStatus> getActivityStatus();
}
