/*
 * Stores the dashboard image switch and streams its value to observers.
 */
package com.torrodex.coach.domain.boundaries;

import io.reactivex.Flowable;

public interface AppStyleProvider {
    void setDashboardImageEnabled(boolean isEnabled);

    Flowable<Boolean> observeDashboardImageEnabled();
}
