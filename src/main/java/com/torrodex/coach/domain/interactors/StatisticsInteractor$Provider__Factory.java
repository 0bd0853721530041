/*
 * Toothpick factory for the StatisticsInteractor.Provider wrapper. It resolves a
 * StatisticsInteractor from the given scope and passes it to the Provider constructor, so each
 * Provider wraps whatever instance the scope supplies at that moment.
 */
package com.torrodex.coach.domain.interactors;

import toothpick.Factory;
import toothpick.Scope;

public final class StatisticsInteractor$Provider__Factory implements Factory<StatisticsInteractor.Provider> {
  @Override
  public StatisticsInteractor.Provider createInstance(Scope scope) {
    Scope toothpick_injectables_targetScope = getTargetScope(scope);
    com.torrodex.coach.domain.interactors.StatisticsInteractor provided = toothpick_injectables_targetScope.getInstance(com.torrodex.coach.domain.interactors.StatisticsInteractor.class);
    com.torrodex.coach.domain.interactors.StatisticsInteractor.Provider provider = new com.torrodex.coach.domain.interactors.StatisticsInteractor.Provider(provided);
    return provider;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Like the other flags, this reports no singleton annotation, so a new Provider is built per
   * request while the wrapped interactor comes from the scope's own resolution.
   */
  @Override
  public boolean hasSingletonAnnotation() {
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
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
