/*
 * Publishes a coached section's timed events as milestone progress arrives. loadEvents() replaces
 * the pending queue with the state's events, publishes a reset or carried-over event, and flushes
 * events due at milestone 0. After initialize(), each milestone value below 1 flushes further due
 * events. Text events go to a publish stream, and image and video events go to a behaviour stream
 * that replays the latest to new subscribers. The queue and the section id are shared between the
 * milestone subscription and callers.
 */
package com.torrodex.coach.domain.activity.processing.coaching.events;

import com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingEventSource;
import com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingMilestoneSource;
import com.torrodex.coach.domain.di.DIProvider;
import com.torrodex.coach.domain.entities.coaching.activity.MilestoneValue;
import com.torrodex.coach.domain.entities.coaching.common.CoachedActivityState;
import com.torrodex.coach.domain.entities.coaching.common.CoachingEvent;
import com.torrodex.coach.domain.entities.coaching.common.CoachingEventType;
import com.torrodex.coach.domain.utils.LambdaUtils;
import com.torrodex.coach.domain.utils.RxUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.Iterator;
import java.util.LinkedList;

import javax.inject.Inject;

public class EventProcessorImplementation implements EventProcessor, CoachingEventSource {

    private Disposable workDisposable;
    private final Subject<CoachingEvent> textEventsPublisher = PublishSubject.create();
    private final BehaviorSubject<CoachingEvent> mediaEventsPublisher = BehaviorSubject.create();
    private final CoachingMilestoneSource coachingMilestoneSource;
    /**
     * -1 marks that no section has been loaded yet, so the first loadEvents() sees a section
     * change unless the state's own id is -1.
     */
    private int previousSectionId = -1;
    private LinkedList<CoachingEvent> events = new LinkedList<>();

    @Inject
    public EventProcessorImplementation(CoachingMilestoneSource coachingMilestoneSource) {
        this.coachingMilestoneSource = coachingMilestoneSource;
    }

    public void initialize() {
        previousSectionId = -1;
        workDisposable = coachingMilestoneSource.getMilestoneValues()
                .map(MilestoneValue::getMilestoneValue)
                .filter(value -> value < 1)
                .subscribe(this::processMilestone);
    }

    public void release() {
        RxUtils.dispose(workDisposable);
    }

    @Override
    public synchronized CoachingEvent loadEvents(CoachedActivityState latestState, CoachingEvent latestEvent) {
        // Copies the state's events, so removing published events leaves the state's own list
        // untouched.
        events = new LinkedList<>(latestState.getEvents());
        // A new section resets media subscribers with EMPTY; within the same section the caller's
        // latest event is published again instead.
        if (latestState.getSectionId() != previousSectionId) {
            publishEvent(CoachingEvent.EMPTY);
        } else if (latestEvent != null) {
            publishEvent(latestEvent);
        }
        previousSectionId = latestState.getSectionId();
        // Milestone 0 publishes every event due at the start of the section.
        processMilestone(0);

        // Computed after the flush, so it is the last image or video still pending, not one just
        // published; it is null if none remains.
        return getLastMediaEvent();
    }

    @Override
    public synchronized void cleanup() {
        previousSectionId = -1;
        events.clear();
        // Only the media stream receives EMPTY; text subscribers get nothing on cleanup.
        mediaEventsPublisher.onNext(CoachingEvent.EMPTY);
    }

    @Override
    public synchronized void forceLastMediaEvent() {
        CoachingEvent mediaEvent = getLastMediaEvent();
        if (mediaEvent != null) {
            mediaEventsPublisher.onNext(mediaEvent);
        }
    }

    @Override
    public Flowable<CoachingEvent> getTextEvents() {
        return textEventsPublisher.toFlowable(BackpressureStrategy.LATEST).hide();
    }

    @Override
    public Flowable<CoachingEvent> getMediaEvents() {
        // Backed by a BehaviorSubject, so a new subscriber immediately receives the latest media
        // event, including EMPTY after cleanup.
        return mediaEventsPublisher.toFlowable(BackpressureStrategy.LATEST).hide();
    }

    private synchronized void processMilestone(double milestone) {

        // Stops at the first event past the milestone, so the queue must be ordered by ascending
        // milestone; e.g. milestones [0, 0.2, 0.5] at milestone 0.3 publish the first two and keep
        // 0.5.
        for (Iterator<CoachingEvent> it = events.iterator(); it.hasNext(); ) {
            CoachingEvent event = it.next();
            if (event.getMilestone() <= milestone) {
                publishEvent(event);
                it.remove();
            } else {
                break;
            }
        }
    }

    private void publishEvent(CoachingEvent event) {
        // Event types other than TEXT, IMAGE and VIDEO are dropped without being published.
        switch (event.getEventType()) {
            case TEXT:
                textEventsPublisher.onNext(event);
                break;
            case IMAGE:
            case VIDEO:
                mediaEventsPublisher.onNext(event);
                break;
            default:
                break;
        }
    }

    private synchronized CoachingEvent getLastMediaEvent() {
        return LambdaUtils.findLast(events,
                event -> event.getEventType() == CoachingEventType.VIDEO ||
                        event.getEventType() == CoachingEventType.IMAGE);
    }

    public static class Provider extends DIProvider<EventProcessorImplementation> {
        @Inject
        public Provider(EventProcessorImplementation implementation) {
            super(implementation);
        }
    }

}
