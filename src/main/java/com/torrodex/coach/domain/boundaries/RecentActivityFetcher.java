/*
 * Fetches recent activities, emitted as whole lists through an Observable.
 */
package com.torrodex.coach.domain.boundaries;

import com.torrodex.coach.domain.entities.DCActivity;

import io.reactivex.Observable;

import java.util.List;

public interface RecentActivityFetcher {

    Observable<List<DCActivity>> fetch();
}
