/*
 * Feeds coaching media and activity status to the dashboard. Image and video streams both read the
 * same coaching media event stream, keep only events of one type, take the event value and resolve
 * it to a content URI through CoachedActivityMediaProviderInteractor. Activity status comes
 * straight from the state keeper.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.activity.processing.ActivityProcessorStateKeeper;
import com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingEventSource;
import com.torrodex.coach.domain.boundaries.DashboardCoachingInteractor;
import com.torrodex.coach.domain.entities.DCActivityStatus;
import com.torrodex.coach.domain.entities.coaching.common.CoachingEvent;
import com.torrodex.coach.domain.entities.coaching.common.CoachingEventType;

import io.reactivex.Flowable;

import javax.inject.Inject;

public class DashboardCoachingInteractorImplementation implements DashboardCoachingInteractor {
    //region fields

    private final ActivityProcessorStateKeeper statusSource;
    private final CoachingEventSource eventSource;
    private final CoachedActivityMediaProviderInteractor mediaProvider;

    //endregion

    @Inject
    public DashboardCoachingInteractorImplementation(final ActivityProcessorStateKeeper statusSource,
                                                     final CoachingEventSource eventSource,
                                                     final CoachedActivityMediaProviderInteractor mediaProvider) {
        this.statusSource = statusSource;
        this.eventSource = eventSource;
        this.mediaProvider = mediaProvider;
    }

    //region logic

    @Override
    public Flowable<String> getImageEvents() {
        // For an IMAGE event, its value goes to getContentUri and the resulting URI string is
        // emitted; VIDEO events are dropped from this stream.
        return eventSource
                .getMediaEvents()
                .filter(e -> e.getEventType() == CoachingEventType.IMAGE)
                .map(CoachingEvent::getValue)
                .flatMapSingle(mediaProvider::getContentUri);
    }

    @Override
    public Flowable<String> getVideoEvents() {
        // Same chain as getImageEvents but for VIDEO events; each call subscribes separately to
        // getMediaEvents.
        return eventSource
                .getMediaEvents()
                .filter(e -> e.getEventType() == CoachingEventType.VIDEO)
                .map(CoachingEvent::getValue)
                .flatMapSingle(mediaProvider::getContentUri);
    }

    //endregion

    @Override
    public Flowable<DCActivityStatus> getActivityStatus() {
        // Passes the state keeper's status stream through unchanged.
        return statusSource.observeStatus();
    }
}
