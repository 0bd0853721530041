/*
 * Declares reactive storage of DashboardSingleValue items and their enabled flags, both keyed by
 * the same integer id. Writes return Completable, and reads come as a Single or an Observable.
 */
package com.torrodex.coach.articles.contract;

import com.torrodex.coach.domain.entities.DashboardSingleValue;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

public interface ItemSettings {

    Observable<Boolean> observeEnabled(int id);

    Completable setItem(int id, DashboardSingleValue value);

    Single<DashboardSingleValue> loadItem(int id);

    Completable setItemEnabled(int id, boolean enabled);

    Observable<DashboardSingleValue> observeItem(int id);
}
