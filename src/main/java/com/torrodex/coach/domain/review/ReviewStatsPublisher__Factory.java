/*
 * Builds a new ReviewStatsPublisher on each createInstance call without consulting the scope,
 * since the publisher takes no dependencies; each instance has its own subject map, so stats
 * pushed into one are not seen by observers of another.
 */
package com.torrodex.coach.domain.review;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ReviewStatsPublisher__Factory implements Factory<com.torrodex.coach.domain.review.ReviewStatsPublisher> {


  public ReviewStatsPublisher createInstance(Scope targetScope) {
    ReviewStatsPublisher reviewStatsPublisher = new ReviewStatsPublisher();
    return reviewStatsPublisher;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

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
