/*
 * Returns activity lists for a month and week, a week, or a day. Each fetch method takes the
 * entries CacheStore loads for its argument, passes them through F and C0 to turn each entry into
 * an id with ActivityIdMapper.toId, and looks each id up through SportCache.find. The last step
 * receives DCActivity.COMPARATOR. The three pipelines differ only in the CacheStore method called
 * and the private finder used.
 */
package com.torrodex.coach.articles.interactors;

import com.torrodex.coach.domain.entities.DCActivity;
import com.torrodex.coach.articles.contract.CacheStore;
import com.torrodex.coach.articles.contracts.ActivityListSource;
import com.torrodex.coach.articles.contracts.SportCache;
import com.torrodex.coach.articles.mapping.ActivityIdMapper;
import io.reactivex.Single;
import io.reactivex.MaybeObserver;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;

/**
 * Looks up the listed activities one by one in the cache, skipping those that fail to load.
 */
public class SportsRepository implements ActivityListSource {
    private final CacheStore remoteApi;
    private final SportCache cache;

    public SportsRepository(CacheStore remoteApi, SportCache cache) {
        this.remoteApi = remoteApi;
        this.cache = cache;
    }

    @Override
    public Single<List<DCActivity>> fetchByRange(String month, String week) {
        // The two arguments are forwarded to loadEntries unchanged; only this fetch passes both.
        return remoteApi.loadEntries(month, week)
                .F(Observable::t0)
                .C0(ActivityIdMapper::toId)
                .j0(this::findSecond)
                .w1(DCActivity.COMPARATOR);
    }

    @Override
    public Single<List<DCActivity>> fetchByKey(String week) {
        return remoteApi.loadItems(week)
                .F(Observable::t0)
                .C0(ActivityIdMapper::toId)
                .j0(this::findThird)
                .w1(DCActivity.COMPARATOR);
    }

    @Override
    public Single<List<DCActivity>> fetchByName(String day) {
        return remoteApi.loadAll(day)
                .F(Observable::t0)
                .C0(ActivityIdMapper::toId)
                .j0(this::findFirst)
                .w1(DCActivity.COMPARATOR);
    }

    /**
     * findFirst, findSecond and findThird have the same body, so a change to how one id is
     * resolved must be repeated in all three to keep the fetches consistent.
     */
    private ObservableSource findFirst(String id) throws Exception {
        return cache.find(id)
                .I(t -> MaybeObserver::b)
                .R();
    }

    private ObservableSource findSecond(String id) throws Exception {
        return cache.find(id)
                .I(t -> MaybeObserver::b)
                .R();
    }

    private ObservableSource findThird(String id) throws Exception {
        return cache.find(id)
                .I(t -> MaybeObserver::b)
                .R();
    }
}
