/*
 * Builds an ArticleAdvicesKeeper for Toothpick by resolving its review stats keeper, advice
 * publisher and schedulers from the requesting scope. The flag methods all return false, so no
 * singleton, scope or releasable annotation applies to the keeper.
 */
package com.torrodex.coach.domain.articles;

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.review.ReviewStatsKeeper;

import toothpick.Factory;
import toothpick.Scope;

public final class ArticleAdvicesKeeper__Factory implements Factory<ArticleAdvicesKeeper> {
  @Override
  public ArticleAdvicesKeeper createInstance(Scope scope) {
    // getTargetScope hands back the same scope, and the three lookups follow the constructor's
    // parameter order.
    Scope targetScope = getTargetScope(scope);
    ReviewStatsKeeper param1 = targetScope.getInstance(ReviewStatsKeeper.class);
    ArticleAdvicesPublisher param2 = targetScope.getInstance(ArticleAdvicesPublisher.class);
    SchedulersWrapper param3 = targetScope.getInstance(SchedulersWrapper.class);
    return new ArticleAdvicesKeeper(param1, param2, param3);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
