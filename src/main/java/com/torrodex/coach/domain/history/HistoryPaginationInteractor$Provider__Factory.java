/*
 * Builds HistoryPaginationInteractor.Provider objects for Toothpick. createInstance resolves the
 * interactor from the scope that getTargetScope returns, then wraps it in a new Provider. Each
 * createInstance call constructs a new Provider, while the interactor inside it comes from the
 * scope lookup.
 */
package com.torrodex.coach.domain.history;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class HistoryPaginationInteractor$Provider__Factory implements Factory<HistoryPaginationInteractor.Provider> {

  @Override
  public HistoryPaginationInteractor.Provider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The interactor is resolved through its own factory, which builds a new one per lookup
    // because all its flags are false.
    HistoryPaginationInteractor historyPaginationInteractor = (HistoryPaginationInteractor) targetScope.getInstance(HistoryPaginationInteractor.class);
    return new HistoryPaginationInteractor.Provider(historyPaginationInteractor);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the given scope unchanged keeps resolution in the scope that asked for the
    // Provider.
    return scope;
  }

  /**
   * All flags report false: not a singleton, not scoped, not releasable.
   */
  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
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
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
