/*
 * Builds a ReviewStatsKeeper by looking up its ReviewStatsPublisher in the scope it is given; each
 * createInstance call makes a new keeper.
 */
package com.torrodex.coach.domain.review;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ReviewStatsKeeper__Factory implements Factory<com.torrodex.coach.domain.review.ReviewStatsKeeper> {


  public ReviewStatsKeeper createInstance(Scope targetScope) {
    // The target scope is the given scope unchanged, so the publisher comes from the caller's
    // scope and the keeper shares whatever instance that scope hands out.
    Scope scope = getTargetScope(targetScope);
    com.torrodex.coach.domain.review.ReviewStatsPublisher reviewStatsPublisher = (com.torrodex.coach.domain.review.ReviewStatsPublisher) scope.getInstance(com.torrodex.coach.domain.review.ReviewStatsPublisher.class);
    ReviewStatsKeeper ReviewStatsKeeper = new ReviewStatsKeeper(reviewStatsPublisher);
    return ReviewStatsKeeper;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five flags are false, so this factory declares no scope, singleton or releasable behaviour
   * for the keeper.
   */
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
