/*
 * Creates AutopauseStateInteractor for Toothpick by resolving its one AutopauseStateSaver
 * dependency from the caller's scope. No scope, singleton or releasable flag is set, so the
 * factory keeps no instance between calls.
 */
package com.torrodex.coach.domain.interactors;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory of AutopauseStateInteractor: builds it with its constructor's dependencies from the caller's scope.
 */
public final class AutopauseStateInteractor__Factory implements Factory<AutopauseStateInteractor> {

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override public AutopauseStateInteractor createInstance(Scope scope) {
    final Scope scope$$ = getTargetScope(scope);
    // If the scope and its parents have no AutopauseStateSaver binding, this lookup throws before
    // the constructor runs.
    com.torrodex.coach.domain.gateways.AutopauseStateSaver saver = scope$$.getInstance(com.torrodex.coach.domain.gateways.AutopauseStateSaver.class);
    return new AutopauseStateInteractor(saver);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasScopeAnnotation() {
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
