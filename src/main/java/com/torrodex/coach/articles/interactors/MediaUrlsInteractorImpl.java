/*
 * Passes activity status through from ActivityProcessorStateKeeper and turns the lesson-preview
 * stream of PreviewSourcePair into image and video URL streams. Both URL streams test the
 * CoachingEventType, take the event's path and hand it to LinkResolver.resolveLink. The two
 * streams differ only in the type test they apply. Each call to an observe method asks
 * PreviewSourcePair for the previews again.
 */
package com.torrodex.coach.articles.interactors;

import com.torrodex.coach.domain.activity.processing.ActivityProcessorStateKeeper;
import com.torrodex.coach.domain.entities.DCActivityStatus;
import com.torrodex.coach.articles.coaching2.CoachingEvent;
import com.torrodex.coach.domain.entities.coaching.common.CoachingEventType;
import com.torrodex.coach.articles.contracts.MediaUrlsInteractor;
import io.reactivex.Flowable;
import com.torrodex.coach.articles.sources.PreviewSourcePair;

public class MediaUrlsInteractorImpl implements MediaUrlsInteractor {

    private final ActivityProcessorStateKeeper mediaRepository;

    private final PreviewSourcePair activityStream;

    private final LinkResolver urlBuilder;

    public MediaUrlsInteractorImpl(ActivityProcessorStateKeeper repository,
                                   PreviewSourcePair stream,
                                   LinkResolver urlsRepository) {
        this.mediaRepository = repository;
        this.activityStream = stream;
        this.urlBuilder = urlsRepository;
    }

    /**
     * Type tests used before getPath; events of any other type, such as EMPTY, match neither test
     * and never reach resolveLink.
     */
    private static boolean isImage(CoachingEvent it) throws Exception {
        return it.getType() == CoachingEventType.IMAGE;
    }

    private static boolean isVideo(CoachingEvent it) throws Exception {
        return it.getType() == CoachingEventType.VIDEO;
    }

    @Override
    public Flowable<DCActivityStatus> observeActivityStatus() {
        return mediaRepository.observeStatus();
    }

    @Override
    public Flowable<String> observeImageUrls() {
        return activityStream.getLessonPreviews()
                .d0(MediaUrlsInteractorImpl::isImage)
                .A0(CoachingEvent::getPath)
                .o0(urlBuilder::resolveLink);
    }

    @Override
    public Flowable<String> observeVideoUrls() {
        return activityStream.getLessonPreviews()
                .d0(MediaUrlsInteractorImpl::isVideo)
                .A0(CoachingEvent::getPath)
                .o0(urlBuilder::resolveLink);
    }
}
