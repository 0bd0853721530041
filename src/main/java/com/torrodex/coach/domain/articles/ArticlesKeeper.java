/*
 * Holds two paginated lists for the articles screens: brands as sports, and article categories per
 * SportKey. Each list lives in an anonymous DCPaginationKeeper whose push override forwards the
 * key's current set to ArticlesPublisher. The public methods only route calls to the right keeper,
 * either with the fixed sport key or with the caller's SportKey.
 */
package com.torrodex.coach.domain.articles;

import com.torrodex.coach.domain.coaching.DCBrand;
import com.torrodex.coach.domain.common.DCPaginationKeeper;
import com.torrodex.coach.domain.common.DCPaginationResponse;
import com.torrodex.coach.domain.entities.articles.DCArticleCategory;
import com.torrodex.coach.domain.entities.key.SportKey;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import javax.inject.Inject;

public class ArticlesKeeper {
    /**
     * The sports list is not split by any key, so this one identity-unique object keys it. It is
     * separate from ArticlesPublisher's own sentinel, and the two never need to match because
     * notifySports takes no key.
     */
    private static final Object SPORT_KEY = new Object();

    private final DCPaginationKeeper<Object, DCBrand> sportKeeper;
    private final DCPaginationKeeper<SportKey, DCArticleCategory> categoryKeeper;

    @Inject
    public ArticlesKeeper(final ArticlesPublisher publisher, SchedulersWrapper schedulers) {
        // The sport push drops the key and passes only the set and the fromInitialPage flag on to
        // the publisher.
        sportKeeper = new DCPaginationKeeper<Object, DCBrand>(schedulers) {

            @Override
            protected void push(Object key, boolean fromInitialPage) {
                publisher.notifySports(findSet(key), fromInitialPage);
            }
        };
        // Categories stay keyed by SportKey all the way through, so each sport's subscribers see
        // only that sport's categories.
        categoryKeeper = new DCPaginationKeeper<SportKey, DCArticleCategory>(schedulers) {

            @Override
            protected void push(SportKey key, boolean fromInitialPage) {
                publisher.notifyCategories(key, findSet(key), fromInitialPage);
            }
        };
    }

    /**
     * The loader maps an Integer supplied by the keeper to one page of brands; whether it runs is
     * decided inside loadNextPageIfPresented.
     */
    public Completable loadNextSportPage(Function<Integer, Single<DCPaginationResponse<DCBrand>>> loader) {
        return sportKeeper.loadNextPageIfPresented(SPORT_KEY, loader);
    }

    /**
     * Adds the page directly, without a loader.
     */
    public void addSport(DCPaginationResponse<DCBrand> items) {
        sportKeeper.addPage(SPORT_KEY, items);
    }

    /**
     * Clears the stored sports through the keeper and returns its Completable.
     */
    public Completable clearSport() {
        return sportKeeper.clearData(SPORT_KEY);
    }

    /**
     * Works like loadNextSportPage, but under the given SportKey, so each sport pages its
     * categories on its own.
     */
    public Completable loadNextCategoryPage(
        final SportKey sportKey,
        Function<Integer, Single<DCPaginationResponse<DCArticleCategory>>> loader) {
        return categoryKeeper.loadNextPageIfPresented(sportKey, loader);
    }

    public void addCategories(SportKey key, DCPaginationResponse<DCArticleCategory> items) {
        categoryKeeper.addPage(key, items);
    }

    public Completable clearCategory(SportKey key) {
        return categoryKeeper.clearData(key);
    }
}
