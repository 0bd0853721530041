/*
 * Exposes the screen-lock setting as a ScreenLockStateProvider by passing reads and writes
 * straight to a ScreenLockStateSaver. Both the Flowable and the setter come from the saver, and no
 * state is held here.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.boundaries.ScreenLockStateProvider;
import com.torrodex.coach.domain.gateways.ScreenLockStateSaver;

import io.reactivex.Flowable;

import javax.inject.Inject;

public class ScreenLockStateInteractor implements ScreenLockStateProvider
{
    private final ScreenLockStateSaver saver;

    @Inject
    public ScreenLockStateInteractor(ScreenLockStateSaver screenLockStateSaver)
    {
        this.saver = screenLockStateSaver;
    }

    @Override
    public Flowable<Boolean> observeScreenLockEnabled()
    {
        return saver.observeScreenLock();
    }

    @Override
    public void setScreenLockEnabled(boolean isEnabled)
    {
        saver.setScreenLockEnabled(isEnabled);
    }
}
