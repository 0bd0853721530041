/*
 * Exposes the selected sport id both synchronously and as a stream.
 */
package com.torrodex.coach.domain.boundaries;

import io.reactivex.Flowable;

public interface CurrentSportProvider {
    int getSelectedSportId();

    Flowable<Integer> observeSelectedSport();
}
