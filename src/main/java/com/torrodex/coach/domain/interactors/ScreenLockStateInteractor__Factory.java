/*
 * Creates ScreenLockStateInteractor for the Toothpick injector, taking its ScreenLockStateSaver
 * from the scope it is given.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.gateways.ScreenLockStateSaver;

import toothpick.Factory;
import toothpick.Scope;

public final class ScreenLockStateInteractor__Factory implements Factory<ScreenLockStateInteractor> {

  @Override
  public ScreenLockStateInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ScreenLockStateSaver saver = targetScope.getInstance(ScreenLockStateSaver.class);
    return new ScreenLockStateInteractor(saver
    );
  }

  /**
   * The target scope is the passed-in scope itself, so the saver resolves from the same scope that
   * asked for the interactor.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

}
