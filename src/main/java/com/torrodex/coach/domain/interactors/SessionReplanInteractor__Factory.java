/*
 * Builds SessionReplanInteractor instances for the Toothpick dependency-injection container. It
 * pulls the two collaborators from the scope it is asked from and passes them to the constructor.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.gateways.ErrorClassifierApi;

import toothpick.Factory;
import toothpick.Scope;

public final class SessionReplanInteractor__Factory implements Factory<com.torrodex.coach.domain.interactors.SessionReplanInteractor> {

  @Override
  public com.torrodex.coach.domain.interactors.SessionReplanInteractor createInstance(Scope scope) {
    // getTargetScope hands back the given scope unchanged, so both dependencies are resolved in
    // the caller's scope or in whatever its parents supply.
    Scope targetScope = getTargetScope(scope);
    LocalProgramInteractor param1 = targetScope.getInstance(LocalProgramInteractor.class);
    ErrorClassifierApi param2 = targetScope.getInstance(ErrorClassifierApi.class);
    return new com.torrodex.coach.domain.interactors.SessionReplanInteractor(param1, param2);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // Every annotation flag in this factory reports false, so the created interactor is not marked
    // singleton, releasable or scoped.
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

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

}
