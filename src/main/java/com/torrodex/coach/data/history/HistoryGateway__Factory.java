/*
 * Builds a HistoryGateway by taking its local activity repository, distant activity repository and
 * SchedulersWrapper from one Toothpick scope and passing them to the constructor. Every annotation
 * check returns false, and getTargetScope hands back the scope it receives, so all three lookups
 * run in the caller's scope.
 */
package com.torrodex.coach.data.history;

import toothpick.Factory;
import toothpick.Scope;

public final class HistoryGateway__Factory implements Factory<HistoryGateway> {

  @SuppressWarnings({ "unchecked", "deprecation" })
  @Override public HistoryGateway createInstance(Scope scope) {
    // Lookups go through getTargetScope rather than the raw argument, so they follow whatever
    // scope that method picks.
    final Scope scope$$ = getTargetScope(scope);
    com.torrodex.coach.domain.boundaries.LocalActivityRepositoryApi local = (com.torrodex.coach.domain.boundaries.LocalActivityRepositoryApi) scope$$.getInstance(com.torrodex.coach.domain.boundaries.LocalActivityRepositoryApi.class);
    com.torrodex.coach.domain.boundaries.DistantActivityRepositoryApi distant = (com.torrodex.coach.domain.boundaries.DistantActivityRepositoryApi) scope$$.getInstance(com.torrodex.coach.domain.boundaries.DistantActivityRepositoryApi.class);
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper schedulersWrapper = (com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper) scope$$.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    // The arguments follow the constructor's order: local repository, distant repository, then
    // schedulers.
    return new HistoryGateway(local, distant, schedulersWrapper);
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
