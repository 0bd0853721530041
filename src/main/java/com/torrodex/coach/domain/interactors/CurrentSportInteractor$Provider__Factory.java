/*
 * Builds a CurrentSportInteractor.Provider for Toothpick by resolving a CurrentSportInteractor
 * from the given scope and wrapping it in the provider. getTargetScope returns the incoming scope
 * and every annotation query answers false, so the provider is created unscoped.
 */
package com.torrodex.coach.domain.interactors;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class CurrentSportInteractor$Provider__Factory implements Factory<com.torrodex.coach.domain.interactors.CurrentSportInteractor.Provider> {
  @Override
  public com.torrodex.coach.domain.interactors.CurrentSportInteractor.Provider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Whether this is a shared interactor or a new one depends on how the scope resolves
    // CurrentSportInteractor; a newly built one starts its own sport-id subscription in its
    // constructor.
    com.torrodex.coach.domain.interactors.CurrentSportInteractor instance = targetScope.getInstance(com.torrodex.coach.domain.interactors.CurrentSportInteractor.class);
    // The provider takes the already resolved interactor rather than creating one itself.
    return new com.torrodex.coach.domain.interactors.CurrentSportInteractor.Provider(instance);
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
  public boolean hasSingletonAnnotation() {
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
}
