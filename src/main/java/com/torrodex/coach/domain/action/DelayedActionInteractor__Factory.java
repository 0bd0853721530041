/*
 * Builds a DelayedActionInteractor for Toothpick by resolving its one ActionPool dependency from
 * the scope and passing it to the constructor. A new interactor is made on each createInstance
 * call, and every annotation query answers false.
 */
package com.torrodex.coach.domain.action;

import toothpick.Factory;
import toothpick.Scope;

public final class DelayedActionInteractor__Factory implements Factory<DelayedActionInteractor> {

  @Override
  public DelayedActionInteractor createInstance(Scope scope) {
    scope = getTargetScope(scope);
    ActionPool actionPool = (ActionPool) scope.getInstance(ActionPool.class);
    return new DelayedActionInteractor(
      actionPool
      );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
