/*
 * Holds the autopause setting through a synchronous getter, a setter and a stream.
 */
package com.torrodex.coach.domain.boundaries;

import io.reactivex.Flowable;

public interface AutopauseStateProvider {
    boolean isAutopauseEnabled();

    void setAutopauseEnabled(boolean autopause);

    Flowable<Boolean> observeAutopause();
}
