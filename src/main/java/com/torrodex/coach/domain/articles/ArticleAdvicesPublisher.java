/*
 * Fixes SimplePublisher's type arguments to AdviceKey and DCAdvice so the injector can build it
 * through the empty injectable constructor; every publishing method is inherited.
 */
package com.torrodex.coach.domain.articles;

import com.torrodex.coach.domain.common.SimplePublisher;
import com.torrodex.coach.domain.entities.articles.DCAdvice;
import com.torrodex.coach.domain.entities.key.AdviceKey;

import javax.inject.Inject;

public class ArticleAdvicesPublisher extends SimplePublisher<AdviceKey, DCAdvice> {

    @Inject
    public ArticleAdvicesPublisher() {
    }
}
