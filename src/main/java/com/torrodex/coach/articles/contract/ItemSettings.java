package com.torrodex.coach.articles.contract;

import com.torrodex.coach.articles.activity3.DashboardSingleValue;
import com.torrodex.coach.articles.screens.Completable;
import com.torrodex.coach.articles.screens.Observable;
import com.torrodex.coach.articles.screens.Single;

/**
 * Items are keyed by int id; each id has a DashboardSingleValue and a separate enabled flag, both
 * observable.
 */
public interface ItemSettings {

    Observable<Boolean> observeEnabled(int id);

    Completable setItem(int id, DashboardSingleValue value);

    Single<DashboardSingleValue> loadItem(int id);

    Completable setItemEnabled(int id, boolean enabled);

    Observable<DashboardSingleValue> observeItem(int id);
}
