/*
 * Holds a screen-lock flag that is set synchronously and observed as a Flowable.
 */
package com.torrodex.coach.domain.boundaries;

import io.reactivex.Flowable;

public interface ScreenLockStateProvider {

    void setScreenLockEnabled(boolean enabled);

    Flowable<Boolean> observeScreenLockEnabled();
}
