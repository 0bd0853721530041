/*
 * Supplies ReviewStatsInteractor to the Toothpick injector by resolving its gateway, the advices
 * and stats keepers, the stats publisher and an error classifier from the given scope.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.articles.ArticleAdvicesKeeper;
import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import com.torrodex.coach.domain.gateways.ReviewGatewayApi;
import com.torrodex.coach.domain.review.ReviewStatsKeeper;
import com.torrodex.coach.domain.review.ReviewStatsPublisher;

import toothpick.Factory;
import toothpick.Scope;

public final class ReviewStatsInteractor__Factory implements Factory<ReviewStatsInteractor> {

  @Override
  public ReviewStatsInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ReviewGatewayApi reviewGateway = targetScope.getInstance(ReviewGatewayApi.class);
    ArticleAdvicesKeeper advicesKeeper = targetScope.getInstance(ArticleAdvicesKeeper.class);
    ReviewStatsKeeper reviewStatsKeeper = targetScope.getInstance(ReviewStatsKeeper.class);
    ReviewStatsPublisher reviewStatsPublisher = targetScope.getInstance(ReviewStatsPublisher.class);
    // The interactor keeps no field for the classifier; its constructor wraps it in an
    // ErrorHandlingHelper, so the classifier must still be resolvable here.
    ErrorClassifierApi api = targetScope.getInstance(ErrorClassifierApi.class);
    return new ReviewStatsInteractor(reviewGateway, advicesKeeper, reviewStatsKeeper, reviewStatsPublisher, api
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All flag methods return false, so no singleton, releasable or scope annotation is reported for
   * this type.
   */
  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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
  public boolean hasReleasableAnnotation() {
    return false;
  }

}
