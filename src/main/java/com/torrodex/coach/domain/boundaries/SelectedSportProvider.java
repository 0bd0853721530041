/*
 * Keeps the selected sport id, readable directly or as a Flowable of ids, and also streams the
 * matching DCSport.
 */
package com.torrodex.coach.domain.boundaries;

import com.torrodex.coach.domain.entities.sport.DCSport;

import io.reactivex.Flowable;

public interface SelectedSportProvider {

    void setSelectedSportId(int selectedSportId);

    int getSelectedSportId();

    Flowable<Integer> observeSelectedSportId();

    Flowable<DCSport> observeSelectedSport();
}
