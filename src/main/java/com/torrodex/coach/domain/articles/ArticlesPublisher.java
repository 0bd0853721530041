/*
 * Publishes the two articles lists as Flowables: brands as sports under one fixed key, and
 * categories under each SportKey. Each list has its own SimplePublisher. Observers subscribe
 * through the public methods, and updates arrive only through the package-private notify methods,
 * which ArticlesKeeper calls.
 */
package com.torrodex.coach.domain.articles;

import com.torrodex.coach.domain.coaching.DCBrand;
import com.torrodex.coach.domain.common.DCPaginationResponse;
import com.torrodex.coach.domain.common.DCPaginationSet;
import com.torrodex.coach.domain.common.SimplePublisher;
import com.torrodex.coach.domain.entities.articles.DCArticleCategory;
import com.torrodex.coach.domain.entities.key.SportKey;

import io.reactivex.Flowable;

import javax.inject.Inject;

public class ArticlesPublisher {
    /**
     * This sentinel is the only key the sport publisher ever uses, so observing and notifying
     * always meet on the same stream.
     */
    private static final Object SPORT_KEY = new Object();
    private final SimplePublisher<Object, DCBrand> sportPublisher = new SimplePublisher<>();
    private final SimplePublisher<SportKey, DCArticleCategory> categoryPublisher = new SimplePublisher<>();

    @Inject
    public ArticlesPublisher() {

    }

    /**
     * Observers get pagination responses built from the sets passed to notifySports.
     */
    public Flowable<DCPaginationResponse<DCBrand>> observeArticleSports() {
        return sportPublisher.observeBy(SPORT_KEY);
    }

    /**
     * Package-private, so only classes in the articles package can push sport sets.
     */
    void notifySports(
        DCPaginationSet<DCBrand> set, boolean fromInitialPage) {
        sportPublisher.notifySet(SPORT_KEY, set, fromInitialPage);
    }

    public Flowable<DCPaginationResponse<DCArticleCategory>> observeArticleCategories(SportKey sportKey) {
        return categoryPublisher.observeBy(sportKey);
    }

    /**
     * The SportKey picks the stream, so one sport's update reaches only that sport's observers.
     */
    void notifyCategories(SportKey sportKey, DCPaginationSet<DCArticleCategory> items, boolean fromInitialPage) {
        categoryPublisher.notifySet(sportKey, items, fromInitialPage);
    }
}
