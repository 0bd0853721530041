/*
 * Keeps paginated advice lists per AdviceKey on top of DCPaginationKeeper, which owns paging,
 * storage and scheduling. The push override sends a key's current set to ArticleAdvicesPublisher
 * subscribers, then feeds each advice's review stats into the shared ReviewStatsKeeper.
 */
package com.torrodex.coach.domain.articles;

import com.torrodex.coach.domain.common.DCPaginationKeeper;
import com.torrodex.coach.domain.common.DCPaginationSet;
import com.torrodex.coach.domain.entities.articles.DCAdvice;
import com.torrodex.coach.domain.entities.key.AdviceKey;
import com.torrodex.coach.domain.entities.key.OpinionsKey;
import com.torrodex.coach.domain.entities.opinions.DCResourceType;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.review.ReviewStatsKeeper;

import javax.inject.Inject;

public class ArticleAdvicesKeeper extends DCPaginationKeeper<AdviceKey, DCAdvice> {
    private final ReviewStatsKeeper reviewStatsKeeper;
    private final ArticleAdvicesPublisher publisher;

    @Inject
    public ArticleAdvicesKeeper(
        ReviewStatsKeeper reviewStatsKeeper,
        ArticleAdvicesPublisher publisher,
        SchedulersWrapper schedulers
    ) {
        super(schedulers);
        this.reviewStatsKeeper = reviewStatsKeeper;
        this.publisher = publisher;
    }

    @Override
    protected void push(AdviceKey key, boolean fromInitialPage) {
        // The whole stored set for the key is published together with fromInitialPage, and only
        // after that are the stats handed on.
        DCPaginationSet<DCAdvice> set = findSet(key);
        publisher.notifySet(key, set, fromInitialPage);
        // Each advice's stats are keyed as an ARTICLE resource by advice id; an empty set is still
        // published but stores no stats.
        for (DCAdvice advice : set.getData()) {
            reviewStatsKeeper.provideReviewStats(OpinionsKey.from(DCResourceType.ARTICLE, advice.id), advice.reviewStats);
        }
    }
}
