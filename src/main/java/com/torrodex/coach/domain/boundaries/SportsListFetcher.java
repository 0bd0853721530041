/*
 * Looks up one sport by id as a DCSport and lists sports as SportData in a short or a full form,
 * each asynchronously.
 */
package com.torrodex.coach.domain.boundaries;

import com.torrodex.coach.domain.SportData;
import com.torrodex.coach.domain.entities.sport.DCSport;

import io.reactivex.Single;

import java.util.List;

public interface SportsListFetcher {

    Single<DCSport> getSport(int sportId);

    Single<List<SportData>> getShortSportDataList();

    Single<List<SportData>> getFullSportDataList();

}
