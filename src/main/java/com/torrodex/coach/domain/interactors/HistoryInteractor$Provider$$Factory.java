/*
 * Toothpick factory for HistoryInteractor.Provider. It asks the scope for a HistoryInteractor and
 * wraps it in a new Provider, with every annotation flag reporting false.
 */
package com.torrodex.coach.domain.interactors;

import toothpick.Factory;
import toothpick.Scope;

public final class HistoryInteractor$Provider$$Factory implements Factory<HistoryInteractor.Provider> {
  @Override public HistoryInteractor.Provider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Getting the interactor from the scope lets its own factory resolve the gateway and
    // classifier first.
    HistoryInteractor item = targetScope.getInstance(HistoryInteractor.class);
    return new HistoryInteractor.Provider(item);
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
