/*
 * Creates BatchDoNotDisturbInteractor for Toothpick, handing it the BatchManagerApi found in the
 * scope given to createInstance. getTargetScope returns that scope unchanged.
 */
package com.torrodex.coach.domain.interactors;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory of BatchDoNotDisturbInteractor: builds it with its constructor's dependencies from the caller's scope.
 */
public final class BatchDoNotDisturbInteractor__Factory implements Factory<BatchDoNotDisturbInteractor> {

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override public BatchDoNotDisturbInteractor createInstance(Scope scope) {
    final Scope scope$$ = getTargetScope(scope);
    com.torrodex.coach.domain.gateways.BatchManagerApi batchManager = scope$$.getInstance(com.torrodex.coach.domain.gateways.BatchManagerApi.class);
    return new BatchDoNotDisturbInteractor(batchManager);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasScopeAnnotation() {
    // Every flag is false: instances are neither cached per scope nor released, so whether callers
    // share one depends on how the type is bound.
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
