/*
 * Starts and stops processing under a caller-supplied tag and signals when the service is
 * destroyed.
 */
package com.torrodex.coach.domain.boundaries;

import io.reactivex.Observable;

public interface ServiceController {

    void startProcessing(String tag);

    void stopProcessing(String tag);

    Observable<Object> observeServiceDestroyed();
}
