/*
 * Declares media downloads for a coached activity: a stream of loading events, checks for whether
 * it has media and is cached, and a Completable download of a finish image.
 */
package com.torrodex.coach.domain.gateways;

import com.torrodex.coach.domain.entities.coaching.common.CoachedActivity;
import com.torrodex.coach.domain.entities.media.SessionMediaLoadingEvent;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface FileDownloader {

    Observable<SessionMediaLoadingEvent> downloadMediaFiles(CoachedActivity coachedSession);

    boolean isSessionHasMedia(CoachedActivity coachedSession);

    boolean isSessionCached(CoachedActivity coachedSession);

    Completable downloadFinishProgramImage(String url);

}
