package com.torrodex.coach.articles.contract;

import io.reactivex.Observable;

/**
 * The granted flag can be read once with isGranted or followed through observeGranted.
 */
public interface PermissionState {

    /**
     * Get flag indicate that permission has been granted
     *
     * @return boolean flag
     */
    boolean isGranted();

    /**
     * Set flag indicating that permission has been granted
     *
     * @param granted boolean flag
     */
    void setGranted(boolean granted);

    /**
     * Observe permission state changes.
     */
    Observable<Boolean> observeGranted();
}
